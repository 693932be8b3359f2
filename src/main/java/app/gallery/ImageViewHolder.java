/*
 * Holds the views of one image-grid cell and makes the thumbnail a square one third of the screen
 * width.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.list.ItemHolder;
import app.util.NullChecks;

import zalbezo.avif.image.viewer.converter.pdf.R;

public final class ImageViewHolder extends ItemHolder {
    public final ImageView checkedMark;
    public final RelativeLayout parentLayout;
    public final ImageView thumbnail;

    public ImageViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.image_thumbnail);
        this.checkedMark = (ImageView) view.findViewById(R.id.checked);
        this.parentLayout = (RelativeLayout) view.findViewById(R.id.parent_layout);
        // Three thumbnails fit across; a 1080-pixel-wide screen gives 360 by 360 pixels.
        int size = NullChecks.getScreenSize(view.getContext()).x / 3;
        this.thumbnail.getLayoutParams().height = size;
        this.thumbnail.getLayoutParams().width = size;
    }
}
