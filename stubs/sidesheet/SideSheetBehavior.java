// Stand-in for material's com.google.android.material.sidesheet.SideSheetBehavior as the shrunk
// build's copies of its inner classes (ui.sidesheet.*) see it: its private state under the short
// names code shrinking gave it, which the real class does not expose.
package sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

import sheetdelegate.ProxyTarget;

public class SideSheetBehavior {
    /** sheetDelegate: the edge the sheet is attached to. */
    public ProxyTarget a;
    /** draggable */
    public boolean g = true;
    /** state: 1 dragging, 2 settling, 3 expanded, 5 hidden. */
    public int h = 5;
    /** hideFriction */
    public float k = 0.1f;
    /** parentWidth */
    public int m;
    /** viewRef: the sheet. */
    public WeakReference o;
    /** coplanarSiblingViewRef */
    public WeakReference p;
    /** callbacks */
    public final Set t = new LinkedHashSet();

    public SideSheetBehavior() {
        this.a = new ProxyTarget(this);
    }

    /** setStateInternal */
    public void r(int state) {
        this.h = state;
    }

    /** startSettling(child, state, settleFromViewDragHelper): without a drag helper the sheet settles at once. */
    public void s(int state, View child, boolean settleFromViewDragHelper) {
        r(state);
    }
}
