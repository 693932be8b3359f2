// Stand-in for the lambda of material's SideSheetBehavior.setState (a merged Runnable in the
// shrunk build, its kind picking the lambda): settles the sheet at the requested state once the
// pending layout has run.
package runnables;

import android.view.View;

import sidesheet.SideSheetBehavior;

public final class StateRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;
    public final int kind;

    public StateRunnable(SideSheetBehavior behavior, int state, int kind) {
        this.behavior = behavior;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        View child = behavior.o != null ? (View) behavior.o.get() : null;
        if (child != null) {
            behavior.s(state, child, false);
        }
    }
}
