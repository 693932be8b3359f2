// Stand-in for a play-services-measurement (Firebase Analytics) internal: the device MeasurementService interface.
package app.dispatch;

import android.os.RemoteException;

public interface MeasurementService {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
