/*
 * Mutable record of one picture. Both constructors leave isFilePath false, so a caller with a
 * plain path must set it; the one-argument form also leaves size at 0.
 */
package media;

/**
 * One picture the app lists, selects, shares, deletes or converts. path is either a plain file
 * path or a content URI string; isFilePath tells which (true = file path). size is the byte size
 * when the caller knows it, else 0.
 */
public class MediaItem {
    public String path;
    public long size;
    public boolean isFilePath;

    public MediaItem(String path) {
        this.path = path;
    }

    public MediaItem(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
