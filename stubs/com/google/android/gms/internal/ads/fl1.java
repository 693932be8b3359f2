// Stand-in for a Google Mobile Ads internal type (com.google.android.gms.internal.ads.fl1, obfuscated name kept). Only the uncalled
// GMA-internal pieces of the first commit reach it, so it only has to compile.
package com.google.android.gms.internal.ads;

public final class fl1 implements rl1 {
    public final cl1 info;

    private fl1(cl1 info) {
        this.info = info;
    }

    public static rl1 y(cl1 info, Object creator, vl1 provider, tj1 support) {
        return new fl1(info);
    }
}
