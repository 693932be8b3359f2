/*
 * Wraps the given handler in a new EventReceiver; every call makes a separate receiver.
 */
package receivers;

import app.conversion.IntentHandler;
import base.EventReceiver;

public final class ReceiverFactory {
    private ReceiverFactory() {
    }

    public static EventReceiver create(IntentHandler handler) {
        return new EventReceiver(handler);
    }
}
