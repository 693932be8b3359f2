/*
 * Task whose background step only sets one reference to null and returns null.
 */
package com.google.android.gms.internal.ads;

public final class l11 extends k11
{
    public l11(vm0 value){super(value);}

    public final Object doInBackground(Object[] params){
        b.b = null;
        return null;
    }
}
