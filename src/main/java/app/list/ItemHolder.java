/*
 * Wraps one RecyclerView row view and reports where that row currently sits in its adapter.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView row holder (RecyclerView.ViewHolder under the name the shrunk build gave it).
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View view) {
        super(view);
    }

    /**
     * The row's current position in its adapter, or -1 (RecyclerView.NO_POSITION) while it has
     * none, e.g. when it is being removed.
     */
    public final int position() {
        // The position is the one inside the adapter that bound this row, so it can differ from
        // the layout position while pending changes are not yet laid out.
        return getBindingAdapterPosition();
    }
}
