/*
 * Groups the Converted page's root layout, list, empty-state text and progress bar so code reaches
 * them through fields. All four are final and set once by the constructor.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout fragment_converted (the Converted page): the list (converter_rv), the empty
 * text (no_selected_image) and the progress bar.
 */
public final class FragmentConvertedBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final ProgressBar progressBar;

    /**
     * Views are stored as passed; none is checked for null.
     */
    public FragmentConvertedBinding(RelativeLayout root, RecyclerView recyclerView, TextView emptyText, ProgressBar progressBar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
    }
}
