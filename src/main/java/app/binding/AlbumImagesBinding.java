/*
 * Holds the view references of the images page, so code reaches them through fields instead of
 * lookups. All are set once in the constructor and are never reassigned.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of layout fragment_avif_images (the images page).
 */
public final class AlbumImagesBinding {
    public final RelativeLayout root;
    public final TextView noImageFound;
    public final ProgressBar progressBar;
    public final TextView progressBarText;
    public final RecyclerView recentRecyclerView;

    /**
     * The arguments are stored as given, with no null checks.
     */
    public AlbumImagesBinding(RelativeLayout root, TextView noImageFound, ProgressBar progressBar, TextView progressBarText, RecyclerView recentRecyclerView) {
        this.root = root;
        this.noImageFound = noImageFound;
        this.progressBar = progressBar;
        this.progressBarText = progressBarText;
        this.recentRecyclerView = recentRecyclerView;
    }
}
