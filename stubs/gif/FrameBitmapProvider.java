// Stand-in for Glide's GIF decoder com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider, in the
// trimmed form the shrunk build kept (renamed): frame bitmaps are obtained in ARGB_8888 from the
// bitmap pool and handed back to it.
package gif;

import android.graphics.Bitmap;

public interface FrameBitmapProvider {
    Bitmap obtain(int width, int height);

    void release(Bitmap bitmap);
}
