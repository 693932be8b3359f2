/*
 * Turns RecyclerView.Adapter's fixed callbacks into overridable hooks. Subclasses implement
 * onCreateHolder and onBind and may override onAttached and onRecycled. The framework methods are
 * final, so the hooks are the only way to extend them. viewType is dropped, so every row uses one
 * holder type.
 */
package app.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import support.ResourceHandle;

/**
 * RecyclerView.Adapter under the names the shrunk build gave its callbacks: onCreateHolder,
 * onBind, onAttached and onRecycled stand for onCreateViewHolder, onBindViewHolder,
 * onAttachedToRecyclerView and onViewRecycled. The notify names all redraw every row.
 * As the selection's ResourceHandle, release() redraws the rows so check marks clear when
 * selection mode ends.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> implements ResourceHandle {

    /** The parent handed in is the RecyclerView itself. */
    public abstract ItemHolder onCreateHolder(RecyclerView recyclerView);

    public abstract void onBind(ItemHolder holder, int position);

    public void onAttached(RecyclerView recyclerView) {
    }

    public void onRecycled(ItemHolder holder) {
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast relies on the parent being a RecyclerView, which holds when a RecyclerView
        // creates the holder.
        return onCreateHolder((RecyclerView) parent);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        onBind(holder, position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The superclass runs first, then the hook.
        super.onAttachedToRecyclerView(recyclerView);
        onAttached(recyclerView);
    }

    @Override
    public final void onViewRecycled(ItemHolder holder) {
        super.onViewRecycled(holder);
        onRecycled(holder);
    }

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, even when only one has changed.
     */
    public final void refreshView() {
        notifyDataSetChanged();
    }

    @Override
    public void release() {
        notifyDataSetChanged();
    }
}
