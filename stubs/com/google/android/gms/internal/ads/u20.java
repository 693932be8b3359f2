// Stand-in for a Google Mobile Ads SDK internal Dagger provider, built with a switch index.
package com.google.android.gms.internal.ads;

public class u20 {
    public final int id;

    public u20(int id) {
        this.id = id;
    }
}
