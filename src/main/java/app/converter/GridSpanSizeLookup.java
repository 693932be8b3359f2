package app.converter;

import app.grid.SpanLookup;

public final class GridSpanSizeLookup extends SpanLookup {
    public final FolderGridObserver listener;

    public GridSpanSizeLookup(FolderGridObserver folderGridObserver) {
        super();
        this.listener = folderGridObserver;
    }

    // Every item spans three columns.
    @Override
    public final int getSpanSize() {
        // Throws NullPointerException if the adapter is null. Otherwise the span is fixed.
        listener.fragment.imageAdapter.getClass();
        return 3;
    }
}
