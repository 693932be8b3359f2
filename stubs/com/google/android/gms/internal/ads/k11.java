// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.k11, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

public abstract class k11 {
    public final vm0 b;

    public k11(vm0 b) {
        this.b = b;
    }
}
