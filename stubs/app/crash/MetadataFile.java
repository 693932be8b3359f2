// Stand-in for Crashlytics MetaDataStore over a file store (a DataHolder in its FileStore role).
package app.crash;

import app.storage.DataHolder;

public class MetadataFile {
    public final DataHolder fileStore;

    public MetadataFile(DataHolder fileStore) {
        this.fileStore = fileStore;
    }
}
