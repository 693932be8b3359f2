// Stand-in for androidx.core ViewCompat's static per-view map (renamed in the shrunk build), which
// coordinator.ItemComparator reads and does not use.
package viewsupport;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewHelper() {
    }
}
