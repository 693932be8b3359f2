/*
 * Handles the image viewer's two buttons by action number. Action 0 shares the item at the pager's
 * current position, as a file path or as a content URI depending on the item's isFilePath flag.
 * Any other action asks for confirmation before deleting, with ImageViewerDialogListener action 1
 * on yes and action 2 on no.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.View;

import media.MediaItem;
import app.share.ShareHelper;
import app.ui.ScreenHelpers;
import zalbezo.avif.image.viewer.converter.pdf.ImageViewerActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;

// Click handler to execute the selected image viewer action.
public final class ImageViewerActionListener implements View.OnClickListener {
    public final ImageViewerActivity activity;
    public final int action;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Sharing happens only if the list exists and the pager position is inside it.
                // Example: position 3 with three items shares nothing.
                if (activity.mediaItems != null &&
                        activity.pagerHolder.viewPager.getCurrentItem()
                                < activity.mediaItems.size()) {
                    MediaItem item = (MediaItem) activity.mediaItems.get(
                            activity.pagerHolder.viewPager.getCurrentItem());

                    boolean isFilePath = item.isFilePath;
                    String path = item.path;

                    // Both share calls get a one-element list built from the current item, one
                    // with String paths and one with parsed Uris.
                    if (isFilePath) {
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(path);
                        ShareHelper.sharePaths(activity.host, paths);
                    } else {
                        ArrayList<Uri> paths = new ArrayList<>();
                        paths.add(Uri.parse(path));
                        ShareHelper.shareUris(activity.host, paths);
                    }
                }
                return;
            default:
                ScreenHelpers.showMessage(
                        activity.activity,
                        activity.getString(R.string.delete_images),
                        activity.getString(R.string.yes),
                        activity.getString(R.string.no),
                        new ImageViewerDialogListener(activity, 1),
                        new ImageViewerDialogListener(activity, 2),
                        false
                );
                return;
        }
    }

    public ImageViewerActionListener(ImageViewerActivity activity, int action) {
        this.action = action;
        this.activity =
                activity;
    }
}
