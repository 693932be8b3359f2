/*
 * Serves AlbumImagesFragment as both observer and item-click callback. A click passes the list and
 * index through the AppState singleton to ImageViewerActivity. An update creates or refreshes the
 * imageAdapter it shares with FolderGridObserver.
 */
package app.converter;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalbezo.avif.image.viewer.converter.pdf.ImageViewerActivity;

import java.util.ArrayList;

import app.gallery.ItemClickCallback;
import app.gallery.GalleryAdapter;
import app.state.AppState;

/*
 This class observes changes in the images and displays them in a RecyclerView.
 */
public final class ImageListHandler implements ItemClickCallback, Observer {

    public final AlbumImagesFragment fragment;

    @Override
    public final void onItemClicked(ArrayList items, int index) {
        onItemClick(items, index);
    }

    /**
     * A null list is ignored, and no activity starts.
     */
    private void onItemClick(ArrayList items, int index) {
        if (items != null) {
            AppState viewerState = AppState.getInstance();
            viewerState.images = items;
            viewerState.currentIndex = index;
            fragment.startActivity(new Intent(fragment.getContext(), ImageViewerActivity.class));
        }
    }

    @Override
    public final void onChanged(Object obj) {
        onChange((ArrayList) obj);
    }

    private void onChange(ArrayList images) {
        // The progress views are hidden before the null check, so even a null update clears them.
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.binding.progressBarText.setVisibility(View.GONE);
        if ((images != null)) {
            fragment.images = images;
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.binding.progressBarText.setVisibility(View.GONE);
            fragment.binding.noImageFound.setVisibility(View.GONE);
            fragment.binding.recentRecyclerView.setVisibility(View.VISIBLE);

            // The first non-null update builds a GalleryAdapter on a plain three-column
            // GridLayoutManager, without the span lookup that FolderGridObserver adds. It uses
            // fragment.imagesObserver as the click callback.
            if (fragment.imageAdapter == null) {
                fragment.imageAdapter = new GalleryAdapter(fragment.getActivity(), fragment.images, 1);
                fragment.imageAdapter.items = fragment.images;
                fragment.imageAdapter.itemCallback = fragment.imagesObserver;
                RecyclerView recyclerView = fragment.binding.recentRecyclerView;
                fragment.getActivity();
                recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
                fragment.binding.recentRecyclerView.setAdapter(fragment.imageAdapter);
            } else if (fragment.images != null && fragment.imageAdapter != null) {
                fragment.imageAdapter.items = fragment.images;
                fragment.imageAdapter.notifyChanged();
            }

            // An empty list shows noImageFound again after it was hidden above.
            if (fragment.images.size() <= 0) {
                fragment.binding.noImageFound.setVisibility(View.VISIBLE);
            }
        }
    }

    public ImageListHandler(AlbumImagesFragment fragment) {
        this.fragment = fragment;
    }
}
