// Stand-in for a Google Mobile Ads SDK internal type (o40); only used as a type by DataHolder's ad roles, which nothing calls.
package com.google.android.gms.internal.ads;

public class o40 {
}
