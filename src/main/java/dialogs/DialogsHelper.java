/*
 * Immutable holder of one callback object, set once at construction.
 */
package dialogs;

/**
 * Holds the callback of the image viewer's PDF flow; AdHelper (kind 12) reads it back to find the
 * viewer.
 */
public final class DialogsHelper {
    public final Object callback;

    public DialogsHelper(Object callback) {
        this.callback = callback;
    }
}
