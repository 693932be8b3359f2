// Stand-in for a Google Mobile Ads SDK internal offline-signal record (type and timestamp).
package com.google.android.gms.internal.ads;

public interface jg {
    int T();

    long B();
}
