/*
 * Holds one process-wide counter object, created lazily, whose two public fields callers read and
 * write directly.
 */
package adflow;

/**
 * Process-wide counters that space out interstitial attempts. Both start at 0.
 */
public final class AdCounter {
    private static AdCounter instance;

    public int interstitialCount = 0;
    public int rewardedCount = 0;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AdCounter getInstance() {
        if (instance == null) {
            instance = new AdCounter();
        }
        return instance;
    }
}
