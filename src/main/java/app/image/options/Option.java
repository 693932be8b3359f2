package app.image.options;

import android.text.TextUtils;

import app.config.DefaultKeyUpdater;

import text.StringFormatter;

/**
 * Named option with a default value and a KeyUpdater that writes it into a cache digest. Equality
 * and hash use only the key, so two options with the same key count as the same entry in Options,
 * whatever their defaults.
 */
public final class Option {
  public static final DefaultKeyUpdater DEFAULT_UPDATER = new DefaultKeyUpdater();
  /**
   * Holds the key's UTF-8 bytes once Options fills it lazily. Being volatile, the write is visible
   * to other threads.
   */
  public volatile byte[] keyBytes;
  public final String key;
  public final KeyUpdater updater;
  public final Object value;

  public Option(String key, Object value, KeyUpdater updater) {
    // Rejects a null or empty key, since equals and hashCode depend on it.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  /**
   * Uses the shared default updater.
   */
  public static Option of(Object value, String key) {
    return new Option(key, value, DEFAULT_UPDATER);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof Option) {
      Option other = (Option) obj;
      return this.key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return this.key.hashCode();
  }

  @Override public String toString() {
    return StringFormatter.appendTail(new StringBuilder("Option{key='"), this.key, "'}");
  }
}
