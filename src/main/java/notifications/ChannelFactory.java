/*
 * Builds the conversion notification channel under the fixed ID, with the caller supplying the
 * visible name.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the conversion notifications. The conversion service posts on the
 * channel with this ID.
 */
public final class ChannelFactory {
    public static final String ID = "avif_conversion";

    private ChannelFactory() {
    }

    public static NotificationChannel create(String name) {
        // IMPORTANCE_LOW shows the notifications without sound.
        return new NotificationChannel(ID, name, NotificationManager.IMPORTANCE_LOW);
    }
}
