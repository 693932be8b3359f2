/*
 * Receives the outcome of loading a thumbnail for either a gallery image (kind 0, from
 * GalleryAdapter) or a converter item (kind 1, from ConvertedAdapter). On failure it posts a
 * TaskRunnable to the main thread with a different selector for each kind; on success it does
 * nothing more.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.engine.GlideException;
import app.imaging.LoadListener;
import app.list.ItemAdapter;
import app.list.ItemHolder;
import media.MediaItem;
import app.tasks.TaskRunnable;

public final class ThumbnailLoadListener implements LoadListener {
    public final ItemHolder holder;
    public final ItemAdapter adapter;
    public final MediaItem item;
    /**
     * Any nonzero kind takes the converter branch.
     */
    public final int kind;

    public ThumbnailLoadListener(ItemAdapter adapter, ItemHolder viewHolder, MediaItem mediaItem, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = viewHolder;
        this.item = mediaItem;
    }

    @Override
    public final void onLoadFailed(GlideException exception) {
        switch (this.kind) {
            case 0:
                // Posting through a main-looper Handler runs the follow-up on the UI thread after
                // this callback returns.
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 27));
                return;
            default:
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 28));
                return;
        }
    }

    @Override
    public final void onResourceReady(Object object) {
        switch (this.kind) {
            case 0: {
                Drawable drawable = (Drawable) object;
                return;
            }
            default: {
                Drawable drawable = (Drawable) object;
                return;
            }
        }
    }
}
