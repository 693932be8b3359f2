/*
 * Passes each broadcast it receives to a single IntentHandler, unchanged.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.conversion.IntentHandler;

/**
 * A receiver for the app's own broadcasts ("converting", "finished_conversion") that hands each
 * one to its handler.
 */
public final class EventReceiver extends BroadcastReceiver {
    public final IntentHandler handler;

    public EventReceiver(IntentHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // onReceive runs on the main thread, so handleIntent must return quickly and may touch
        // views directly.
        handler.handleIntent(intent);
    }
}
