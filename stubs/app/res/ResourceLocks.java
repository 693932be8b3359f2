package app.res;

/**
 * Stands in for androidx.core ContextCompat's private resource lock (sLock), which the shrunk
 * build left as a field read before resolving a color. Nothing locks on it.
 */
public final class ResourceLocks {
    public static final Object lock = new Object();

    private ResourceLocks() {
    }
}
