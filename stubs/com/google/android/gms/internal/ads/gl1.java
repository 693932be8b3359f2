// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.gl1, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

public final class gl1 implements rl1 {
    public final vl1 a;
    public final tj1 b;
    public final zi1 c;

    public gl1(vl1 a, tj1 b, zi1 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
