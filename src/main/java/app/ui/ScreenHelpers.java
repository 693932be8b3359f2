/*
 * Gathers small static helpers for the screens. The dialog helpers build AlertDialogs. The format
 * and date helpers turn codes and times into text. The output folder is read from the same
 * preference PickerResultCallback writes. convertToPdf links them: it takes the images from
 * whichever screen asked, has ConvertTask write a timestamped PDF into the saved folder, sets the
 * converted_update flag, and then records and opens the result.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import actions.ActionCallback;
import app.ads.AdHelper;
import app.callbacks.OwnerCallback;
import app.compat.CompatActivity;
import app.conversion.ConvertTask;
import app.conversion.MainThreadExecutor;
import app.conversion.ResultCallback;
import app.dispatch.DispatchTask;
import app.gallery.ActionClickListener;
import app.picker.PickerResultCallback;
import app.state.AppState;
import app.storage.DataHolder;
import app.ui.dialogs.FormatChoiceListener;
import app.ui.listeners.ConversionStartListener;
import app.ui.listeners.ConverterResultListener;
import app.ui.listeners.ExitDialogListener;
import dialogs.DialogsHelper;
import dispatch.CallbackHolder;
import handlers.ActivityRef;
import zalbezo.avif.image.viewer.converter.pdf.ImageViewerActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the screens: message dialogs, the output-format dialog, the images-to-PDF
 * flow, format extensions, dates and the "converted_update" preference.
 */
public final class ScreenHelpers {
    private ScreenHelpers() {
    }

    /**
     * A message dialog. The negative button shows only when neg is not empty.
     */
    public static void showMessage(Context context, String message, String pos, String neg,
                         DialogInterface.OnClickListener onPos, DialogInterface.OnClickListener onNeg,
                         boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(pos, onPos)
                .setCancelable(cancelable);
        // An empty or null neg leaves out the negative button, so passing "" gives a one-button
        // dialog.
        if (neg != null && !neg.isEmpty()) {
            builder.setNegativeButton(neg, onNeg);
        }
        builder.create().show();
    }

    /**
     * The extension of an output format: 0 JPEG, 1 PNG, 2 WEBP, 3 PDF, 4 AVIF.
     */
    public static String formatExtension(int format) {
        // Any code other than 0 to 3, including 4, gives ".avif".
        switch (format) {
            case 0:
                return ".jpeg";
            case 1:
                return ".png";
            case 2:
                return ".webp";
            case 3:
                return ".pdf";
            default:
                return ".avif";
        }
    }

    /**
     * The extension of a file name with its dot, or "" when it has none.
     */
    public static String extensionOf(String name) {
        // The last dot is used, so "scan.tar.gz" gives ".gz" and "photo" gives "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * Shows a progress dialog with the message; the returned helper updates and dismisses it.
     */
    public static AdHelper showProgress(Activity activity, String message) {
        // The helper owns the dialog, so callers must keep it to update or dismiss the dialog
        // later.
        AdHelper helper = new AdHelper(activity, null, 0);
        helper.showProgressDialog(activity, message);
        return helper;
    }

    /**
     * Marks whether the Converted list must reload when it is shown next.
     */
    public static void setConvertedUpdate(Context context, boolean update) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("converted_update", update).apply();
    }

    /**
     * The "done" dialog of a conversion. With toMain, OK goes back to the main screen (which then
     * shows the Converted tab); otherwise it only closes.
     */
    public static void showDoneDialog(Activity activity, String message, boolean toMain) {
        // Passing "" as neg makes this a single OK button. With cancelable false, the dialog
        // closes only through OK. Kind 5 of ExitDialogListener goes back to the main screen, and
        // kind 0 only closes.
        showMessage(activity, message, activity.getString(R.string.ok), "",
                new ExitDialogListener(activity, toMain ? 5 : 0), null, false);
    }

