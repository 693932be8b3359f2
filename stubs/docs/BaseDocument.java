// Stand-in for androidx.documentfile's DocumentFile (renamed in the shrunk build), whose
// constructor is package-private so the app's document classes (app.document.UriDocument,
// app.document.FileDocument) cannot extend the real one. Documents are made by
// app.document.DocumentResolver.resolve.
package docs;

import android.net.Uri;

public abstract class BaseDocument {
    public final BaseDocument parent;

    public BaseDocument(BaseDocument parent) {
        this.parent = parent;
    }

    public abstract Uri getUri();

    public abstract boolean exists();
}
