// Stand-in for DataTransport com.google.android.datatransport.Event (here built as Event.ofUrgent).
package transport;

import model.CrashPayload;

public class Event {
    public final CrashPayload payload;
    public final Priority priority;

    public Event(CrashPayload payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
