// Stand-in for Glide's DefaultImageHeaderParser.Reader (renamed in the shrunk build), the source
// interface of app.image.options.ByteBufferReader.
package reading;

import java.io.IOException;

import parsing.EndOfDataException;

public interface ByteReader {
    int readInt() throws EndOfDataException;

    int read(int byteCount, byte[] buffer) throws IOException;
}
