/*
 * Handles the image viewer's dialog buttons by action number. Action 0 dismisses the dialog and
 * finishes the viewer. Action 1 puts the item at the pager's current position in a list and runs a
 * DispatchTask with code 22 in the background. That task reports to an ActionCallback built from a
 * progress display and CallbackHolder code 9. Any other action dismisses the dialog and leaves
 * selection mode if one exists.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.conversion.ActionCallback;
import app.conversion.MainThreadExecutor;
import app.conversion.SelectionManager;
import dispatch.CallbackHolder;
import app.dispatch.DispatchTask;
import media.MediaItem;
import app.state.AppState;
import app.ui.ScreenHelpers;
import zalbezo.avif.image.viewer.converter.pdf.ImageViewerActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;

// Utility listener for image viewer dialog buttons: close, delete the current image, or leave selection mode.
public final class ImageViewerDialogListener implements DialogInterface.OnClickListener {
    public final ImageViewerActivity activity;
    public final int action;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();

                activity.finish();
                break;
            case 1:
                // Only the image currently on screen goes into the list, even when the viewer
                // holds many.
                ArrayList<MediaItem> items = new ArrayList<>();
                items.add((MediaItem) activity.mediaItems.get(
                        activity.pagerHolder.viewPager.getCurrentItem()));

                // ActionCallback receives what ScreenHelpers.showProgress returns for the deleting text, plus a
                // CallbackHolder bound to this listener.
                ActionCallback task = new ActionCallback(
                        ScreenHelpers.showProgress(
                                activity.activity,
                                activity.activity.getString(R.string.deleting)
                        ),
                        new CallbackHolder(this, 9),
                        0);

                // This branch does not dismiss the dialog itself before the task is handed off.
                MainThreadExecutor.executeInBackground(
                        new DispatchTask(
                                items,
                                22,
                                activity.activity),
                        task);

                break;
            default:
                dialog.dismiss();
                // A null selection skips leaving selection mode, so only the dismissal happens.
                SelectionManager selection = AppState.selection;
                if (selection != null) {
                    selection.exitSelectionMode();
                }
        }
    }

    public ImageViewerDialogListener(ImageViewerActivity activity, int action) {
        this.action = action;
        this.activity =
                activity;
    }
}
