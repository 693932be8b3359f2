// Stand-in for a play-services-measurement (Firebase Analytics) internal: the utils that answer an IBundleReceiver.
package app.dispatch;

import com.google.android.gms.internal.measurement.v0_2;

public class MeasurementUtils {
    public void sendLong(v0_2 receiver, long value) {
    }
}
