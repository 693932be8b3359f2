/*
 * Receives the Google interstitial load result. On success it stores the ad and sets the loaded
 * flag in InterstitialAdManager. On a failure whose code is 3 it clears the flag and starts a
 * Unity interstitial load, unless the user is ad-free.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.UnityAds;

import prefs.Prefs;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;

    public InterstitialLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);

        InterstitialAdManager.interstitialLoaded = true;
        // Each later successful load overwrites the stored ad.
        InterstitialAdManager.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        if (loadAdError != null) {
            // Any exception while reading the code is printed and swallowed, which leaves the
            // flags as they were and starts no fallback load.
            try {
                if (loadAdError.zzb().getInt("Code") == 3) {
                    // Fall back to a Unity interstitial
                    InterstitialAdManager.interstitialLoaded = false;
                    Boolean debugFlag = AdFlags.falseValue;
                    Log.e("eeee", "unity interstitial load called");
                    // The ad-free check is repeated here, so a user who became ad-free after the
                    // request gets no fallback load.
                    if (!Prefs.isAdFree(activity)) {
                        UnityAds.load("Interstitial_Android", new UnityLoadListener(activity));
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
