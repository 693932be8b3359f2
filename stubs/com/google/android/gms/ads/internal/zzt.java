// Stand-in for the Google Mobile Ads SDK internal com.google.android.gms.ads.internal.zzt (static service locator).
package com.google.android.gms.ads.internal;

public class zzt {
    private static final zzt INSTANCE = new zzt();

    public static void zzz() {
    }

    public static zzt zzo() {
        return INSTANCE;
    }

    public Object b() {
        return null;
    }
}
