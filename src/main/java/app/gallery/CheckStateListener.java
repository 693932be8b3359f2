/*
 * Shows or hides an image cell's check mark when the selection store reports a state, with the
 * kind choosing the policy.
 */
package app.gallery;

import android.view.View;

import app.conversion.SelectionListener;

public final class CheckStateListener implements SelectionListener {
    /**
     * Binding in GalleryAdapter passes 0, a click toggle in ActionClickListener passes 1, and a
     * long press passes 2.
     */
    public final int kind;
    public final ImageViewHolder holder;

    public CheckStateListener(ImageViewHolder imageViewHolder, int kind) {
        this.kind = kind;
        this.holder = imageViewHolder;
    }

    @Override
    public final void onSelectionChanged(boolean selected) {
        int kind = this.kind;
        ImageViewHolder holder = this.holder;
        switch (kind) {
            case 0:
                if (selected) {
                    holder.checkedMark.setVisibility(View.VISIBLE);
                    return;
                } else {
                    holder.checkedMark.setVisibility(View.GONE);
                    return;
                }
            case 1:
                if (selected) {
                    holder.checkedMark.setVisibility(View.VISIBLE);
                    return;
                } else {
                    holder.checkedMark.setVisibility(View.GONE);
                    return;
                }
            // Any other kind only shows the mark and leaves it untouched when not selected, which
            // fits the long press that always selects.
            default:
                if (selected) {
                    holder.checkedMark.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
