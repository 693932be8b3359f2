// Stand-in for a play-services-measurement (Firebase Analytics) internal: the stored consent state.
package app.dispatch;

public class ConsentSettings {
    public boolean isAnalyticsStorageGranted() {
        return false;
    }
}
