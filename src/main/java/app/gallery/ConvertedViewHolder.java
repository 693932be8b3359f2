/*
 * Holds the views of one converted-file row and makes its preview a square one fifth of the screen
 * width.
 */
package app.gallery;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.list.ItemHolder;
import app.util.NullChecks;

import zalbezo.avif.image.viewer.converter.pdf.R;

public final class ConvertedViewHolder extends ItemHolder {
    /**
     * CheckVisibilityListener shows or hides this to mark a selected row.
     */
    public final ImageView checkedMark;
    public final TextView dateView;
    public final TextView nameView;
    public final ImageView pdfImage;
    public final RelativeLayout parentLayout;
    public final TextView sizeView;

    public ConvertedViewHolder(View view) {
        super(view);
        this.pdfImage = (ImageView) view.findViewById(R.id.pdf_image);
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.dateView = (TextView) view.findViewById(R.id.date);
        this.checkedMark = (ImageView) view.findViewById(R.id.checked);
        this.parentLayout = (RelativeLayout) view.findViewById(R.id.parent_layout);
        this.sizeView = (TextView) view.findViewById(R.id.size);
        // Both sides use the same width-based size; a 720-pixel-wide screen gives a 144-pixel
        // square.
        Point point = NullChecks.getScreenSize(view.getContext());
        this.pdfImage.getLayoutParams().width = point.x / 5;
        this.pdfImage.getLayoutParams().height = point.x / 5;
    }
}
