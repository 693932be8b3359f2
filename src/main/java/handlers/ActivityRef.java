/*
 * Immutable holder of one activity, kept as an untyped Object set at construction.
 */
package handlers;

/**
 * A reference to the activity a flow started from.
 */
public final class ActivityRef {
    public final Object activity;

    public ActivityRef(Object activity) {
        this.activity = activity;
    }
}
