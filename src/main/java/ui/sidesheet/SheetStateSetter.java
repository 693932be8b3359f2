/*
 * Accessibility command that moves a SideSheetBehavior to one fixed state. Values 1 and 2 are
 * refused with an exception. Otherwise the change goes through a StateRunnable on the sheet view
 * when o refers to a live view, or through r when it does not.
 */
package ui.sidesheet;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.view.View;
import android.view.ViewParent;

import sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import runnables.StateRunnable;

import viewcompat.AttachHelper;
import viewcompat.ViewCompatState;

public final class SheetStateSetter implements AccessibilityViewCommand {

    public final SideSheetBehavior sheet;

    public final int state;

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        int i = this.state;
        SideSheetBehavior sideSheetBehavior = this.sheet;
        sideSheetBehavior.getClass();
        // The exception message names the rejected state: DRAGGING for 1, SETTLING for 2.
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(text.StringFormatter.build(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.o;
        if (reference != null && reference.get() != null) {
            View view2 = (View) sideSheetBehavior.o.get();
            StateRunnable stateRunnable = new StateRunnable(sideSheetBehavior, i, 1);
            ViewParent parent = view2.getParent();
            boolean z = parent != null && parent.isLayoutRequested();
            WeakHashMap weakHashMap = ViewCompatState.registry;
            // Defer the state change until the pending layout pass has run
            if (z && AttachHelper.isAttachedToWindow(view2)) {
                view2.post(stateRunnable);
            } else {
                // Otherwise the runnable runs on the calling thread before perform returns.
                stateRunnable.run();
            }
        } else {
            // Without a live view the state goes straight to r.
            sideSheetBehavior.r(i);
        }
        // Returns true whenever no exception was thrown, so the command always reports itself
        // handled.
        return true;
    }

    public SheetStateSetter(SideSheetBehavior sideSheetBehavior, int i) {
        this.sheet = sideSheetBehavior;
        this.state = i;
    }
}
