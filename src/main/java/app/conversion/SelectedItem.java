/*
 * Immutable pair of a media item and its selected flag, stored per key by SelectionManager.
 */
package app.conversion;

import media.MediaItem;

public final class SelectedItem {
    public final MediaItem item;
    public final boolean selected;

    public SelectedItem(MediaItem item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }
}
