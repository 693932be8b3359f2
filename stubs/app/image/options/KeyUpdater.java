// Stand-in for Glide's Option.CacheKeyUpdater (renamed in the shrunk build): adds an option's
// value to a disk-cache key digest.
package app.image.options;

import java.security.MessageDigest;

public interface KeyUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
