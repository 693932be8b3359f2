// Stand-in for a Google Mobile Ads SDK internal future that completes when an ad WebView has loaded.
package com.google.android.gms.internal.ads;

import app.futures.PendingResult;

public class re implements PendingResult {
    public final z00 webView;

    public re(z00 webView) {
        this.webView = webView;
    }
}
