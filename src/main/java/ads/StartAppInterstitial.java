/*
 * Keeps one static interstitial slot shared across the app, and each load replaces the previous ad
 * object.
 */
package ads;

import android.app.Activity;

import com.startapp.sdk.adsbase.StartAppAd;

import prefs.Prefs;

/**
 * The StartApp interstitial slot, last step of the interstitial waterfall: ad is the ad object and
 * loaded tells whether it holds a loaded ad (set by StartAppAdListener).
 */
public final class StartAppInterstitial {
    public static boolean loaded = false;
    public static StartAppAd ad = null;

    /**
     * Loads a StartApp interstitial for the activity, unless ads were removed.
     */
    public static void load(Activity activity) {
        // A null activity or an ad-free user leaves ad and loaded unchanged.
        if (activity == null || Prefs.isAdFree(activity)) {
            return;
        }
        ad = new StartAppAd(activity);
        // loaded is not set here; the listener sets it when the load completes.
        ad.loadAd(new StartAppAdListener());
    }
}
