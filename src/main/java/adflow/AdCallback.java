/*
 * The one hook that ad code calls to hand control back to the flow that waited.
 */
package adflow;

/**
 * Told once when an interstitial attempt is over: the ad was closed, failed to show, or none was
 * shown. The flow that waited on the ad continues here.
 */
public interface AdCallback {
    void onAdFinished();
}
