/*
 * Drag callback for the sheet view of a SideSheetBehavior. It lets only the view referenced by o
 * be captured and keeps movement horizontal between the expanded left and m. While dragging, it
 * mirrors the sheet's left edge into the right margin of the view referenced by p. On release it
 * picks state 3 or 5 from the velocities and position and hands that state to s. Every decision
 * reads fields of the shared behavior instance, so changes to those fields take effect on the next
 * callback.
 */
package ui.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import sidesheet.SideSheetBehavior;

import drag.NullChecks;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

public final class SheetDragCallback extends NullChecks {

    public final SideSheetBehavior sheet;

    public SheetDragCallback(SideSheetBehavior sideSheetBehavior) {
        sheet = sideSheetBehavior;
    }

    @Override // drag.NullChecks
    public void onDragStateChanged(int i) {
        // Only drag state 1 with g set is forwarded to r; every other state is ignored.
        if (i == 1 && sheet.g) {
            sheet.r(1);
        }
    }

    @Override // drag.NullChecks
    public void onViewPositionChanged(View view, int i, int i2) {
        SideSheetBehavior sideSheetBehavior = sheet;
        Reference reference = sideSheetBehavior.p;
        // A missing or cleared reference skips the margin update.
        View view2 = reference != null ? (View) reference.get() : null;
        if (view2 != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
            if (marginLayoutParams != null) {
                sheetdelegate.ProxyTarget proxyTarget = sideSheetBehavior.a;
                int left = view.getLeft();
                view.getRight();
                int m = ((SideSheetBehavior) proxyTarget.behavior).m;
                // rightMargin becomes m minus the left edge, so m 1080 and left 800 give 280. When
                // left is beyond m, the old margin stays.
                if (left <= m) {
                    marginLayoutParams.rightMargin = m - left;
                }
                view2.setLayoutParams(marginLayoutParams);
            }
        }
        Set set = sideSheetBehavior.t;
        if (!set.isEmpty()) {
            sheetdelegate.ProxyTarget proxyTarget2 = sideSheetBehavior.a;
            proxyTarget2.getHiddenLeft();
            proxyTarget2.getExpandedLeft();
            Iterator iterator = set.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw null;
            }
        }
    }

    @Override // drag.NullChecks
    public void onViewReleased(View view, float f, float f2) {
        int i;
        SideSheetBehavior sideSheetBehavior = sheet;
        sheetdelegate.ProxyTarget proxyTarget = sideSheetBehavior.a;
        proxyTarget.getClass();
        // A negative f always picks state 3.
        if (f < 0.0f) {
            i = 3;
        } else {
            float abs = Math.abs(((SideSheetBehavior) proxyTarget.behavior).k * f + view.getRight());
            ((SideSheetBehavior) proxyTarget.behavior).getClass();
            // When abs exceeds 0.5, fastFling is considered only if f outweighs f2, and then it
            // means f2 above 500.
            if (abs > 0.5f) {
                boolean fastFling = false;
                if (Math.abs(f) > Math.abs(f2)) {
                    ((SideSheetBehavior) proxyTarget.behavior).getClass();
                    fastFling = f2 > 500;
                }
                // Without a fast fling the midpoint decides: hidden 1080 and expanded 280 give
                // 680, so left 500 picks 3 and left 900 picks 5.
                if (!fastFling && view.getLeft() <= (proxyTarget.getHiddenLeft() + proxyTarget.getExpandedLeft()) / 2) {
                    i = 3;
                } else {
                    i = 5;
                }
            } else if (f == 0.0f || !(Math.abs(f) > Math.abs(f2))) {
                int left = view.getLeft();
                if (Math.abs(left - proxyTarget.getExpandedLeft()) < Math.abs(left - proxyTarget.getHiddenLeft())) {
                    i = 3;
                } else {
                    i = 5;
                }
            } else {
                // A small abs with a dominant f picks 5.
                i = 5;
            }
        }
        sideSheetBehavior.s(i, view, true);
    }

    @Override // drag.NullChecks
    public boolean tryCaptureView(View view, int i) {
        Reference reference;
        SideSheetBehavior sideSheetBehavior = sheet;
        int i2 = sideSheetBehavior.h;
        // Capture succeeds only when h is not 1 and o refers to this exact view.
        return (i2 == 1 || (reference = sideSheetBehavior.o) == null || reference.get() != view) ? false : true;
    }

    @Override // drag.NullChecks
    public int clampViewPositionHorizontal(View view, int i) {
        SideSheetBehavior sideSheetBehavior = sheet;
        // Keeps the left edge between expanded left and m; with 280 and 1080, a request of 1200
        // becomes 1080.
        return androidx.core.math.MathUtils.clamp(i, sideSheetBehavior.a.getExpandedLeft(), sideSheetBehavior.m);
    }

    @Override // drag.NullChecks
    public int clampViewPositionVertical(View view, int i) {
        // Returning the current top blocks all vertical movement.
        return view.getTop();
    }

    @Override // drag.NullChecks
    public int getViewHorizontalDragRange(View view) {
        return sheet.m;
    }
}
