/*
 * Bridges the full-screen ad lifecycle to the app's AdCallback. At each event it clears the shared
 * static interstitialAd slot, so a used ad is not kept for another show.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adflow.AdCallback;

import app.converter.DispatchRunnable;

/**
 * The AdMob interstitial's full-screen callback. Once the ad is shown the cached ad is used up;
 * when it is closed or fails to show, the waiting flow goes on (the callback is finished) and a
 * new interstitial is loaded for the activity 6 seconds later.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final AdCallback callback;
    public final Activity activity;

    public InterstitialContentCallback(Activity activity, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdManager.interstitialAd = null;
        // callback is null when no flow waits on the ad; the reload below is still scheduled.
        if (callback != null) {
            callback.onAdFinished();
        }
        // DispatchRunnable kind 7, with this callback as its payload, is posted to the main looper
        // after 6000 ms. The waiting flow has already resumed by then.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 7), 6000L);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialAdManager.interstitialAd = null;
        if (callback != null) {
            callback.onAdFinished();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 7), 6000L);
    }
}
