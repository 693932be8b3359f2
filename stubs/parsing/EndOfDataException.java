// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException (renamed in the shrunk
// build): the reader ran out of bytes.
package parsing;

import java.io.IOException;

public class EndOfDataException extends IOException {
    public EndOfDataException() {
        super("Unexpectedly reached end of a file");
    }
}
