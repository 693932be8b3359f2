/*
 * Lets an object that displays the selection redraw itself when selection mode ends.
 */
package support;

/**
 * Something that holds on to the selection's display (the list adapters): release() is called
 * when selection mode ends, so it can redraw without the check marks.
 */
public interface ResourceHandle {
    void release();
}
