/*
 * Contract that first tests whether a source can be decoded with the given options, then decodes
 * it to a Resource at a width and height.
 */
package app.image.options;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    public boolean handles(Object source, Options options) throws IOException;

    public Resource decode(Object source, int width, int height, Options options) throws IOException;
}
