// Stand-in for a play-services-measurement (Firebase Analytics) internal: an engine component.
package app.dispatch;

public class SessionStore {
    public final MeasurementEngine engine;

    public SessionStore(MeasurementEngine engine) {
        this.engine = engine;
    }

    public void initialize() {
    }
}
