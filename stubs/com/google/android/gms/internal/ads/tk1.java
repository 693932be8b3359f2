// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.tk1, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

public final class tk1 {
    public static rk1 a = new rk1();
    public static sk1 b = new sk1();
}
