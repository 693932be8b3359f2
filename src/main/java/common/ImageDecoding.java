/*
 * Turns a picture source into a Bitmap and, for readBytes, into AVIF bytes. Both decode methods
 * read the whole source into memory through ImageUtils.readBytes and pass the bytes to decode.
 * decode tries HeifCoder first and falls back to BitmapFactory. readBytes picks the URI or the
 * path route by the source's prefix, then re-encodes whatever decoded, AVIF sources included.
 * Every failure is printed and turned into null rather than thrown.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.belremex.bartoshyk.avif.coder.HeifCoder;

import imaging.ImageUtils;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Decoding and encoding for the conversion service. AVIF sources decode through HeifCoder, the
 * other formats (JPG, PNG, WEBP) through BitmapFactory. readBytes gives the AVIF encoding of a
 * JPG/PNG/WEBP source, which ConversionTask writes unchanged as the ".avif" output. Each method
 * returns null when the source can't be read or decoded.
 */
public final class ImageDecoding {
    private ImageDecoding() {
    }

    /**
     * Decodes the picture behind a content (or file) URI string.
     */
    public static Bitmap decodeBitmapFromUri(Context context, String uri) {
        try {
            // openInputStream may return null for a provider with no data. The stream is closed by
            // ImageUtils.readBytes, not here.
            InputStream stream = context.getContentResolver().openInputStream(Uri.parse(uri));
            if (stream == null) {
                return null;
            }
            return decode(ImageUtils.readBytes(stream));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the picture in a plain file.
     */
    public static Bitmap decodeBitmapFromPath(Context context, String path) {
        try {
            return decode(ImageUtils.readBytes(new FileInputStream(path)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The AVIF bytes of the picture at source (a content or file URI string, or a file path).
     */
    public static byte[] readBytes(Context context, String source) {
        Bitmap bitmap;
        if (source.startsWith("content:") || source.startsWith("file:")) {
            bitmap = decodeBitmapFromUri(context, source);
        } else {
            bitmap = decodeBitmapFromPath(context, source);
        }
        if (bitmap == null) {
            return null;
        }
        try {
            // Throwable, not Exception, is caught, so Errors raised while encoding also end in
            // null.
            return new HeifCoder().encodeAvif(bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap decode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            HeifCoder coder = new HeifCoder();
            // A HeifCoder failure returns null at once. Only bytes the coder does not recognize
            // reach BitmapFactory, which itself yields null when it can't decode them.
            if (coder.isSupportedImage(bytes)) {
                return coder.decode(bytes);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
