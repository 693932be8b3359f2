// Stand-in for a library event bus (firebase-components EventBus-like): delivers an event to a subscriber.
package common;

import events.Event;

public class Notifier {
    public static void deliver(Notifier notifier, Event event) {
    }
}
