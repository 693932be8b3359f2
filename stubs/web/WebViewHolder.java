// Stand-in for a Google Mobile Ads SDK internal holder of an ad WebView.
package web;

import android.webkit.WebView;

public class WebViewHolder {
    public WebView webView;
}
