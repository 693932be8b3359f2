// Stand-in for a Google Mobile Ads internal type (an object wrapper named in the ad WebView
// interface o00, renamed in the shrunk build). Only the uncalled o00 reaches it.
package holder;

public class ObjectHolder {
}
