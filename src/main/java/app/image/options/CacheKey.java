/*
 * Contract for a cache key: equality, hash, and writing the key into a MessageDigest. CHARSET is
 * UTF-8, used to encode key strings.
 */
package app.image.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    @Override
    public boolean equals(Object other);

    @Override
    public int hashCode();

    public void updateDiskCacheKey(MessageDigest digest);
}
