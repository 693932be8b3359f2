/*
 * Keeps the converted-output records in one preferences string. Every method is synchronized on
 * the class and does a full load-change-save, so appends and removals made through this class
 * never overwrite each other. Each change rewrites the whole JSON array.
 */
package storage;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's records of converted files, kept oldest first as a JSON list in the preferences
 * named after the package. A record is "uri_zalbezo name_zalbezo time_zalbezo size_zalbezo
 * extension", the time in epoch milliseconds and the extension with its dot (".pdf", ".jpeg").
 */
public final class FileStore {
    public static final String RECORDS_KEY = "converted_files";
    public static final String SEPARATOR = "_zalbezo";

    private FileStore() {
    }

    /**
     * Appends the record of a new output, stamped with the current time, and returns it.
     */
    public static synchronized String prepareOutput(Context context, String uri, String name, String size, String ext) {
        // Fields are joined by SEPARATOR with no spaces. For example, uri "u", name "cat", size
        // "2048" and ext ".png" give "u_zalbezocat_zalbezo<millis>_zalbezo2048_zalbezo.png".
        String record = uri + SEPARATOR + name + SEPARATOR + System.currentTimeMillis() + SEPARATOR + size + SEPARATOR + ext;
        List<String> records = loadFavourites(context);
        records.add(record);
        save(context, records);
        return record;
    }

    /**
     * A new list of all records, oldest first; changing it does not change what is stored.
     */
    public static synchronized List<String> loadFavourites(Context context) {
        ArrayList<String> records = new ArrayList<>();
        String stored = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(RECORDS_KEY, null);
        // No stored value yet means an empty list.
        if (stored == null) {
            return records;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                records.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return records;
    }

    /**
     * Removes every stored copy of exactly this record; a null or unknown record changes nothing.
     */
    public static synchronized void removeEntry(Context context, String record) {
        if (record == null) {
            return;
        }
        List<String> records = loadFavourites(context);
        boolean removed = false;
        // List.remove drops only the first match, so the loop repeats until no copy is left.
        while (records.remove(record)) {
            removed = true;
        }
        // Nothing is written when the record was absent.
        if (removed) {
            save(context, records);
        }
    }

    private static void save(Context context, List<String> records) {
        JSONArray array = new JSONArray();
        for (String record : records) {
            array.put(record);
        }
        // commit writes synchronously, so the records are on disk when the synchronized caller
        // returns.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(RECORDS_KEY, array.toString()).commit();
    }
}
