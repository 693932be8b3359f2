/*
 * Looks up a picked-file row's views once, in the constructor, and sizes its preview before the
 * first bind.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import app.list.ItemHolder;
import app.util.NullChecks;

import zalbezo.avif.image.viewer.converter.pdf.R;

/**
 * A row of the converter screen's list of picked files (R.layout.converter_item_list): the
 * picture's preview, which opens it, and a remove button.
 */
public final class ConverterItemViewHolder extends ItemHolder {
    public final ImageView previewImage;
    public final View removeView;
    public final View actionView;

    public ConverterItemViewHolder(View view) {
        super(view);
        this.previewImage = (ImageView) view.findViewById(R.id.preview_image);
        this.removeView = view.findViewById(R.id.remove);
        this.actionView = view.findViewById(R.id.parent_layout);
        // Previews are square at one third of the screen width, like the gallery grid.
        int size = NullChecks.getScreenSize(view.getContext()).x / 3;
        // Example: a 1080-pixel-wide screen gives 360x360 previews, and integer division drops any
        // remainder.
        this.previewImage.getLayoutParams().height = size;
        this.previewImage.getLayoutParams().width = size;
    }
}
