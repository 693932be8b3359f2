// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.vo1, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

// Double-check (single instance) wrapper of a provider.
public final class vo1 implements ap1 {
    public final ap1 a;

    private vo1(ap1 a) {
        this.a = a;
    }

    public static ap1 b(ap1 provider) {
        if (provider instanceof vo1) {
            return provider;
        }
        return new vo1(provider);
    }
}
