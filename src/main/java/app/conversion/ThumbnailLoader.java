/*
 * Fills ImageViews with thumbnails: a cached path is shown at once, and other items are queued for
 * background work that runs one at a time. loadThumbnail loads a path from loadedThumbs through
 * Glide, or else shows a fixed drawable resource and records the item in pendingItems. loadNext
 * takes the oldest pending item, stores its key and view in currentPath and currentView, sets
 * loading and dispatches a DispatchRunnable of kind 3 with an OwnerCallback. checkedStates
 * separately keeps a boolean for each path.
 */
package app.conversion;

import android.app.Activity;
import android.widget.ImageView;

import app.callbacks.OwnerCallback;
import app.converter.DispatchRunnable;
import media.ThumbnailItem;
import text.StringFormatter;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ThumbnailLoader {

    public final Activity activity;
    public final LinkedHashMap loadedThumbs = new LinkedHashMap();
    public final LinkedHashMap pendingItems =
            new LinkedHashMap();
    public final LinkedHashMap checkedStates =
            new LinkedHashMap();
    public boolean ready;
    public boolean loading = false;
    public String currentPath;
    public ImageView currentView;
    public String defaultKey = "";

    public ThumbnailLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the thumbnail folder under the first external files directory and creates it when it
     * is absent; for example, a base of /x/files gives /x/files/thumbnail. Returns null when no
     * such directory exists.
     */
    public static String getThumbnailDir(Activity activity) {

        File[] dirs = activity.getExternalFilesDirs(null);

        if (dirs.length > 0 && dirs[0] != null) {

            File thumbs = new File(
                    StringFormatter.appendAll(
                            new StringBuilder().append(dirs[0].getAbsolutePath()),
                            File.separator,
                            "thumbnail"));

            if (!thumbs.exists()) {
                thumbs.mkdirs();
            }

            return thumbs.getAbsolutePath();
        }

        return null;
    }

    public final void loadThumbnail(ThumbnailItem item) {

        try {
            // Resource 0 clears the view, so the previous image is not left showing while the new
            // load runs.
            item.view.setImageResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean hasThumb = false;

        LinkedHashMap t = loadedThumbs;
        String key = item.key;

        if (t != null && t.size() != 0 && t.get(key) != null) {
            hasThumb = t.containsKey(key);
        }

        if (hasThumb) {

            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity.getApplicationContext())
                    .load(t != null && t.size() != 0 && t.get(item.key) != null
                            ? (String) t.get(item.key)
                            : "")
                    .centerCrop())
                    .into(item.view);

        } else {

            com.bumptech.glide.Glide.with(activity.getApplicationContext())
                    .load(2131230906)
                    .into(item.view);

            // A later item with the same key replaces the queued one but keeps its original place
            // in insertion order.
            if (item.key != null && pendingItems != null) {
                pendingItems.put(item.key, item);
            }
        }
    }

    /**
     * Returns false when nothing is stored or path is null. Otherwise it returns true unless the
     * path was stored as true, so an unknown path counts as unchecked as soon as any other path
     * has a state.
     */
    public final boolean isUnchecked(String path) {

        LinkedHashMap map = checkedStates;

        if (map == null) return false;
        if (map.size() == 0) return false;
        if (path == null) return false;

        return !Boolean.TRUE.equals(map.get(path));
    }
    public final void setCheckedState(String path, boolean value) {

        if (path == null) return;

        LinkedHashMap map = checkedStates;

        if (map != null) {
            map.put(path, value);
        }
    }

    public final void loadNext() {

        // Only one item is in flight at a time; while loading is set, calls return without
        // dequeuing anything.
        if (loading) return;

        LinkedHashMap map = pendingItems;

        if (!(map != null && map.size() > 0)) return;

        ThumbnailItem item = null;

        if (map != null && map.size() != 0) {

            String key = "";

            Iterator iterator = map.keySet().iterator();

            if (iterator.hasNext()) {
                key = (String) iterator.next();
            }

            item = (ThumbnailItem) map.get(key);

            map.remove(key);
        }

        if (item == null) return;

        currentPath = item.key;
        // A plain file path (gallery items below API 30) is decoded from the file, anything else
        // as a content URI.
        ready = item.key.startsWith(File.separator);
        currentView = item.view;
        loading = true;

        MainThreadExecutor.executeInBackground(
                new DispatchRunnable(
                        this,
                        3),
                new OwnerCallback(this)
        );
    }
}
