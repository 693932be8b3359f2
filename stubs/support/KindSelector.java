// Stand-in for the merged Crashlytics lambda class; kind 1 is FileStore's newest-first file comparator.
package support;

import java.io.File;
import java.util.Comparator;

public class KindSelector implements Comparator<File> {
    public final int kind;

    public KindSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
