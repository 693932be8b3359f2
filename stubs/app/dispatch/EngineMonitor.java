// Stand-in for a play-services-measurement (Firebase Analytics) internal: an engine component.
package app.dispatch;

public class EngineMonitor {
    public final MeasurementEngine engine;

    public EngineMonitor(MeasurementEngine engine) {
        this.engine = engine;
    }
}
