/*
 * Filters the files picked on the converter screen and starts processing them in the background.
 * onFilesPicked resolves each URI string and keeps the ones whose display-name extension fits the
 * activity's format. It then either shows a message whose OK button uses FinishActivityListener
 * action 2, or runs a DispatchTask with code 18 that reports to a ConverterResultListener.
 * onFormatChosen passes the chosen format's extension to ConverterActivity.startConversion.
 * handleIntent shows progress text in the activity's progressHolder and creates that holder if it
 * is missing.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import app.conversion.IntentHandler;
import app.conversion.MainThreadExecutor;
import app.dispatch.DispatchTask;
import app.document.DocumentResolver;
import app.document.UriDocument;
import app.storage.DataHolder;
import app.ui.ScreenHelpers;
import app.ui.dialogs.FormatChoiceListener;
import app.picker.StorageTypeListener;
import zalbezo.avif.image.viewer.converter.pdf.ConverterActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;

// Keeps only the picked files that fit the current conversion direction and shows progress updates.
public final class ConverterFilePickListener implements StorageTypeListener, IntentHandler, FormatChoiceListener {
    public final ConverterActivity activity;

    @Override
    public void onFormatChosen(int format) {
        String formatName = ScreenHelpers.formatExtension(format);
        ConverterActivity.startConversion(activity, formatName);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) return;

        String msg = intent.getStringExtra("converting_message");

        if (activity.progressHolder != null) {
            activity.progressHolder.setDialogMessage(msg);

            Dialog adb = (Dialog) activity.progressHolder.name;
            if (adb != null ? !adb.isShowing() :
                    true) {
                activity.progressHolder.showDialog();
            }
        } else {
            activity.progressHolder = new DataHolder((Activity) activity.activity);
            activity.progressHolder.showDialog();
        }
    }

    /**
     * Each entry is checked in order: empty string, missing document, missing display name, then
     * extension. Any entry that fails a check is skipped without notice. Duplicate entries that
     * match are all kept.
     */
    public void onFilesPicked(ArrayList<String> pickedUris) {
        ArrayList<String> filtered = new ArrayList<>();

        for (String uriString : pickedUris) {
            if (uriString.isEmpty()) continue;

            Uri uri = Uri.parse(uriString);

            UriDocument dfs = DocumentResolver.resolve(activity.activity, uri);
            if (!dfs.exists()) continue;

            String rawName = dfs.getDisplayName();
            if (rawName == null) continue;

            // Extensions are compared with their leading dot and without regard to case. Example:
            // with format 6, "IMG.PNG" is kept and "a.avif" is dropped; with any other format the
            // reverse holds.
            String extension = ScreenHelpers.extensionOf(rawName);

            // Direction 6 converts common images to AVIF, otherwise AVIF files are converted.
            if (activity.format == 6) {
                if (extension.equalsIgnoreCase(".jpg") ||
                        extension.equalsIgnoreCase(".jpeg") ||
                        extension.equalsIgnoreCase(".webp") ||
                        extension.equalsIgnoreCase(".png")) {
                    filtered.add(uriString);
                }
            } else {
                if (extension.equalsIgnoreCase(".avif") ||
                        extension.equalsIgnoreCase(".avifs")) {
                    filtered.add(uriString);
                }
            }
        }

        // No match at all, including an empty input list, leads to the message. For format 6, the
        // JPEG, PNG and WebP names from string resources are joined with commas and put into
        // select_a_file; otherwise the AVIF name is used.
        if (filtered.size() < 1) {
            String message;

            if (activity.format == 6) {
                String formats = activity.getString(R.string.jpeg) + ", " +
                        activity.getString(R.string.png) + ", " +
                        activity.getString(R.string.webp);

                message = String.format(
                        activity.getString(R.string.select_a_file),
                        formats);
            } else {
                message = String.format(
                        activity.getString(R.string.select_a_file),
                        activity.getString(R.string.avif));
            }

            // The negative label is empty and no negative listener is given.
            // FinishActivityListener action 2 falls to its empty default branch, so OK does not
            // finish the screen.
            ScreenHelpers.showMessage(
                    activity.activity,
                    message,
                    activity.getString(R.string.okay),
                    "",
                    new FinishActivityListener(activity, 2),
                    null,
                    false
            );
        } else {
            // Only the filtered list reaches the background task; entries that were skipped are
            // never processed.
            MainThreadExecutor.executeInBackground(
                    new DispatchTask(
                            activity,
                            filtered,
                            18),
                    new ConverterResultListener(activity));
        }
    }

    public ConverterFilePickListener(ConverterActivity activity) {
        this.activity = activity;
    }
}
