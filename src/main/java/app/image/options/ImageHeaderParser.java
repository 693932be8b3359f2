/*
 * Contract for reading an image's type from a buffer or a stream, and its orientation from a
 * stream using an ArrayPool.
 */
package app.image.options;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface ImageHeaderParser {
    public ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException;

    public ImageType getTypeFromStream(InputStream stream) throws IOException;

    public int getOrientation(InputStream stream, ArrayPool pool) throws IOException;
}