    /**
     * The output-format dialog: JPEG, PNG, WEBP or PDF (AVIF alone when toAvif), and the output
     * folder, which a tap changes through the picker's folder chooser. Convert reports the chosen
     * format to the listener.
     */
    public static void showFormatDialog(Context context, DataHolder picker, FormatChoiceListener listener, boolean toAvif) {
        final String[] names;
        final int[] formats;
        // The names and formats arrays run in parallel, so list index i always maps to formats[i].
        // For example, the third entry, WEBP, gives code 2.
        if (toAvif) {
            names = new String[]{context.getString(R.string.avif)};
            formats = new int[]{4};
        } else {
            names = new String[]{context.getString(R.string.jpeg), context.getString(R.string.png),
                    context.getString(R.string.webp), context.getString(R.string.pdf)};
            formats = new int[]{0, 1, 2, 3};
        }
        // The choice lives in a one-element array so the item lambda can change it. Its start
        // value 0 matches the item preselected below, so Convert without a tap gives the first
        // format.
        final int[] chosen = {0};

        // Sixteen dp in pixels, for example 32 at density 2, which gives padding of 48 on the
        // left, 32 on the right and 16 above and below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout folderRow = new LinearLayout(context);
        folderRow.setOrientation(LinearLayout.VERTICAL);
        folderRow.setPadding(padding * 3 / 2, padding / 2, padding, padding / 2);
        TextView label = new TextView(context);
        label.setText(R.string.output_folder);
        TextView folder = new TextView(context);
        String tree = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString(PickerResultCallback.OUTPUT_FOLDER_KEY, null);
        String folderName = context.getString(R.string.default_output_folder);
        // Without a saved tree the default folder label shows. A saved value that is not a tree
        // Uri is shown as the raw string.
        if (tree != null) {
            try {
                folderName = DocumentsContract.getTreeDocumentId(Uri.parse(tree));
            } catch (IllegalArgumentException e) {
                folderName = tree;
            }
        }
        folder.setText(folderName);
        folderRow.addView(label);
        folderRow.addView(folder);
        if (picker != null) {
            // With no picker, the folder row only displays the folder. Kind 3 of
            // ActionClickListener gets the folder TextView, so a newly picked folder shows in this
            // open dialog.
            folderRow.setOnClickListener(new ActionClickListener(picker, context, folder, 3));
        }

        new AlertDialog.Builder(context)
                .setTitle(R.string.choose_format)
                .setSingleChoiceItems(names, 0, (dialog, which) -> chosen[0] = which)
                .setView(folderRow)
                .setPositiveButton(R.string.convert, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onFormatChosen(formats[chosen[0]]);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Millis as the date text of the Converted list.
     */
    public static String formatDate(long millis) {
        // The formatter is built on each call in the device locale, with a 12-hour clock and AM/PM
        // marker.
        return new SimpleDateFormat("MMM d, yyyy hh:mm a", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Images to one PDF. The images are the main screen's selection (callback: OwnerCallback of a
     * ConversionStartListener), the converter's picked files (callback: CallbackHolder of a
     * ConverterResultListener) or the viewer's current image (callback: OwnerCallback of the viewer).
     * ConvertTask writes the PDF under a progress dialog; then the output is recorded as a
     * converted file (DispatchTask 21 / 19 / 20, into the screen's pdfOutput) and opened in the
     * PDF reader (AdHelper 14 / 11 / 12, after an interstitial attempt).
     * loadFiles gets: the media items, the PDF's name without extension, the format code 3 (PDF)
     * and the chosen output folder (a tree URI string, null for the default folder).
     */
    public static void convertToPdf(Activity activity, Object callback) {
        ArrayList items = new ArrayList();
        final Object carrier;
        final int recordKind;
        final int openKind;
        // Only an OwnerCallback has an owner. Any other callback falls to the last branch, which
        // requires a CallbackHolder whose target is a ConverterResultListener.
        Object owner = callback instanceof OwnerCallback ? ((OwnerCallback) callback).owner : null;
        if (owner instanceof ConversionStartListener) {
            if (AppState.selection != null) {
                items.addAll(AppState.selection.getSelectedItems());
            }
            carrier = new CallbackHolder(callback, 21);
            recordKind = 21;
            openKind = 14;
        } else if (owner instanceof ImageViewerActivity) {
            ImageViewerActivity viewer = (ImageViewerActivity) owner;
            int index = viewer.pagerHolder.viewPager.getCurrentItem();
            // The viewer branch takes only the page on screen. An index past the list leaves items
            // empty.
            if (viewer.mediaItems != null && index < viewer.mediaItems.size()) {
                items.add(viewer.mediaItems.get(index));
            }
            carrier = new OwnerCallback(new DialogsHelper(new ActionCallback(new ActivityRef(viewer), 20)));
            recordKind = 20;
            openKind = 12;
        } else {
            ConverterResultListener listener = (ConverterResultListener) ((CallbackHolder) callback).target;
            items.addAll(listener.activity.images);
            carrier = new ActionCallback(callback, 19);
            recordKind = 19;
            openKind = 11;
        }
        // Nothing selected means nothing to write, so no task or progress dialog starts.
        if (items.isEmpty()) {
            return;
        }

        final Context context = activity;
        // The name is "PDF_" plus the local time as yyyyMMdd_HHmmss. Locale.US keeps the digits
        // ASCII on every device, and two runs within the same second get the same name.
        String name = "PDF_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String folder = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString(PickerResultCallback.OUTPUT_FOLDER_KEY, null);
        // The cast requires the calling activity to be a CompatActivity. Format code 3 asks for
        // PDF output, and a null folder means the default location.
        new ConvertTask((CompatActivity) activity).loadFiles(items, name, 3, folder, new ResultCallback() {
            @Override
            public void onResult(boolean finished, Uri uri) {
                // Both an unfinished run and a missing output Uri count as failure, and the user
                // only gets a toast.
                if (!finished || uri == null) {
                    Toast.makeText(context, context.getString(R.string.conversion_failed), Toast.LENGTH_LONG).show();
                    return;
                }
                // The flag is set before the output is recorded, so the Converted list reloads
                // even if the user leaves before the reader opens.
                setConvertedUpdate(context, true);
                // The record task runs in the background with the AdHelper that opens the reader.
                // Kinds 21, 20 or 19 and 14, 12 or 11 come from the branch taken above.
                MainThreadExecutor.executeInBackground(new DispatchTask(uri, recordKind, carrier),
                        new AdHelper(uri, carrier, openKind));
            }
        });
    }
}
