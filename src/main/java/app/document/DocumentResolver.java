/*
 * A static entry point that wraps a context and a URI in a UriDocument.
 */
package app.document;

import android.content.Context;
import android.net.Uri;

/**
 * The one factory for documents addressed by a content URI (a picked document, a media store row
 * or a converted output), like DocumentFile.fromSingleUri: the URI's provider answers the
 * document's name, size and existence and deletes it.
 */
public final class DocumentResolver {

    private DocumentResolver() {
    }

    public static UriDocument resolve(Context context, Uri uri) {
        // Each call builds a new UriDocument; nothing is cached.
        return new UriDocument(null, context, uri, 0);
    }
}
