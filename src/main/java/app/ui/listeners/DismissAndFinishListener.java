/*
 * Dialog button listener that always dismisses the dialog and, if finishAfter was true at
 * construction, then finishes the MainActivity.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import zalbezo.avif.image.viewer.converter.pdf.MainActivity;

// Dismisses the dialog and, if requested, finishes the main screen.
public final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final boolean finishAfter;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is dismissed before the activity finishes, so it is closed in both cases.
        if (finishAfter) {
            activity.finish();
        }
    }

    public DismissAndFinishListener(MainActivity activity, boolean finishAfter) {
        this.activity =
                activity;
        this.finishAfter = finishAfter;
    }
}
