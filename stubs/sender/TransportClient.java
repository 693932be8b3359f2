// Stand-in for DataTransport com.google.android.datatransport.Transport<CrashlyticsReport>.
package sender;

import transport.Event;
import transport.ScheduleCallback;

/**
 * Declares only schedule, unlike DataTransport's Transport, which also has send.
 */
public interface TransportClient {
    void schedule(Event event, ScheduleCallback callback);
}
