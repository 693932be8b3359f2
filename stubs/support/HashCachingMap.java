// Stand-in for Glide's com.bumptech.glide.util.CachedHashCodeArrayMap (renamed in the shrunk
// build): an insertion-ordered map read by index, whose entry count is the field size.
package support;

import java.util.ArrayList;
import java.util.List;

public final class HashCachingMap {
    private final List<Object> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    /**
     * A plain field that only put keeps in step, where the androidx map exposes size().
     */
    public int size;

    public Object put(Object key, Object value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        size = keys.size();
        return null;
    }

    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    public Object getOrDefault(Object key, Object defaultValue) {
        int index = keys.indexOf(key);
        return index >= 0 ? values.get(index) : defaultValue;
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }

    public Object valueAt(int index) {
        return values.get(index);
    }

    @Override
    public boolean equals(Object other) {
        // Only another HashCachingMap can be equal here, where androidx ArrayMap also matches any
        // Map with the same entries.
        if (!(other instanceof HashCachingMap)) {
            return false;
        }
        HashCachingMap map = (HashCachingMap) other;
        if (map.size != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            int index = map.keys.indexOf(keys.get(i));
            if (index < 0 || !java.util.Objects.equals(values.get(i), map.values.get(index))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Recomputed on every call, where the Glide class caches the hash code.
        int hash = 0;
        for (int i = 0; i < size; i++) {
            hash += java.util.Objects.hashCode(keys.get(i)) ^ java.util.Objects.hashCode(values.get(i));
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(keys.get(i)).append('=').append(values.get(i));
        }
        return builder.append('}').toString();
    }
}
