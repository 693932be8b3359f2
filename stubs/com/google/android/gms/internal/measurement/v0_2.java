// Stand-in for the play-services-measurement IBundleReceiver interface.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface v0_2 {
    void r(Bundle bundle) throws RemoteException;
}
