// Stand-in for the coordinatorlayout library's R.styleable.CoordinatorLayout_Layout under the name
// the shrunk build gave it.
package styles;

public final class CoordinatorAttrs {
    public static final int[] layoutAttrs = androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout;

    private CoordinatorAttrs() {
    }
}
