// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.xk1, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

public final class xk1 {
    public final InfoFactory a = cls -> new nl1();

    public interface InfoFactory {
        cl1 a(Class cls);
    }
}
