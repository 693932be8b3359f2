/*
 * Runs main-screen actions on the current selection in AppState, chosen by action number. Action 0
 * shares every selected item, then leaves selection mode. Any other action copies the selected
 * paths into new MediaItems and asks for confirmation before deleting. Yes goes to
 * DeleteConfirmListener and no goes to ExitDialogListener action 4. Neither action does anything
 * when no selection manager exists.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.View;

import app.deletion.DeleteConfirmListener;
import media.MediaItem;
import app.state.AppState;
import app.share.ShareHelper;
import app.ui.ScreenHelpers;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;

// Callbacks for gallery item actions and selection mode interactions.
public final class MainActivityActionListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (AppState.selection != null) {

                    // The first selected item decides whether the whole list is shared as file
                    // paths or as parsed URIs.
                    MediaItem firstItem = (MediaItem) AppState
                            .selection
                            .getSelectedItems()
                            .get(0);

                    if (firstItem.isFilePath) {

                        ArrayList<String> paths = new ArrayList<>();

                        for (MediaItem item : (ArrayList<MediaItem>) AppState
                                .selection
                                .getSelectedItems()) {

                            paths.add(item.path);
                        }

                        // Path shares go through activity.activity, while URI shares go through
                        // activity.host.
                        ShareHelper.sharePaths(activity.activity, paths);

                        AppState.selection.exitSelectionMode();

                    } else {

                        ArrayList<Uri> paths = new ArrayList<>();

                        for (MediaItem item : (ArrayList<MediaItem>) AppState
                                .selection
                                .getSelectedItems()) {

                            paths.add(Uri.parse(item.path));
                        }

                        ShareHelper.shareUris(activity.host, paths);

                        AppState.selection.exitSelectionMode();
                    }
                }
                return;
            default:
                if (AppState.selection != null) {

                    ArrayList<MediaItem> items = new ArrayList<>();

                    for (MediaItem item : (ArrayList<MediaItem>) AppState
                            .selection
                            .getSelectedItems()) {

                        // Each copy keeps only the path and gets 0L as its second argument, so the
                        // delete list is a new list, separate from the selection.
                        items.add(new MediaItem(item.path, 0L));
                    }

                    // Declining goes through ExitDialogListener action 4, which dismisses the
                    // dialog and leaves selection mode.
                    ScreenHelpers.showMessage(
                            activity.host,
                            activity.getString(R.string.delete_images),
                            activity.getString(R.string.yes),
                            activity.getString(R.string.no),
                            new DeleteConfirmListener(this,
                                    1,
                                    items),
                            new ExitDialogListener(this, 4),
                            false);
                }
                return;
        }
    }

    public MainActivityActionListener(MainActivity activity, int action) {
        this.action = action;
        this.activity =
                activity;
    }
}
