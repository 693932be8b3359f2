/*
 * Narrows Glide's request callbacks to two short methods. The default bridges drop the model,
 * target and source details, and forward only the exception or the resource.
 */
package app.imaging;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide's RequestListener for drawables, in the short form the app's listeners implement. Both
 * bridges return false, so Glide still shows the result (or the failure) in the target itself.
 */
public interface LoadListener extends RequestListener<Drawable> {

    void onLoadFailed(GlideException exception);

    void onResourceReady(Object resource);

    @Override
    default boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // exception may be null when Glide reports no cause.
        onLoadFailed(exception);
        return false;
    }

    @Override
    default boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady((Object) resource);
        return false;
    }
}
