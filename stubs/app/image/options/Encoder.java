// Stand-in for Glide's com.bumptech.glide.load.Encoder (renamed in the shrunk build): writes data
// to a file.
package app.image.options;

import java.io.File;

public interface Encoder {
    boolean encode(Object data, File file, Options options);
}
