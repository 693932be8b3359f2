/*
 * Switches a failed picture load over to ThumbnailLoader on the main thread. The kind decides how
 * the payload is cast and which adapter, path and ImageView are used. All three kinds end in
 * loadFallback.
 */
package app.tasks;

import android.widget.ImageView;

import app.conversion.ThumbnailLoader;
import app.gallery.ConvertedAdapter;
import app.gallery.ConverterItemViewHolder;
import app.gallery.CoverLoadListener;
import app.gallery.GalleryAdapter;
import app.gallery.ImageViewHolder;
import app.gallery.ThumbnailLoadListener;
import app.model.Album;
import media.ThumbnailItem;

import java.util.List;

/**
 * Runs on the main thread after Glide could not decode a picture (an AVIF the platform cannot
 * read). It hands the picture to the adapter's ThumbnailLoader, which shows a placeholder, decodes
 * the picture with HeifCoder in the background, caches it as a JPEG and then shows it.
 * Kind 26: an album cover; 27: a gallery grid thumbnail; 28: a converter-list preview.
 */
public final class TaskRunnable implements Runnable {
    public final Object payload;
    public final int kind;

    public TaskRunnable(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 26: {
                // The cover path is read from the adapter's current list at the listener's saved
                // position, not kept from when the load started.
                CoverLoadListener listener = (CoverLoadListener) this.payload;
                List albums = listener.adapter.albums;
                // The album list may have been replaced since the load started.
                if (albums == null || listener.position >= albums.size()) {
                    return;
                }
                String cover = ((Album) albums.get(listener.position)).cover;
                loadFallback(listener.adapter.selectionManager, cover, listener.holder.coverImage);
                return;
            }
            case 27: {
                ThumbnailLoadListener listener = (ThumbnailLoadListener) this.payload;
                // Kind 27 expects a GalleryAdapter and ImageViewHolder, and any other pair fails
                // the casts.
                loadFallback(((GalleryAdapter) listener.adapter).selectionManager, listener.item.path, ((ImageViewHolder) listener.holder).thumbnail);
                return;
            }
            // Every kind other than 26 and 27 is treated as 28, a converter-list preview. Its
            // selectionManager is cast to ThumbnailLoader.
            default: {
                ThumbnailLoadListener listener = (ThumbnailLoadListener) this.payload;
                loadFallback((ThumbnailLoader) ((ConvertedAdapter) listener.adapter).selectionManager, listener.item.path, ((ConverterItemViewHolder) listener.holder).previewImage);
                return;
            }
        }
    }

    /**
     * The path is first marked as not cancelled (false), because the loader only shows a decoded
     * thumbnail for a path recorded that way; recycling the row marks it cancelled (true).
     */
    private static void loadFallback(ThumbnailLoader loader, String path, ImageView view) {
        // With no loader or no path, the view keeps whatever it currently shows.
        if (loader == null || path == null) {
            return;
        }
        loader.setCheckedState(path, false);
        // Marking comes before queueing, so the loader never sees the path in a cancelled state
        // when it starts.
        loader.loadThumbnail(new ThumbnailItem(path, view));
        loader.loadNext();
    }
}
