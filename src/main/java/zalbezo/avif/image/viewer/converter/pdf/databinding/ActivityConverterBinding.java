/*
 * Inflates the converter screen's layout with no parent and looks up its list, two texts and two
 * buttons once, so callers read final fields instead of repeating lookups.
 */
package zalbezo.avif.image.viewer.converter.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zalbezo.avif.image.viewer.converter.pdf.R;

/**
 * The views of R.layout.activity_converter, in the manner of a generated view binding.
 */
public final class ActivityConverterBinding {
    public final RelativeLayout root;
    public final RecyclerView imageRecycler;
    public final TextView emptyText;
    public final TextView selectedCountText;
    public final Button pickFiles;
    public final Button convertFiles;

    private ActivityConverterBinding(View view) {
        // The cast requires the layout's top view to be a RelativeLayout; any other root makes
        // construction fail with ClassCastException.
        this.root = (RelativeLayout) view;
        // findViewById returns null for an id absent from the layout, so a missing view shows up
        // later as a null field, not here.
        this.imageRecycler = view.findViewById(R.id.image_recycler);
        this.emptyText = view.findViewById(R.id.empty_text);
        this.selectedCountText = view.findViewById(R.id.selected_count_text);
        this.pickFiles = view.findViewById(R.id.pick_files);
        this.convertFiles = view.findViewById(R.id.convert_files);
    }

    public static ActivityConverterBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated top view itself comes back,
        // unattached to any hierarchy.
        return new ActivityConverterBinding(inflater.inflate(R.layout.activity_converter, null, false));
    }
}
