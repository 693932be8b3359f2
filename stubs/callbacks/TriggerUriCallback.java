// Stand-in for a play-services-measurement internal: the callback of one trigger URI registration.
package callbacks;

public class TriggerUriCallback {
    public Object component;
    public Object triggerUri;

    public void onFailure(Throwable error) {
    }
}
