// Stand-in for a play-services-measurement (Firebase Analytics) internal: a DMA consent value with its source.
package app.dispatch;

public class DmaConsentSettings {
    public int source;
    public String serialized;
}
