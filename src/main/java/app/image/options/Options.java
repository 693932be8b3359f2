package app.image.options;

import java.security.MessageDigest;

import support.HashCachingMap;

/**
 * Set of option values that also serves as a cache key. Equality, hash and text come from the map,
 * so two Options are equal when they hold the same option keys with equal values.
 */
public final class Options implements CacheKey {
  public final HashCachingMap values = new HashCachingMap();

  public final Object getValue(Option option) {
    // Checking containsKey first means a stored null is returned as null, while an absent option
    // yields its default.
    return values.containsKey(option) ? values.getOrDefault(option, null) : option.value;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Feeds each stored entry, in map order, into the digest through its option's updater. Options
    // left at their defaults add nothing.
    for (int i = 0; i < values.size; i++) {
      Option option = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      KeyUpdater updater = option.updater;
      // Lazily caches the key bytes. Two threads may both fill them, but both write the same
      // bytes.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
      }
      byte[] keyBytes = option.keyBytes;
      updater.update(keyBytes, value, messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{values=" + values + '}';
  }
}
