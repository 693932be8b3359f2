// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.nl1, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

// Raw message info: flags d, the default instance a, and the syntax from b().
public class nl1 implements cl1 {
    public int d;
    public zi1 a;
    public int syntax = 1;

    public int b() {
        return syntax;
    }
}
