// Stand-in for DataTransport com.google.android.datatransport.TransportScheduleCallback.
package transport;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
