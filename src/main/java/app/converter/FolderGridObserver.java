/*
 * Second observer of AlbumImagesFragment's images LiveData, and also its SelectablePage hook. Each
 * non-null update stores the list on the fragment and resets visibility. It then either builds
 * imageAdapter on a three-column GridLayoutManager with GridSpanSizeLookup, or swaps the items of
 * the adapter that already exists. selectAll refreshes the adapter cache and redraws.
 */
package app.converter;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import listeners.SelectablePage;
import app.gallery.GalleryAdapter;

public final class FolderGridObserver implements SelectablePage, Observer {
    public final AlbumImagesFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        onChange((ArrayList) obj);
    }
    private void onChange(ArrayList list) {
        boolean present = list != null;

        // The progress views are hidden even for a null list; apart from that, a null list changes
        // nothing.
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.binding.progressBarText.setVisibility(View.GONE);
        if (present) {
            fragment.images = list;
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.binding.progressBarText.setVisibility(View.GONE);
            fragment.binding.noImageFound.setVisibility(View.GONE);
            fragment.binding.recentRecyclerView.setVisibility(View.VISIBLE);
            GalleryAdapter adapter;
            // The layout manager is kept on the fragment. Its span lookup returns 3, so each item
            // fills a full row of the three columns.
            if (fragment.imageAdapter == null) {
                fragment.imageAdapter = new GalleryAdapter(fragment.getActivity(), fragment.images, 1);
                fragment.imageAdapter.itemCallback = fragment.imagesObserver;
                fragment.getActivity();
                fragment.gridLayoutManager = new GridLayoutManager(fragment.getActivity(), 3);
                fragment.gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
                fragment.binding.recentRecyclerView.setLayoutManager(fragment.gridLayoutManager);
                fragment.binding.recentRecyclerView.setAdapter(fragment.imageAdapter);
            } else if (fragment.images != null && (adapter = fragment.imageAdapter) != null) {
                adapter.items = fragment.images;
                adapter.notifyChanged();
            }
            // An empty list shows noImageFound again after it was hidden above.
            if (fragment.images.size() <= 0) {
                fragment.binding.noImageFound.setVisibility(View.VISIBLE);
            }
        }
    }


    public FolderGridObserver(AlbumImagesFragment albumImagesFragment) {
        this.fragment = albumImagesFragment;
    }

    /**
     * Does nothing until an adapter exists. Otherwise the cache is refreshed before notifyChanged,
     * so the redraw sees it.
     */
    @Override
    public final void selectAll() {
        GalleryAdapter adapter;
        adapter = fragment.imageAdapter;
        if (adapter != null) {
            adapter.refreshCache();
            fragment.imageAdapter.notifyChanged();
        }
    }
}
