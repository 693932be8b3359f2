// Stand-in for a Google Mobile Ads SDK internal type (wx); only used as a type by DataHolder's ad roles, which nothing calls.
package com.google.android.gms.internal.ads;

public class wx {
}
