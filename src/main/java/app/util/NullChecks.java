/*
 * Gives the screen size in pixels from the resources' display metrics, with no window or view
 * needed.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen measurement for the list rows, which size their pictures as a share of the screen width.
 */
public final class NullChecks {

    private NullChecks() {
    }

    /**
     * The display's width (x) and height (y) in pixels.
     */
    public static Point getScreenSize(Context context) {
        // Any Context works here, since only its resources are read.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
