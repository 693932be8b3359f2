// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.g20, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

// The ads component graph; the first commit reads three of its providers.
public class g20 {
    public ap1 g;
    public ap1 h;
    public ap1 z;
}
