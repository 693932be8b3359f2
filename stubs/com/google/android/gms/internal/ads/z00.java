// Stand-in for a Google Mobile Ads SDK internal ad WebView wrapper: a WebView in a and the client whose g field takes a load listener.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class z00 {
    public WebView a;
    public Object g;

    public z00 zzN() {
        return this;
    }
}
