// Stand-in for firebase-encoders com.google.firebase.encoders.Encoder (generics dropped).
package encoders;

import java.io.IOException;

public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}
