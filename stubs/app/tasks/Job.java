// Stand-in for the Crashlytics job that writes a marked keys map to disk; here it clears the mark and the pending slot.
package app.tasks;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.keys.MetadataKeys;

public class Job implements Runnable {
    public final MetadataKeys keys;
    public final int kind;

    public Job(MetadataKeys keys, int kind) {
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((AtomicReference) keys.pendingTask).set(null);
        synchronized (keys) {
            AtomicMarkableReference map = (AtomicMarkableReference) keys.map;
            map.set(map.getReference(), false);
        }
    }
}
