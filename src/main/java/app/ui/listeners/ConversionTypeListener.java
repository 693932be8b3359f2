/*
 * Handles the choice of conversion direction and the progress intents on the main screen.
 * onFormatChosen stores type 5 or 6 as AppState's format and then opens ConverterActivity.
 * handleIntent puts the converting_message text into the activity's progress holder. If the holder
 * is missing, it creates one; if the holder's dialog is hidden or absent, it shows it again.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.conversion.IntentHandler;
import app.storage.DataHolder;
import app.state.AppState;
import app.ui.dialogs.FormatChoiceListener;
import zalbezo.avif.image.viewer.converter.pdf.ConverterActivity;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;

// Opens the converter for the chosen direction and shows conversion progress updates.
public final class ConversionTypeListener
        implements
        IntentHandler,
        FormatChoiceListener {
    public final MainActivity activity;

    @Override
    public void onFormatChosen(int type) {
        // The format is written to AppState before ConverterActivity is started. Any type other
        // than 5 or 6 is ignored.
        if (type == 5) {
            AppState.getInstance().format = 5;
            activity.startActivity(
                    new Intent(activity.activity, ConverterActivity.class)
            );
        }

        if (type == 6) {
            AppState.getInstance().format = 6;
            activity.startActivity(
                    new Intent(activity.activity, ConverterActivity.class)
            );
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) return;

        String msg = intent.getStringExtra(
                "converting_message"
        );

        if (activity.conversionProgress != null) {
            activity.conversionProgress.setDialogMessage(msg);

            Dialog dialog = (Dialog) activity.conversionProgress.name;
            // A null dialog is handled like a hidden one, so showDialog runs in both cases; a
            // dialog that is already showing only gets its message replaced.
            if (dialog != null ?
                    !dialog.isShowing() : true) {

                activity.conversionProgress.showDialog();
            }
        } else {
            activity.conversionProgress =
                    new DataHolder((Activity) activity.activity);

            activity.conversionProgress.showDialog();
        }
    }

    public ConversionTypeListener(MainActivity activity) {
        this.activity =
                activity;
    }
}
