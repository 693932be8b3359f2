/*
 * Offers static helpers that return root.findViewById(id); find simply calls findChildView.
 */
package views;

import android.view.View;

/**
 * Finds a child view of an inflated layout by id (null when the layout lacks it).
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildView(View root, int id) {
        return root.findViewById(id);
    }

    public static View find(View root, int id) {
        return findChildView(root, id);
    }
}
