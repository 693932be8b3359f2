/*
 * Feeds a RecyclerView either with album covers (mode 0) or with a grid of selectable images (mode
 * 1). Album mode binds Album entries and sends taps to an AlbumFragmentHandler stored in
 * itemCallback. Image mode binds MediaItem thumbnails, checks the shared AppState selection store
 * for each cell's check mark, and wires tap and long-press listeners back to this adapter. Both
 * modes report recycled cells to a ThumbnailLoader, keyed by cover or by path.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.conversion.SelectedItem;
import app.conversion.SelectionManager;
import app.conversion.ThumbnailLoader;
import androidx.fragment.app.FragmentActivity;
import app.list.ItemAdapter;
import app.list.ItemHolder;
import app.model.Album;
import media.MediaItem;
import app.state.AppState;
import app.ui.listeners.MainActivityCallbacks;

import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GalleryAdapter extends ItemAdapter {
    /**
     * Album list used only in mode 0; mode 1 sets it to null.
     */
    public List albums;
    public Context context;
    /**
     * Holds an AlbumFragmentHandler in album mode and an ItemClickCallback in image mode; the
     * click listeners cast it to those types.
     */
    public Object itemCallback;
    /**
     * In image mode, a private ArrayList of MediaItem; in album mode, it holds the attached
     * RecyclerView instead.
     */
    public Object items;
    public final ThumbnailLoader selectionManager;
    public final int mode;

    public GalleryAdapter(FragmentActivity fragment, List list, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.albums = list;
            this.context = fragment;
            this.selectionManager = new ThumbnailLoader(fragment);
            return;
        }
        // The caller's list is copied, so later changes to it do not reach the adapter.
        this.items = new ArrayList();
        // context stays unset here; onCreateHolder fills it before the first bind.
        this.albums = null;
        ((ArrayList) this.items).addAll(list);
        this.selectionManager = new ThumbnailLoader(fragment);
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                List albumList = this.albums;
                return albumList != null ? albumList.size() : 0;
            default:
                ArrayList arrayList = (ArrayList) this.items;
                return arrayList != null ? arrayList.size() : 0;
        }
    }

    public final void selectAll() {
        // Casts items to an ArrayList, so this expects image mode.
        Iterator it = ((ArrayList) this.items).iterator();
        while (it.hasNext()) {
            MediaItem mediaItem = (MediaItem) it.next();
            SelectionManager selectionStore = AppState.selection;
            String str = mediaItem.path;
            // Each item is stored under its path as selected, and the count listener is called
            // after every put, so three items give three calls.
            selectionStore.selectedItems.put(str, new SelectedItem(mediaItem, true));
            MainActivityCallbacks listener = selectionStore.changeListener;
            if (listener != null) {
                listener.updateSelectionCount();
            }
        }
    }

    /**
     * The name MainActivity's "select all" and the album grid page use for selectAll().
     */
    public final void refreshCache() {
        selectAll();
    }

    @Override
    public final void onAttached(RecyclerView recyclerView) {
        switch (this.mode) {
            case 0:
                // Only album mode keeps the RecyclerView, storing it in items.
                this.items = recyclerView;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBind(ItemHolder viewHolder, int position) {
        switch (this.mode) {
            case 0:
                AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
                String name = ((Album) this.albums.get(position)).name;
                holder.albumName.setText(name);
                // Glide loads the cover with a CoverLoadListener that is given this position.
                com.bumptech.glide.Glide.with(this.context).load(((Album) this.albums.get(position)).cover).listener(new CoverLoadListener(position, holder, this)).into(holder.coverImage);
                String count = String.valueOf(((Album) this.albums.get(position)).imageCount);
                holder.imageCount.setText(count);
                // The listener captures the bind-time position and uses it to read the album.
                holder.parentLayout.setOnClickListener(new AlbumClickListener(position, holder, this));
                return;
            default:
                ImageViewHolder imageHolder = (ImageViewHolder) viewHolder;
                // The item is read at the holder's current position.
                MediaItem item = (MediaItem) ((ArrayList) this.items).get(imageHolder.position());
                com.bumptech.glide.Glide.with(this.context).load(item.path).listener(new ThumbnailLoadListener(this, imageHolder, item, 0)).into(imageHolder.thumbnail);
                SelectionManager storage = AppState.selection;
                // The adapter is registered with the selection store before this path's state is
                // requested; kind 0 then shows or hides the check mark.
                storage.resourceHandle = this;
                storage.queryIsSelected(item.path, new CheckStateListener(imageHolder, 0));
                imageHolder.parentLayout.setOnClickListener(new ActionClickListener(this, item, imageHolder, 0));
                imageHolder.parentLayout.setOnLongClickListener(new LongPressListener(this, item, imageHolder, 0));
                return;
        }
    }

    @Override
    public final ItemHolder onCreateHolder(RecyclerView recyclerView) {
        ItemHolder holder;
        switch (this.mode) {
            case 0:
                holder = new AlbumViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.album_cover, recyclerView, false));
                break;
            default:
                // Mode 1 takes its context from the RecyclerView here because the constructor
                // leaves it unset, and the Glide call in onBind needs it.
                this.context = recyclerView.getContext();
                holder = new ImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.image_item_list, recyclerView, false));
                break;
        }
        return holder;
    }

    @Override
    public final void onRecycled(ItemHolder viewHolder) {
        int mode = this.mode;
        ThumbnailLoader bdApkPickSelectionManager = this.selectionManager;
        switch (mode) {
            case 0:
                AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
                // A recycled album cell reports its cover, converted to a string, as the key, and
                // only while its position still falls inside the list.
                if (this.albums != null && holder.position() >= 0 && holder.position() < this.albums.size() && bdApkPickSelectionManager != null) {
                    bdApkPickSelectionManager.setCheckedState(String.valueOf(((Album) this.albums.get(holder.position())).cover), true);
                }
                return;
            default:
                ImageViewHolder imageHolder = (ImageViewHolder) viewHolder;
                try {
                    // Image cells report their path under the same bounds check, and any error is
                    // printed and ignored.
                    if (((ArrayList) this.items) != null && imageHolder.position() >= 0 && imageHolder.position() < ((ArrayList) this.items).size() && bdApkPickSelectionManager != null) {
                        bdApkPickSelectionManager.setCheckedState(((MediaItem) ((ArrayList) this.items).get(imageHolder.position())).path, true);
                    }
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
        }
    }
}
