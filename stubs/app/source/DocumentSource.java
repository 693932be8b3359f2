// Stand-in for AndroidPdfViewer's document sources (com.github.barteksc.pdfviewer.source.*),
// merged into one class with a kind switch in the shrunk build. Kind 17 is UriSource: the
// document is read from a Uri through the content resolver.
package app.source;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class DocumentSource {
    public final Object source;
    public final int kind;

    public DocumentSource(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    /**
     * Opens the document's bytes. Only the Uri source (kind 17) is used by the app.
     */
    public InputStream open(Context context) throws IOException {
        switch (kind) {
            case 17: {
                InputStream in = context.getContentResolver().openInputStream((Uri) source);
                if (in == null) {
                    throw new FileNotFoundException("Cannot open " + source);
                }
                return in;
            }
            default:
                // Every kind but 17 throws in this stub, unlike AndroidPdfViewer, which also reads
                // files, byte arrays, streams and assets.
                throw new IOException("Unsupported document source kind " + kind);
        }
    }
}
