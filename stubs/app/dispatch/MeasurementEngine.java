// Stand-in for a play-services-measurement (Firebase Analytics) internal: the measurement engine (DispatchTask types 6 and 7).
package app.dispatch;

import java.util.List;

/**
 * Initialization and draining do nothing here, and logger and settingsHolder give null, unlike the
 * real engine, which builds components and runs queued tasks.
 */
public class MeasurementEngine {
    public List pendingTasks;
    public EngineMonitor monitor;
    public MeasurementDatabase database;
    public EngineContext engineContext;
    public EngineState state;
    public SessionStore sessionStore;
    public EventFilter eventFilter;
    public EventProcessor eventProcessor;
    public NetworkUploader networkUploader;
    public int registeredComponents;
    public int expectedComponents;
    public boolean initialized;

    public void ensureInitialized() {
    }

    public Scheduler scheduler() {
        return new Scheduler();
    }

    public void drainPendingTasks() {
    }

    public SettingsHolder settingsHolder() {
        return null;
    }

    public EventLogger logger() {
        return null;
    }

    public void clock() {
    }

    public void onInitialized() {
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }
}
