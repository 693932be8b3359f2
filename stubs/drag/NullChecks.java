// Stand-in for androidx.customview's ViewDragHelper.Callback as the shrunk build renamed and
// shortened it (the base of ui.sidesheet.SheetDragCallback). It is a real ViewDragHelper.Callback:
// the library's callbacks are passed on to the short forms.
package drag;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public abstract class NullChecks extends ViewDragHelper.Callback {

    public void onDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View changedView, int left, int top) {
    }

    public int clampViewPositionHorizontal(View child, int left) {
        return 0;
    }

    public int clampViewPositionVertical(View child, int top) {
        return 0;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        onDragStateChanged(state);
    }

    /**
     * The library's dx and dy never reach the short forms.
     */
    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        onViewPositionChanged(changedView, left, top);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return clampViewPositionHorizontal(child, left);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return clampViewPositionVertical(child, top);
    }
}
