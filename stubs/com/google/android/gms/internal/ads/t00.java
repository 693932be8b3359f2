// Stand-in for a Google Mobile Ads SDK internal load listener that completes a future.
package com.google.android.gms.internal.ads;

public class t00 {
    public final re future;
    public final int kind;

    public t00(re future, int kind) {
        this.future = future;
        this.kind = kind;
    }
}
