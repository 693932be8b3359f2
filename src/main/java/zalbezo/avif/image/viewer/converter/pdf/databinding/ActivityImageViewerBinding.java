/*
 * Inflates the image viewer layout with no parent and binds its pager and five action buttons
 * once, so the activity reads them as final fields instead of looking them up again.
 */
package zalbezo.avif.image.viewer.converter.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import zalbezo.avif.image.viewer.converter.pdf.R;

/**
 * The views of R.layout.activity_image_viewer, in the manner of a generated view binding.
 */
public final class ActivityImageViewerBinding {
    public final RelativeLayout root;
    public final ViewPager2 viewPager;
    public final Button close;
    public final Button details;
    public final Button share;
    public final Button convert;
    public final Button delete;

    private ActivityImageViewerBinding(View view) {
        // Casting the top view requires it to be a RelativeLayout; any other root throws
        // ClassCastException when the binding is built.
        this.root = (RelativeLayout) view;
        // An id missing from the layout yields a null field rather than failing at this point.
        this.viewPager = view.findViewById(R.id.viewer_pager);
        this.close = view.findViewById(R.id.viewer_close);
        this.details = view.findViewById(R.id.viewer_details);
        this.share = view.findViewById(R.id.viewer_share);
        this.convert = view.findViewById(R.id.viewer_convert);
        this.delete = view.findViewById(R.id.viewer_delete);
    }

    public static ActivityImageViewerBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root detached, ready to be
        // shown by the caller.
        return new ActivityImageViewerBinding(inflater.inflate(R.layout.activity_image_viewer, null, false));
    }
}
