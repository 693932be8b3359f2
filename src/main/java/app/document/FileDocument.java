/*
 * Document backed by a plain File, with no parent. Its URI is a file URI built from the file, and
 * existence is checked on the filesystem.
 */
package app.document;

import android.net.Uri;

import java.io.File;

import docs.BaseDocument;

public final class FileDocument extends BaseDocument {
    public final File file;

    public FileDocument(File file) {
        super(null);
        this.file = file;
    }

    @Override
    public final Uri getUri() {
        return Uri.fromFile(this.file);
    }

    @Override
    public final boolean exists() {
        return this.file.exists();
    }
}
