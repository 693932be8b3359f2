/*
 * Click handler for the conversion progress dialog, chosen by an action number. Both branches read
 * a shared DataHolder. Its name field is cast to the progress Dialog and its status field to the
 * host Activity. Action 0 sets ImageConversionService.suppressBroadcast and dismisses the dialog.
 * Any other action opens a stop confirmation whose two buttons are StopBroadcastListener instances
 * holding the same DataHolder.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.storage.DataHolder;
import app.ui.ScreenHelpers;
import zalbezo.avif.image.viewer.converter.pdf.R;
import zalbezo.avif.image.viewer.converter.pdf.services.ImageConversionService;

// Buttons of the conversion progress dialog: hide the dialog or ask whether to stop the conversion.
public final class ConversionDialogListener implements View.OnClickListener {
    public final DataHolder progress;
    public final int action;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Set before the dismissal. ConversionStartListener puts it back to false each
                // time it shows the dialog again.
                ImageConversionService.suppressBroadcast = true;
                ((Dialog) progress.name).dismiss();
                return;
            default:
                Context context = (Activity) progress.status;
                ScreenHelpers.showMessage(
                        context,
                        context.getString(R.string.stop_conversion),
                        ((Activity) progress.status).getString(R.string.yes),
                        ((Activity) progress.status).getString(R.string.cancel),
                        new StopBroadcastListener(progress, 0),
                        new StopBroadcastListener(progress, 1),
                        true);
                return;
        }
    }

    public ConversionDialogListener(DataHolder progress, int action) {
        this.action = action;
        this.progress = progress;
    }
}
