/*
 * Document addressed by a content URI, with an optional parent passed to the base class. Name,
 * size and existence are read through DocumentQueries using the stored context. kind changes only
 * delete, where kind 0 also handles media store URIs. Every other method runs the same query for
 * any kind.
 */
package app.document;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import util.DocumentQueries;

import docs.BaseDocument;

public final class UriDocument extends BaseDocument {
    public final int kind;
    public final Context context;
    public final Uri uri;

    public UriDocument(UriDocument uriDocument, Context context, Uri uri, int flag) {
        super(uriDocument);
        this.kind = flag;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    public final String getDisplayName() {
        switch (this.kind) {
            case 0:
                return DocumentQueries.queryName(this.context, this.uri);
            default:
                return DocumentQueries.queryName(this.context, this.uri);
        }
    }

    /**
     * Reads the _size column of the URI's row through DocumentQueries.queryForLong.
     */
    public final long getSize() {
        switch (this.kind) {
            case 0:
                return DocumentQueries.queryForLong(this.context, this.uri, "_size");
            default:
                return DocumentQueries.queryForLong(this.context, this.uri, "_size");
        }
    }

    @Override
    public final boolean exists() {
        switch (this.kind) {
            case 0:
                return DocumentQueries.exists(this.context, this.uri);
            default:
                return DocumentQueries.exists(this.context, this.uri);
        }
    }

    /**
     * Any exception is turned into false, so callers get a boolean result for every failure
     * instead of an exception.
     */
    public final boolean delete() {
        switch (this.kind) {
            case 0:
                try {
                    // A media store entry (a converted output saved there) is no document: the
                    // media store itself deletes it.
                    if (MediaStore.AUTHORITY.equals(this.uri.getAuthority())) {
                        // True only if at least one row was removed.
                        return this.context.getContentResolver().delete(this.uri, null, null) > 0;
                    }
                    return DocumentsContract.deleteDocument(this.context.getContentResolver(), this.uri);
                } catch (Exception e) {
                    return false;
                }
            default:
                try {
                    return DocumentsContract.deleteDocument(this.context.getContentResolver(), this.uri);
                } catch (Exception e) {
                    return false;
                }
        }
    }
}
