// Stand-in for a static per-view map of androidx.core's ViewCompat (renamed in the shrunk build),
// which ui.sidesheet.SheetStateSetter reads and does not use.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatState {
    public static final WeakHashMap registry = new WeakHashMap();

    private ViewCompatState() {
    }
}
