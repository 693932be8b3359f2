/*
 * Every lookup, query and insert rescans root; each file gets an id the first time a scan sees it,
 * counting from 1, and keeps it for the provider's life.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the device's media store provider (authority "media"), which Robolectric lacks.
 * Its rows are the real image files under one folder: a file's folder is its bucket, its
 * extension gives its MIME type. Inserts create files there and open them for writing.
 * The start command and the tests register it with Robolectric.setupContentProvider.
 */
public class MediaStoreStandIn extends ContentProvider {
    public static File root = new File(System.getProperty("java.io.tmpdir"), "media-store");
    private final Map<String, Long> ids = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized List<File> scan() {
        List<File> files = new ArrayList<>();
        collect(root, files);
        for (File file : files) {
            // Entries are never removed, so ids are not reused: with files 1 to 3 and file 2
            // deleted, a new file gets 3 + 1 = 4, while re-creating file 2's path brings back id
            // 2.
            ids.computeIfAbsent(file.getAbsolutePath(), path -> (long) ids.size() + 1);
        }
        return files;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }

    static String mimeTypeOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        String extension = lower.substring(lower.lastIndexOf('.') + 1);
        switch (extension) {
            case "avif":
            case "avifs":
                return "image/avif";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "webp":
                return "image/webp";
            case "pdf":
                return "application/pdf";
            default:
                return "application/octet-stream";
        }
    }

    private File fileOf(Uri uri) {
        long id = ContentUris.parseId(uri);
        scan();
        synchronized (this) {
            for (Map.Entry<String, Long> entry : ids.entrySet()) {
                if (entry.getValue() == id) {
                    return new File(entry.getKey());
                }
            }
        }
        return null;
    }

    private Object value(File file, String column) {
        switch (column) {
            case "_id":
                return ids.get(file.getAbsolutePath());
            case "_data":
                return file.getAbsolutePath();
            case "_size":
                return file.length();
            case "date_added":
            case "date_modified":
                return file.lastModified() / 1000;
            case "_display_name":
                return file.getName();
            case "title":
                String name = file.getName();
                return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            case "bucket_display_name":
                return file.getParentFile().getName();
            case "mime_type":
                return mimeTypeOf(file.getName());
            case "relative_path":
                String parent = root.toURI().relativize(file.getParentFile().toURI()).getPath();
                return parent;
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[] {"_id", "_data", "_size", "date_added", "date_modified", "_display_name", "title",
                        "bucket_display_name", "mime_type", "relative_path"};
        List<File> rows = new ArrayList<>();
        // A row URI ends in its id (images .../media/7, files .../file/7); an unknown id has no row.
        boolean single = String.valueOf(uri.getLastPathSegment()).matches("\\d+");
        File only = single ? fileOf(uri) : null;
        for (File file : scan()) {
            if (single && !file.equals(only)) {
                continue;
            }
            if (matches(file, selection, selectionArgs)) {
                rows.add(file);
            }
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            // Only the first sort term counts; dates, _size and _id compare as numbers and
            // everything else compares as text.
            String[] parts = sortOrder.trim().split("\\s+");
            String column = parts[0].toLowerCase(Locale.ROOT);
            Comparator<File> order = Comparator.comparing(file -> String.valueOf(value(file, column)));
            if (column.startsWith("date") || column.equals("_size") || column.equals("_id")) {
                order = Comparator.comparingLong(file -> ((Number) value(file, column)).longValue());
            }
            if (parts.length > 1 && parts[1].equalsIgnoreCase("DESC")) {
                order = order.reversed();
            }
            rows.sort(order);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : rows) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(file, columns[i].toLowerCase(Locale.ROOT));
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** Supports the selections the app makes: "column=?" terms joined by AND. */
    private boolean matches(File file, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) {
            return true;
        }
        String[] terms = selection.split("(?i)\\s+AND\\s+");
        int arg = 0;
        for (String term : terms) {
            String column = term.split("=")[0].trim().toLowerCase(Locale.ROOT);
            String expected = args[arg++];
            if (!expected.equalsIgnoreCase(String.valueOf(value(file, column)))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        File file = fileOf(uri);
        return file == null ? null : mimeTypeOf(file.getName());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the name and folder are read; a name already taken returns that file's id rather
        // than a renamed copy as the real media store makes.
        String name = values.getAsString("_display_name");
        String folder = values.containsKey("relative_path") ? values.getAsString("relative_path") : "Pictures";
        File dir = new File(root, folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try {
            file.createNewFile();
        } catch (java.io.IOException e) {
            return null;
        }
        scan();
        return ContentUris.withAppendedId(uri, ids.get(file.getAbsolutePath()));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = fileOf(uri);
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports one row changed without applying any value.
        return fileOf(uri) == null ? 0 : 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
