// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.ca0, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

public final class ca0 implements ap1 {
    public final ap1 a;
    public final int b;

    public ca0(ap1 a, int b) {
        this.a = a;
        this.b = b;
    }
}
