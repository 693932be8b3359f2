/*
 * Loads a Google Mobile Ads interstitial unless the user is ad-free; the loaded ad arrives in
 * these static fields through InterstitialLoadCallback.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import prefs.Prefs;

public abstract class InterstitialAdManager {
    public static InterstitialAd interstitialAd = null;

    public static boolean interstitialLoaded = false;

    public static void loadInterstitial(Activity activity) {
        if (!Prefs.isAdFree(activity)) {
            AdRequest adRequest;
            if (!Prefs.isAdFree(activity)) {
                adRequest = new AdRequest.Builder().build();
            } else adRequest = null;
            if (adRequest == null) return;

            InterstitialAd.load(activity, "", adRequest, new InterstitialLoadCallback(activity));
        } else {
            // For ad-free users any held ad is dropped, so this holder no longer offers one.
            interstitialAd = null;
        }
    }
}
