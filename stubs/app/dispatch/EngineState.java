// Stand-in for a play-services-measurement (Firebase Analytics) internal: the engine's persisted state.
package app.dispatch;

import com.google.android.gms.internal.ads.ds1;

public class EngineState {
    public final MeasurementEngine engine;
    public ds1 initializedAt;

    public EngineState(MeasurementEngine engine) {
        this.engine = engine;
    }

    public void initialize() {
    }
}
