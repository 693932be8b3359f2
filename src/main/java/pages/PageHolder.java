/*
 * Immutable pair of a page fragment, kept as Object, and an int kind.
 */
package pages;

/**
 * Keeps the albums page for the main screen's "select all".
 */
public final class PageHolder {
    public final Object fragment;
    public final int kind;

    public PageHolder(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
