/*
 * query, getType, openFile and the deleteDocument call all turn a URI back into a File through its
 * document id, so any path passed to uri(file) is served; insert and update change nothing.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the documents provider behind the system file picker, which Robolectric lacks.
 * A document is a real file; its document id is the file's absolute path. It answers the
 * display name, size, MIME type, opens the file and deletes it.
 * The start command and the tests register it under AUTHORITY and hand back uri(file) as the picker's result.
 */
public class DocumentsStandIn extends ContentProvider {
    public static final String AUTHORITY = "host.documents";

    public static Uri uri(File file) {
        return DocumentsContract.buildDocumentUri(AUTHORITY, file.getAbsolutePath());
    }

    private static File fileOf(Uri uri) {
        return new File(DocumentsContract.getDocumentId(uri));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileOf(uri);
        String[] columns = projection != null ? projection
                : new String[] {"document_id", "_display_name", "_size", "mime_type", "last_modified", "flags"};
        MatrixCursor cursor = new MatrixCursor(columns);
        // A missing file gives an empty cursor here, where the platform's storage provider throws
        // FileNotFoundException.
        if (!file.exists()) {
            return cursor;
        }
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            switch (columns[i]) {
                case "document_id":
                    row[i] = file.getAbsolutePath();
                    break;
                case "_display_name":
                    row[i] = file.getName();
                    break;
                case "_size":
                    row[i] = file.length();
                    break;
                case "mime_type":
                    row[i] = MediaStoreStandIn.mimeTypeOf(file.getName());
                    break;
                case "last_modified":
                    row[i] = file.lastModified();
                    break;
                case "flags":
                    // These flags are fixed, whatever the file's real permissions.
                    row[i] = DocumentsContract.Document.FLAG_SUPPORTS_DELETE | DocumentsContract.Document.FLAG_SUPPORTS_WRITE;
                    break;
                default:
                    row[i] = null;
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return MediaStoreStandIn.mimeTypeOf(fileOf(uri).getName());
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("android:deleteDocument".equals(method)) {
            Uri uri = extras.getParcelable("uri");
            if (!fileOf(uri).delete()) {
                throw new IllegalStateException("Failed to delete " + uri);
            }
            return new Bundle();
        }
        return super.call(method, arg, extras);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return fileOf(uri).delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }
}
