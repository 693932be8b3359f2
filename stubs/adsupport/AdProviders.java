// Stand-in for a Google Mobile Ads internal provider holder (renamed in the shrunk build). Only
// the uncalled GMA role of AdsInitializer reads it.
package adsupport;

import com.google.android.gms.internal.ads.ap1;

public final class AdProviders {
    public static final ap1 defaultProvider = new ap1() {
    };
}
