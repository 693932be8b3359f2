// Stand-in for a play-services-measurement (Firebase Analytics) internal: the measurement frontend (DispatchTask types 0-3, 15).
package app.dispatch;

import helpers.SessionHelper;

/**
 * Accessors give null and void methods do nothing here, unlike the real frontend, which hands out
 * and runs its components.
 */
public class FrontendComponent {
    public Object runtime;
    public boolean registeringTrigger;
    public int triggerBackoff;

    public IdentityState identityState() {
        return null;
    }

    public SessionHelper sessionHelper() {
        return null;
    }

    public PersistedSettings persistedSettings() {
        return null;
    }

    public EventLogger logger() {
        return null;
    }

    public ServiceClient serviceClient() {
        return null;
    }

    public MeasurementConfig config() {
        return null;
    }

    public void applyMeasurementEnabled(Boolean enabled, boolean persist) {
    }

    public void checkOnWorkerThread() {
    }

    public void processTriggerQueue() {
    }
}
