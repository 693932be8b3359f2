/*
 * Immutable pairing of a picture key and its target ImageView, both fixed at construction.
 */
package media;

import android.widget.ImageView;

/**
 * One thumbnail waiting for ThumbnailLoader: the picture's path or URI (key) and the view that
 * shows it.
 */
public final class ThumbnailItem {
    public final String key;
    public final ImageView view;

    public ThumbnailItem(String key, ImageView view) {
        this.key = key;
        this.view = view;
    }
}
