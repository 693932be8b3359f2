// Stand-in for a Google Mobile Ads SDK internal type (ra0); only used as a type by DataHolder's ad roles, which nothing calls.
package com.google.android.gms.internal.ads;

public class ra0 {
}
