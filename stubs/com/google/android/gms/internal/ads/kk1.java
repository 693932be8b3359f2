// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.kk1, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class kk1 {
    public static final Charset a = StandardCharsets.UTF_8;
}
