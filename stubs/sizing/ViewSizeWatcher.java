// Stand-in for Glide's package-private ViewTarget.SizeDeterminer (renamed in the shrunk build):
// the callbacks waiting for a view's size, the view, and the pre-draw listener that tells them.
package sizing;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class ViewSizeWatcher {
    public final View view;
    public final ArrayList listeners = new ArrayList();
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public ViewSizeWatcher(View view) {
        this.view = view;
    }

    /** getTargetWidth: the view's width without its horizontal padding (0 until laid out). */
    public int width() {
        // Layout params are not consulted, where Glide falls back to a fixed layout-param size
        // before layout.
        return Math.max(0, view.getWidth() - view.getPaddingLeft() - view.getPaddingRight());
    }

    /** getTargetHeight: the view's height without its vertical padding (0 until laid out). */
    public int height() {
        return Math.max(0, view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
    }
}
