// Stand-in for a Google Mobile Ads SDK internal Dagger component built by DataHolder.buildAdConfig (no caller).
package com.google.android.gms.internal.ads;

public class b20 {
    public b20(g20 requestInfo, o40 o40Value, wc0 wc0Value, nr first, nr second, ra0 ra0Value, f70 f70Value,
            u20 u20Value, hw0 hw0Value, rv0 rv0Value) {
    }
}
