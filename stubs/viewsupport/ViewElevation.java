// Stand-in for ViewCompat.getZ (androidx.core, renamed in the shrunk build).
package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewElevation {
    private ViewElevation() {
    }

    public static float getZ(View view) {
        return ViewCompat.getZ(view);
    }
}
