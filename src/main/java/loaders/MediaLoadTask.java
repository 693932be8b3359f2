/*
 * Runnable that fills a MediaQuery with matching file paths. A recursive scan from the external
 * storage root collects the files, a sort by modification time orders them, and their absolute
 * paths replace the query's list. It performs blocking file I/O over the whole storage tree.
 */
package loaders;

import android.app.Activity;
import android.os.Environment;

import gallery.MediaQuery;
import sorting.SortField;
import sorting.SortOrder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * The picture scan used below API 30: walks the shared storage for AVIF files (".avif",
 * ".avifs") whose name contains the filter, skipping hidden folders, sorts them by date in the
 * given order and leaves their paths in the query.
 */
public final class MediaLoadTask implements Runnable {
    public final MediaQuery query;
    public final Activity activity;
    public final String filter;
    public final SortField sortField;
    public final SortOrder sortOrder;
    public final int kind;

    public MediaLoadTask(MediaQuery query, Activity activity, String filter, SortField sortField, SortOrder sortOrder, int kind) {
        this.query = query;
        this.activity = activity;
        this.filter = filter;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList<File> found = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), found);
        // SortField.DATE is the only field; ASCENDING puts the oldest first.
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Any order other than ASCENDING, null included, reverses the sorted list so the newest
        // file comes first.
        if (this.sortOrder != SortOrder.ASCENDING) {
            Collections.reverse(found);
        }
        ArrayList<String> paths = new ArrayList<>();
        for (File file : found) {
            paths.add(file.getAbsolutePath());
        }
        // The list is built in full before being assigned, never filled in place.
        this.query.paths = paths;
    }

    private void scan(File dir, ArrayList<File> found) {
        // listFiles gives null for an unreadable or non-directory path, and such a folder is
        // skipped silently.
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        // Matching ignores case because the filter and each name are lower-cased. A null filter
        // becomes "", which every name contains.
        String wanted = this.filter == null ? "" : this.filter.toLowerCase(Locale.ROOT);
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                // Folders whose name starts with a dot are not entered, but files starting with a
                // dot can still match.
                if (!name.startsWith(".")) {
                    scan(child, found);
                }
            } else if ((name.endsWith(".avif") || name.endsWith(".avifs")) && name.contains(wanted)) {
                found.add(child);
            }
        }
    }
}
