// Stand-in for a Google Mobile Ads internal type (returned by the ad WebView interface o00,
// renamed in the shrunk build). Only the uncalled o00 reaches it.
package result;

public class WebViewResult {
}
