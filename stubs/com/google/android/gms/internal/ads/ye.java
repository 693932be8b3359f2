// Stand-in for a Google Mobile Ads SDK internal (a clock object); DataHolder only constructs it.
package com.google.android.gms.internal.ads;

public class ye {
    public ye() {
    }
}
