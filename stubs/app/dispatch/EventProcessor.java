// Stand-in for a play-services-measurement (Firebase Analytics) internal: an engine component.
package app.dispatch;

public class EventProcessor {
    public final MeasurementEngine engine;

    public EventProcessor(MeasurementEngine engine) {
        this.engine = engine;
    }

    public void initialize() {
    }
}
