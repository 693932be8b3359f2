// Stand-in for Crashlytics UserMetadata.SerializeableKeysMap: the keys map, its pending write job and the owning metadata.
package app.keys;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.crash.KeysMap;

public class MetadataKeys {
    public final Object map;
    public final Object pendingTask = new AtomicReference();
    public final Object owner;
    public final boolean internal;

    public MetadataKeys(Object owner, boolean internal) {
        this.owner = owner;
        this.internal = internal;
        this.map = new AtomicMarkableReference(new KeysMap(), false);
    }
}
