/*
 * Callback object for AlbumFolderFragment with three roles: item clicks in either gallery adapter,
 * the access toggle result, and updates to the view model's folders LiveData. A click passes the
 * list and index to the AppState singleton, then starts ImageViewerActivity. An update writes the
 * fragment's albums, creates or refreshes its list adapter, sets the empty and progress views, and
 * reopens an album that was already open.
 */
package app.converter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.conversion.MainThreadExecutor;
import app.conversion.ToggleCallback;
import app.dispatch.DispatchTask;
import androidx.fragment.app.FragmentActivity;
import app.gallery.GalleryAdapter;
import app.gallery.ItemClickCallback;
import app.state.AppState;
import viewmodel.GalleryViewModel;

import zalbezo.avif.image.viewer.converter.pdf.ImageViewerActivity;

import java.util.ArrayList;

public final class AlbumFragmentHandler implements ToggleCallback, ItemClickCallback, Observer {
    public final AlbumFolderFragment fragment;

    /**
     * A null list is ignored, and no viewer is started.
     */
    @Override
    public void onItemClicked(ArrayList items, int index) {
        if (items != null) {
            AppState.getInstance().images = items;
            AppState.getInstance().currentIndex = index;
            AlbumFolderFragment albumFolderFragment = this.fragment;
            Context context = albumFolderFragment.getContext();
            albumFolderFragment.startActivity(new Intent(context, ImageViewerActivity.class));
        }
    }

    /**
     * With true, data loads through a DispatchTask run by MainThreadExecutor.executeInBackground;
     * this is skipped while the view model is still null. With false, the host activity is
     * finished if there is one.
     */
    @Override
    public void onToggled(boolean enabled) {
        AlbumFolderFragment albumFolderFragment = this.fragment;
        if (enabled) {
            GalleryViewModel albumViewModel = albumFolderFragment.viewModel;
            if (albumViewModel != null) {
                FragmentActivity activity = albumFolderFragment.getActivity();
                MainThreadExecutor.executeInBackground(new DispatchTask(albumViewModel, activity, 26), null);
            }
        } else if (albumFolderFragment.getActivity() != null) {
            albumFolderFragment.getActivity().finish();
        }
    }

    /**
     * The progress views are hidden first, even for a null list. Apart from that, a null list
     * changes nothing.
     */
    @Override
    public void onChanged(Object value) {
        ArrayList list = (ArrayList) value;
        AlbumFolderFragment albumFolderFragment = this.fragment;
        ((ProgressBar) albumFolderFragment.binding.listener).setVisibility(View.GONE);
        ((TextView) albumFolderFragment.binding.helper).setVisibility(View.GONE);
        if (list != null) {
            albumFolderFragment.albums = list;
            ((ProgressBar) albumFolderFragment.binding.listener).setVisibility(View.GONE);
            ((TextView) albumFolderFragment.binding.helper).setVisibility(View.GONE);
            ((TextView) albumFolderFragment.binding.holder).setVisibility(View.GONE);
            ((RecyclerView) albumFolderFragment.binding.handler).setVisibility(View.VISIBLE);
            GalleryAdapter adapter = albumFolderFragment.albumAdapter;
            // The first non-null update builds a GalleryAdapter on a vertical, non-reversed
            // LinearLayoutManager (orientation 1 is VERTICAL) and wires albumClickListener. Later
            // updates only swap the adapter's albums and notify it.
            if (adapter == null) {
                FragmentActivity activity = albumFolderFragment.getActivity();
                ArrayList albums = albumFolderFragment.albums;
                albumFolderFragment.albumAdapter = adapter = new GalleryAdapter(activity, albums, 0);
                adapter.itemCallback = albumFolderFragment.albumClickListener;
                RecyclerView recyclerView = (RecyclerView) albumFolderFragment.binding.handler;
                albumFolderFragment.getActivity();
                recyclerView.setLayoutManager(new LinearLayoutManager(albumFolderFragment.getActivity(), 1, false));
                ((RecyclerView) albumFolderFragment.binding.handler).setAdapter(albumFolderFragment.albumAdapter);
            } else {
                ArrayList albums = albumFolderFragment.albums;
                if (albums != null) {
                    adapter.albums = albums;
                    adapter.notifyChanged();
                }
            }
            // An empty list shows binding.holder again after it was hidden above.
            if (albumFolderFragment.albums.size() <= 0) {
                ((TextView) albumFolderFragment.binding.holder).setVisibility(View.VISIBLE);
            }
            // Reopening rebuilds the grid from the new Album at selectedIndex. Later updates never
            // call setAdapter, so without this the grid would keep showing the old images.
            if (albumFolderFragment.hasSelection) {
                albumFolderFragment.openAlbum(albumFolderFragment.selectedIndex);
            }
        }
    }

    public AlbumFragmentHandler(AlbumFolderFragment fragment) {
        this.fragment = fragment;
    }
}
