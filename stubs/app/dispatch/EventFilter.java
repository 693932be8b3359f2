// Stand-in for a play-services-measurement (Firebase Analytics) internal: an engine component.
package app.dispatch;

public class EventFilter {
    public final MeasurementEngine engine;

    public EventFilter(MeasurementEngine engine) {
        this.engine = engine;
    }

    public void initialize() {
    }
}
