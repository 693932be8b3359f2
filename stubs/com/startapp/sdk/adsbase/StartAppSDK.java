// Stand-in for Start.io's com.startapp.sdk.adsbase.StartAppSDK (the SDK cannot be had here).
// init only records that it was called; there is no network.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    private static volatile String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}
