/*
 * Span lookup installed by FolderGridObserver. Returning the grid's full span count of 3 gives
 * each image a row of its own.
 */
package app.converter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FolderGridObserver listener;

    public GridSpanSizeLookup(FolderGridObserver folderGridObserver) {
        super();
        this.listener = folderGridObserver;
    }

    // Every item spans three columns.
    @Override
    public final int getSpanSize(int position) {
        listener.fragment.imageAdapter.getClass();
        return 3;
    }
}
