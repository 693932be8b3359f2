// Stand-in for the Google Mobile Ads SDK internal class com.google.android.gms.ads.internal.zza (type only here).
package com.google.android.gms.ads.internal;

public class zza {
}
