/*
 * Holds the views of one album cell and sizes its cover image as a square.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.list.ItemHolder;
import app.util.NullChecks;

import zalbezo.avif.image.viewer.converter.pdf.R;

public final class AlbumViewHolder extends ItemHolder {
    public final TextView albumName;
    public final ImageView coverImage;
    public final TextView imageCount;
    public final RelativeLayout parentLayout;

    public AlbumViewHolder(View view) {
        super(view);
        this.albumName = (TextView) view.findViewById(R.id.album_name);
        this.imageCount = (TextView) view.findViewById(R.id.album_image_count);
        this.coverImage = (ImageView) view.findViewById(R.id.album_cover_image);
        this.parentLayout = (RelativeLayout) view.findViewById(R.id.parent_layout);
        // The side is one fifth of the screen width, so five covers fit across; a 1080-pixel-wide
        // screen gives 216 by 216 pixels.
        int size = NullChecks.getScreenSize(view.getContext()).x / 5;
        this.coverImage.getLayoutParams().height = size;
        this.coverImage.getLayoutParams().width = size;
    }
}
