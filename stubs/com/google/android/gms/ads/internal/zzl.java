// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.ads.internal.zzl, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.ads.internal;

public interface zzl {
}
