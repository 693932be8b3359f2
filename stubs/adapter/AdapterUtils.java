// Stand-in for a Google Mobile Ads internal converter (renamed in the shrunk build). Only the
// uncalled GMA function oo0 reaches it; it hands the value back unchanged.
package adapter;

import com.google.android.gms.internal.ads.sd0;

public final class AdapterUtils {
    public static Object convert(sd0 value) {
        return value;
    }
}
