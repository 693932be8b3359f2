// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.xo1, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

// Instance factory: a provider of one fixed object.
public final class xo1 implements ap1 {
    public final Object a;

    private xo1(Object a) {
        this.a = a;
    }

    public static xo1 a(Object instance) {
        return new xo1(instance);
    }
}
