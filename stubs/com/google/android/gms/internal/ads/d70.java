// Stand-in for a Google Mobile Ads SDK internal marker interface implemented by DataHolder; it declares no member that is called.
package com.google.android.gms.internal.ads;

public interface d70 {
}
