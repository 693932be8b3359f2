// Stand-in for a Google Mobile Ads SDK internal checked exception (thrown by t81.zza()).
package com.google.android.gms.internal.ads;

public class u00 extends Exception {
    public u00() {
    }

    public u00(String message) {
        super(message);
    }
}
