/*
 * Single-method callback that gives an implementer an Intent to act on.
 */
package app.conversion;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
