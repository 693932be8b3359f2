/*
 * Stop-confirmation button listener that shares a DataHolder with ConversionDialogListener. Action
 * 0 sends a stop_conversion broadcast from the holder's Activity, then closes both the
 * confirmation and the progress dialog. Any other action closes only the confirmation.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.storage.DataHolder;

// Stop confirmation: broadcasts the stop request and closes the progress dialog, or just dismisses.
public final class StopBroadcastListener implements DialogInterface.OnClickListener {
    public final DataHolder progress;
    public final int action;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // An implicit intent with only an action, so any receiver registered for
                // stop_conversion gets it.
                Intent stopIntent = new Intent("stop_conversion");

                ((Activity) progress.status).sendBroadcast(stopIntent);

                dialog.dismiss();

                ((Dialog) progress.name).dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

    public StopBroadcastListener(DataHolder progress, int action) {
        this.action = action;
        this.progress = progress;
    }
}
