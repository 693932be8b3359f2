// Stand-in for a Google Mobile Ads SDK internal ad WebView factory; the ad SDK is not available, so it builds no WebView.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zza;

import app.display.ViewSpec;

public class v00 {
    public static z00 a(Context context, zza adsInternal, Object adSize, ViewSpec viewSpec, lb_2 requestInfo, ye clock,
            Object adManager, wx buildInfo, bn0 adMonitor, Object arg9, Object arg10, ox0 adTracker, String baseUrl,
            boolean flag1, boolean flag2) throws u00 {
        throw new u00("Ad WebViews are not available");
    }
}
