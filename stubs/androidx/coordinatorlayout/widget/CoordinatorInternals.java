// Stand-in for the package-private members of androidx.coordinatorlayout's CoordinatorLayout that
// the shrunk build reached under short names (t, u, v, p). Living in CoordinatorLayout's package,
// it hands out the real ones.
package androidx.coordinatorlayout.widget;

import java.lang.reflect.Constructor;
import java.util.Map;

public final class CoordinatorInternals {
    /** WIDGET_PACKAGE_NAME: the package bare behavior class names are resolved in. */
    public static final String t = CoordinatorLayout.WIDGET_PACKAGE_NAME;
    /** CONSTRUCTOR_PARAMS: the (Context, AttributeSet) signature of a behavior constructor. */
    public static final Class<?>[] u = CoordinatorLayout.CONSTRUCTOR_PARAMS;
    /** sConstructors: behavior constructors cached per thread by class name. */
    public static final ThreadLocal<Map<String, Constructor<CoordinatorLayout.Behavior>>> v = CoordinatorLayout.sConstructors;

    private CoordinatorInternals() {
    }

    /** onChildViewsChanged(type): lays out dependent children again (0 = before drawing). */
    public static void p(CoordinatorLayout layout, int type) {
        layout.onChildViewsChanged(type);
    }
}
