package com.google.android.gms.internal.measurement;

import android.app.Activity;

import com.startapp.sdk.adsbase.StartAppAd;

import ads.StartAppAdListener;

import prefs.Prefs;

/**
 * The StartApp interstitial slot, last step of the interstitial waterfall: g is the ad object and
 * h tells whether it holds a loaded ad (set by StartAppAdListener).
 */
public final class q0_2 {
    public static boolean h = false;
    public static StartAppAd g = null;

    /**
     * Loads a StartApp interstitial for the activity, unless ads were removed.
     */
    public static void e(Activity activity) {
        if (activity == null || Prefs.isAdFree(activity)) {
            return;
        }
        g = new StartAppAd(activity);
        g.loadAd(new StartAppAdListener());
    }

    /**
     * The provider role used by DataHolder kind 2 (no caller in this app): the provider is kept
     * as it is; the capacity has no effect here.
     */
    public static Object k(int capacity, Object provider) {
        return provider;
    }
}
