// Stand-in for firebase-encoders-proto ProtobufDataEncoderContext. Only the constructor.
package encoding;

import java.io.OutputStream;
import java.util.Map;

import encoders.ObjectEncoder;

public class StreamEncoder {
    public final OutputStream output;
    public final Map objectEncoders, valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public StreamEncoder(OutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
