/*
 * Feeds a RecyclerView in one of two layouts chosen by mode: mode 0 lists finished conversion
 * outputs as ConvertedFile rows, and mode 1 lists MediaItem images queued for conversion. Binding
 * attaches Glide thumbnails and creates the per-row listeners, which read the helper and
 * selectionManager fields back from this adapter. In mode 0 every bind also registers the adapter
 * with the shared selection store and asks it for the row's check state. In mode 1, recycling a
 * row reports its path to the ThumbnailLoader.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.color.ColorResolver;
import app.conversion.SelectionManager;
import app.conversion.ThumbnailLoader;
import app.list.ItemAdapter;
import app.list.ItemHolder;
import app.model.ConvertedFile;
import media.MediaItem;
import app.res.ResourceLocks;
import app.state.AppState;

import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;

public final class ConvertedAdapter extends ItemAdapter {

    /**
     * Holds a ThumbnailLoader in mode 1. ConvertedItemClickListener reads this field as a
     * RecentAlbumObserver in mode 0 and does nothing while it is null.
     */
    public Object selectionManager;
    /**
     * The remove-button click reads this as a ConverterFilePickListener in mode 1; in other modes
     * the constructor points it at this adapter.
     */
    public Object helper;
    public final int mode;
    public ArrayList items;
    public final Activity context;

    public ConvertedAdapter(Activity activity, ArrayList list, int mode) {
        this.mode = mode;
        // Only mode 1 creates a ThumbnailLoader; the other setup makes helper refer to the adapter
        // itself.
        if (mode != 1) {
            this.items = list;
            this.context = activity;
            this.helper = this;
            return;
        }
        this.items = list;
        this.context = activity;
        this.selectionManager = new ThumbnailLoader(activity);
    }

    /**
     * Both branches replace the list reference without copying it, so later changes to the
     * caller's list show up in the adapter.
     */
    public final void setItems(ArrayList list) {
        switch (this.mode) {
            case 0:
                this.items = list;
                break;
            default:
                this.items = list;
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                ArrayList list = this.items;
                // A null list counts as empty.
                return list != null ? list.size() : 0;
            default:
                ArrayList itemList = this.items;
                return itemList != null ? itemList.size() : 0;
        }
    }

    @Override
    public final ItemHolder onCreateHolder(RecyclerView recyclerView) {
        switch (this.mode) {
            case 0:
                // Inflated without attaching, because RecyclerView adds the view itself.
                return new ConvertedViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.converted_item_list, recyclerView, false));
            default:
                return new ConverterItemViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.converter_item_list, recyclerView, false));
        }
    }

    @Override
    public final void onBind(ItemHolder viewHolder, int position) {
        int mode = this.mode;
        Activity activity = this.context;
        switch (mode) {
            case 0:
                ConvertedViewHolder holder = (ConvertedViewHolder) viewHolder;
                // The row's data is looked up by the holder's current position, while the text
                // fields below use the position argument.
                ConvertedFile item = (ConvertedFile) this.items.get(holder.position());
                // A failure while filling the text is printed and binding continues, so the image
                // and listeners are still set.
                try {
                    String str = ((ConvertedFile) this.items.get(position)).name;
                    holder.nameView.setText(str);
                    holder.dateView.setText(((ConvertedFile) this.items.get(position)).date);
                    holder.sizeView.setText(((ConvertedFile) this.items.get(position)).size);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clears a recycled row's previous picture before the new load starts.
                holder.pdfImage.setImageResource(0);
                boolean isPdf = item.isPdf;
                String str2 = item.path;
                // A non-PDF file is shown from its own path with any earlier tint removed. A PDF
                // gets the generic PDF icon, tinted purple by multiplying.
                if (!isPdf) {
                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(str2).into(holder.pdfImage);
                    holder.pdfImage.clearColorFilter();
                } else {
                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(R.drawable.ic_pdf_file).centerCrop()).into(holder.pdfImage);
                    Object obj = ResourceLocks.lock;
                    holder.pdfImage.setColorFilter(ColorResolver.getColor(activity, R.color.purple_500), PorterDuff.Mode.MULTIPLY);
                }
                SelectionManager storage = AppState.selection;
                // The adapter is registered with the shared selection store before this path's
                // state is looked up.
                storage.resourceHandle = this;
                storage.queryIsSelected(str2, new CheckVisibilityListener(holder, 0));
                holder.parentLayout.setOnClickListener(new ConvertedItemClickListener(this, item, holder));
                // Kind 1 marks the long press as coming from a converted-file row.
                holder.parentLayout.setOnLongClickListener(new LongPressListener(this, item, holder, 1));
                return;
            default:
                ConverterItemViewHolder converterItemViewHolder = (ConverterItemViewHolder) viewHolder;
                MediaItem mediaItem = (MediaItem) this.items.get(converterItemViewHolder.position());
                // Mode 1 rows load a preview, then wire action 1 of ActionClickListener to remove
                // the image and a ConverterItemClickListener to the other button.
                com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(mediaItem.path).listener(new ThumbnailLoadListener(this, converterItemViewHolder, mediaItem, 1)).into(converterItemViewHolder.previewImage);
                converterItemViewHolder.removeView.setOnClickListener(new ActionClickListener(this, mediaItem, converterItemViewHolder, 1));
                converterItemViewHolder.actionView.setOnClickListener(new ConverterItemClickListener(this, 0, converterItemViewHolder));
                return;
        }
    }

    @Override
    public final void onRecycled(ItemHolder viewHolder) {
        int mode = this.mode;
        switch (mode) {
            case 1:
                ConverterItemViewHolder converterItemViewHolder = (ConverterItemViewHolder) viewHolder;
                try {
                    // Positions are bounds-checked because a recycled holder may no longer point
                    // at a valid row; any error is printed and ignored.
                    if (this.items != null && converterItemViewHolder.position() >= 0 && converterItemViewHolder.position() < this.items.size() && this.selectionManager != null) {
                        ((ThumbnailLoader) this.selectionManager).setCheckedState(((MediaItem) this.items.get(converterItemViewHolder.position())).path, true);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
