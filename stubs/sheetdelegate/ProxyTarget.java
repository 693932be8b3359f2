// Stand-in for material's RightSheetDelegate (SheetDelegate, renamed in the shrunk build): the
// sheet's expanded and hidden left edges for a sheet on the right of its parent.
package sheetdelegate;

import sidesheet.SideSheetBehavior;

public final class ProxyTarget {
    public final Object behavior;

    public ProxyTarget(Object behavior) {
        this.behavior = behavior;
    }

    /** getHiddenOffset: the parent's width, the sheet fully off screen. */
    public int getHiddenLeft() {
        return ((SideSheetBehavior) behavior).m;
    }

    /** getExpandedOffset: the parent's width less the sheet's width. */
    public int getExpandedLeft() {
        SideSheetBehavior sheet = (SideSheetBehavior) behavior;
        android.view.View view = sheet.o != null ? (android.view.View) sheet.o.get() : null;
        return Math.max(0, sheet.m - (view != null ? view.getWidth() : 0));
    }
}
