package app.image.options;

import com.bumptech.glide.d_2;

import engine.ResourceHandle;

/**
 * Returns a resource for the target width and height; as a CacheKey it also takes part in cache
 * identity.
 */
public interface Transformation extends CacheKey {
    public ResourceHandle transform(d_2 glideContext, ResourceHandle resource, int width, int height);
}
