/*
 * Updates the check mark of a converted-file row from a selection result: kind 0 both shows and
 * hides it, while any other kind only shows it.
 */
package app.gallery;

import android.view.View;

import app.conversion.SelectionListener;

public final class CheckVisibilityListener implements SelectionListener {
    /**
     * ConvertedAdapter's binding passes 0, and the long-press handler passes 1.
     */
    public final int kind;
    public final ConvertedViewHolder holder;

    public CheckVisibilityListener(ConvertedViewHolder convertedViewHolder, int kind) {
        this.kind = kind;
        this.holder = convertedViewHolder;
    }

    @Override
    public final void onSelectionChanged(boolean selected) {
        int kind = this.kind;
        ConvertedViewHolder holder = this.holder;
        switch (kind) {
            case 0:
                if (selected) {
                    holder.checkedMark.setVisibility(View.VISIBLE);
                    return;
                } else {
                    holder.checkedMark.setVisibility(View.GONE);
                    return;
                }
            // A long press always selects, so this path never needs to hide the mark.
            default:
                if (selected) {
                    holder.checkedMark.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
