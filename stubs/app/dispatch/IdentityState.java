// Stand-in for a play-services-measurement (Firebase Analytics) internal: the stored app-instance identifier.
package app.dispatch;

public class IdentityState {
    public String identifier;

    public void onIdentifierChanged() {
    }
}
