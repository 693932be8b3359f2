// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.dj0, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

public final class dj0 implements ap1 {
    public final ap1[] providers;
    public final int kind;

    public dj0(ap1 a, ap1 b, ap1 c, ap1 d, ap1 e, ap1 f, ap1 g, ap1 h, int kind) {
        this.providers = new ap1[] {a, b, c, d, e, f, g, h};
        this.kind = kind;
    }
}
