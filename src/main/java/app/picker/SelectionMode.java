/*
 * Lists the two selection modes the open-document picker can be started with.
 */
package app.picker;

/**
 * How many documents the open-document picker lets the user choose.
 */
public enum SelectionMode {
    SINGLE,
    MULTIPLE
}
