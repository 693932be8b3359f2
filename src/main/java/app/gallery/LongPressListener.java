/*
 * Starts selection mode from a long press on a gallery image (kind 0) or a converted-file row (any
 * other kind). It registers the owning adapter with the shared selection store, enters selection
 * mode, and then always selects the pressed item rather than toggling it. The check-mark listener
 * it passes only ever shows the mark, which matches that always-select step.
 */
package app.gallery;

import android.view.View;

import app.conversion.SelectionManager;
import app.list.ItemAdapter;
import app.list.ItemHolder;
import app.model.ConvertedFile;
import media.MediaItem;
import app.state.AppState;

public final class LongPressListener implements View.OnLongClickListener {
    public final Object data;
    public final ItemHolder holder;
    public final ItemAdapter owner;
    public final int kind;

    public LongPressListener(ItemAdapter adapter, Object object, ItemHolder viewHolder, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.data = object;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        ItemHolder holder = this.holder;
        Object data = this.data;
        ItemAdapter owner = this.owner;
        switch (kind) {
            case 0:
                GalleryAdapter adapter = (GalleryAdapter) owner;
                MediaItem item = (MediaItem) data;
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                adapter.getClass();
                SelectionManager storage = AppState.selection;
                // Setting the handle first means it is already in place when enterSelectionMode
                // runs.
                storage.resourceHandle = adapter;
                storage.enterSelectionMode();
                SelectionManager deleteStorage = AppState.selection;
                String str = item.path;
                CheckStateListener checkStateListener = new CheckStateListener(imageHolder, 2);
                deleteStorage.setSelected(str, item, true, checkStateListener);
                // Returning true consumes the long press, so the view does not also report a
                // click.
                return true;
            default:
                ConvertedAdapter convertedAdapter = (ConvertedAdapter) owner;
                ConvertedFile convertedFile = (ConvertedFile) data;
                ConvertedViewHolder convertedHolder = (ConvertedViewHolder) holder;
                convertedAdapter.getClass();
                SelectionManager storage2 = AppState.selection;
                storage2.resourceHandle = convertedAdapter;
                storage2.enterSelectionMode();
                SelectionManager selectionStorage = AppState.selection;
                // A converted file is wrapped in a new MediaItem built from its path, because
                // setSelected takes a media item.
                MediaItem mediaItem = new MediaItem(convertedFile.path);
                CheckVisibilityListener checkVisibilityListener = new CheckVisibilityListener(convertedHolder, 1);
                selectionStorage.setSelected(convertedFile.path, mediaItem, true, checkVisibilityListener);
                return true;
        }
    }
}
