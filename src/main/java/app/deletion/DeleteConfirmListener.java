/*
 * Plays two roles for one deletion. As the dialog's click listener it starts the work, and as the
 * CompletionCallback it is passed along to run once the work is done. owner must be a
 * MainActivityActionListener, through which both methods reach the main activity.
 */
package app.deletion;

import android.app.Activity;
import android.content.DialogInterface;

import app.conversion.ActionCallback;
import app.conversion.CompletionCallback;
import app.conversion.MainThreadExecutor;
import app.dispatch.DispatchTask;
import app.state.AppState;
import app.ui.ScreenHelpers;
import app.ui.listeners.MainActivityActionListener;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;

/**
 * "Yes" of the main screen's delete confirmation: deletes the listed files in the background
 * (DispatchTask 22, which also drops their converted records) under a "deleting" progress dialog,
 * then leaves selection mode and reloads the Converted list.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener, CompletionCallback {
    public final Object owner;
    public final int kind;
    public final ArrayList items;

    public DeleteConfirmListener(Object owner, int kind, ArrayList items) {
        this.owner = owner;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The confirmation closes before the progress dialog appears.
        dialog.dismiss();
        Activity activity = ((MainActivityActionListener) owner).activity;
        // The progress dialog and this listener are wrapped in a kind-0 ActionCallback, which
        // serves as the background job's completion. The items list is passed as is, not copied.
        MainThreadExecutor.executeInBackground(
                new DispatchTask(items, 22, activity),
                new ActionCallback(ScreenHelpers.showProgress(activity, activity.getString(R.string.deleting)), this, 0));
    }

    @Override
    public void onFinished() {
        MainActivity activity = ((MainActivityActionListener) owner).activity;
        // Selection mode may already be gone; then only the list reload runs.
        if (AppState.selection != null) {
            AppState.selection.exitSelectionMode();
        }
        // thirdRefresher is null until the page sets one, and the reload is then skipped.
        if (activity.thirdRefresher != null) {
            activity.thirdRefresher.onComplete();
        }
    }
}
