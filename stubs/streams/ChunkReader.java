// Stand-in for Firebase Crashlytics QueueFile.ElementReader (parameters as app.ads.ReportSender has them).
package streams;

import java.io.IOException;

public interface ChunkReader {
    void readChunk(int length, SourceStream source) throws IOException;
}
