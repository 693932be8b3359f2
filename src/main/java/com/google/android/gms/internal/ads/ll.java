/*
 * Binder-based interface exposing one remote call that can throw RemoteException.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface ll extends IInterface
{
    public abstract void k0(al value)
            throws RemoteException;
}
