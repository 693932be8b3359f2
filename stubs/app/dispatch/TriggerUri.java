// Stand-in for a play-services-measurement (Firebase Analytics) internal: a registered trigger URI.
package app.dispatch;

public class TriggerUri {
    public int source;
    public long timestampMillis;
    public String uri;
}
