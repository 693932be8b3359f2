/*
 * Two independent static helpers. One drains an InputStream into a byte array; the other computes
 * a scaled-down size that keeps the aspect ratio.
 */
package imaging;

import android.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Byte and size helpers of the thumbnail decoder.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Reads the stream to its end and closes it; null when reading fails.
     */
    public static byte[] readBytes(InputStream stream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The stream is copied in 8 KB chunks until read returns -1. Only IOException becomes
            // null; other exceptions reach the caller.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure, so the stream is always closed afterwards. A failing
            // close is only printed.
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The largest size with the source's aspect ratio that fits in maxWidth x maxHeight (the
     * source size itself when it already fits); null for an empty source or bound.
     */
    public static Size fitSize(int srcWidth, int srcHeight, int maxWidth, int maxHeight) {
        if (srcWidth <= 0 || srcHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return null;
        }
        if (srcWidth <= maxWidth && srcHeight <= maxHeight) {
            return new Size(srcWidth, srcHeight);
        }
        // The smaller ratio wins, so both sides fit. For example, 4000x3000 into 1080x1080 gives a
        // scale of 0.27, hence 1080x810.
        float scale = Math.min((float) maxWidth / srcWidth, (float) maxHeight / srcHeight);
        // The floor of 1 keeps thin images from rounding to zero. For example, 10000x1 into
        // 100x100 gives a height of round(0.01) = 0, raised to 1.
        int width = Math.max(1, Math.round(srcWidth * scale));
        int height = Math.max(1, Math.round(srcHeight * scale));
        return new Size(width, height);
    }
}
