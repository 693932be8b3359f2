// Stand-in for a play-services-measurement (Firebase Analytics) internal: the client of the device MeasurementService.
package app.dispatch;

import android.content.Context;

public class ServiceClient {
    public MeasurementService service;

    public boolean isServiceAvailable() {
        return false;
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public void runOnService(Runnable task) {
    }

    public void reconnect(boolean force) {
    }

    public EventLogger logger() {
        return null;
    }

    public Context context() {
        return null;
    }

    public void resetIdleTimer() {
    }

    public void connectToService() {
    }
}
