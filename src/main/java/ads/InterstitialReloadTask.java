/*
 * Runnable that UnityShowListener posts after a Unity ad completes; it starts the next Unity
 * interstitial load for the owner's activity.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.UnityAds;

import prefs.Prefs;

public final class InterstitialReloadTask implements Runnable {

    public final UnityShowListener owner;

    public InterstitialReloadTask(UnityShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = owner.activity;
        Boolean debugFlag = AdFlags.falseValue;
        Log.e("eeee", "unity interstitial load called");
        // The ad-free check runs when the task fires, not when it was posted, so a purchase made
        // during the delay stops the reload.
        if (!Prefs.isAdFree(activity)) {
            UnityAds.load("Interstitial_Android", new UnityLoadListener(activity));
        }
    }
}
