// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.sl1, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

public final class sl1 {
    public static Class a;
    public static vl1 b = new vl1();
    public static vl1 c = new vl1();
}
