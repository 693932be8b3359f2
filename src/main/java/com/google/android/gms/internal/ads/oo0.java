/*
 * Singleton function that casts its input to sd0, converts it through AdapterUtils, and returns an
 * immutable one-element list.
 */
package com.google.android.gms.internal.ads;

import java.util.Collections;

import adapter.AdapterUtils;

public final class oo0 implements k41 {
    public static final oo0 a = new oo0();

    public final Object apply(Object obj) {
        return Collections.singletonList(AdapterUtils.convert((sd0) obj));
    }
}
