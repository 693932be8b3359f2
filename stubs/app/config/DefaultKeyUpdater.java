// Stand-in for Glide's Option.EMPTY_UPDATER (renamed in the shrunk build): options with this
// updater leave the disk-cache key unchanged.
package app.config;

import app.image.options.KeyUpdater;

import java.security.MessageDigest;

public final class DefaultKeyUpdater implements KeyUpdater {
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        // Deliberately adds nothing to the digest, as Glide's empty updater does.
    }
}
