// Stand-in for androidx.documentfile's package-private DocumentsContractApi19 (renamed in the
// shrunk build): column queries on a document URI through the content resolver. As there, a
// missing row, a null cursor or a provider error gives null, 0 or false instead of throwing.
package util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class DocumentQueries {
    // Added for AdsInitializer (ads group): a Google Mobile Ads internal provider that the shrunk
    // build gave the same name; only AdsInitializer's uncalled ads role reads it.
    public static final com.google.android.gms.internal.ads.ap1 provider = new com.google.android.gms.internal.ads.ap1() {
    };

    private DocumentQueries() {
    }

    /** The "_display_name" column, or null. */
    public static String queryName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {"_display_name"}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            close(cursor);
        }
    }

    /** A long column such as "_size", or 0. */
    public static long queryForLong(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        } finally {
            close(cursor);
        }
    }

    /** True when the provider has a row for the URI. */
    public static boolean exists(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {"document_id"}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            close(cursor);
        }
    }

    private static void close(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }
}
