/*
 * Opens an album when its grid cell is tapped by passing the tap to the adapter's
 * AlbumFragmentHandler, which records the index on its fragment.
 */
package app.gallery;

import android.view.View;

import app.converter.AlbumFolderFragment;
import app.converter.AlbumFragmentHandler;
import app.model.Album;

import java.util.List;

public final class AlbumClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final AlbumViewHolder holder;
    public final int position;

    public AlbumClickListener(int position, AlbumViewHolder albumViewHolder, GalleryAdapter albumPickAdapter) {
        this.adapter = albumPickAdapter;
        this.position = position;
        this.holder = albumViewHolder;
    }

    @Override
    public final void onClick(View view) {
        GalleryAdapter albumPickAdapter = this.adapter;
        AlbumFragmentHandler albumPickHelper = (AlbumFragmentHandler) albumPickAdapter.itemCallback;
        if (albumPickHelper != null) {
            // The album is read at the position captured at bind time, while the index sent to the
            // fragment is the holder's current position.
            String name = ((Album) albumPickAdapter.albums.get(this.position)).name;
            List images = ((Album) albumPickAdapter.albums.get(this.position)).images;
            int itemIndex = this.holder.position();
            AlbumFolderFragment fragment = albumPickHelper.fragment;
            fragment.selectedIndex = itemIndex;
            // The selected index is recorded even for an album whose image list is null, but only
            // a non-null list opens it.
            if (images != null) {
                fragment.openAlbum(itemIndex);
            }
        }
    }
}
