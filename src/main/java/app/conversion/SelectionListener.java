/*
 * Told whether an item is selected after a query or a change.
 */
package app.conversion;

public interface SelectionListener {
    void onSelectionChanged(boolean selected);
}
