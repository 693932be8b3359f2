// Stand-in for ViewCompat.isAttachedToWindow (androidx.core, renamed in the shrunk build).
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class AttachHelper {
    private AttachHelper() {
    }

    public static boolean isAttachedToWindow(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }
}
