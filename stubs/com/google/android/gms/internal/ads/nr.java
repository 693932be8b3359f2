// Stand-in for a Google Mobile Ads SDK internal Dagger provider, built with a switch index.
package com.google.android.gms.internal.ads;

public class nr {
    public final int id;

    public nr(int id) {
        this.id = id;
    }
}
