/*
 * Cache-keyed transform of a Resource to a width and height, given a GlideContext.
 */
package app.image.options;

import com.bumptech.glide.GlideContext;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends CacheKey {
    public Resource transform(GlideContext glideContext, Resource resource, int width, int height);
}
