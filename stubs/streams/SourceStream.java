// Stand-in for Firebase Crashlytics QueueFile.ElementInputStream. Type only; InputStream gives read/close.
package streams;

import java.io.InputStream;

public abstract class SourceStream extends InputStream {
}
