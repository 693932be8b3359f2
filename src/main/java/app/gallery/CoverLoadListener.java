/*
 * Reacts to the result of loading an album cover: a failed load posts follow-up work to the main
 * thread, while a successful load needs no further action.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.engine.GlideException;
import app.imaging.LoadListener;
import app.tasks.TaskRunnable;

public final class CoverLoadListener implements LoadListener {
    public final GalleryAdapter adapter;
    public final AlbumViewHolder holder;
    public final int position;

    public CoverLoadListener(int position, AlbumViewHolder albumViewHolder, GalleryAdapter albumPickAdapter) {
        this.adapter = albumPickAdapter;
        this.holder = albumViewHolder;
        this.position = position;
    }

    @Override
    public final void onLoadFailed(GlideException exception) {
        // Posting through a main-looper Handler runs the task on the UI thread after this callback
        // returns.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 26));
    }

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
    }
}
