// Stand-in for a play-services-measurement (Firebase Analytics) internal: the measurement runtime (its utils and logger).
package app.dispatch;

public class MeasurementRuntime {
    public MeasurementUtils utils;
    public EventLogger logger;

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkActive(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
