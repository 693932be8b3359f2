// Stand-in for androidx.coordinatorlayout's CoordinatorLayout.Behavior, as seen by the shrunk
// build's copy of CoordinatorLayout.LayoutParams (coordinator.LayoutParams): a behavior is made
// from a layout's attributes and is told the layout params it is attached to.
package coordinator;

import android.content.Context;
import android.util.AttributeSet;

public abstract class Behavior {
    public Behavior() {
    }

    public Behavior(Context context, AttributeSet attrs) {
    }

    /** onAttachedToLayoutParams: nothing to do by default, as in the library. */
    public void attachTo(LayoutParams params) {
    }
}
