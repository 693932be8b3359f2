/*
 * Controls the converter screen's image grid and what happens when a conversion ends. onChanged
 * stores the current list of image strings on the activity. It then refreshes the existing
 * ConvertedAdapter, or builds one on a three-column grid, and updates the empty text and the
 * selected count. onFormatChosen sends format 3 to ScreenHelpers.convertToPdf with CallbackHolder
 * code 8 and every other format to ConverterActivity.startConversion. handleIntent closes the
 * progress dialog, marks converted output as updated and shows converted_message in a done dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.conversion.IntentHandler;
import app.conversion.TaskCallback;
import dispatch.CallbackHolder;
import app.gallery.ConvertedAdapter;
import app.state.AppState;
import app.ui.ScreenHelpers;
import app.ui.dialogs.FormatChoiceListener;
import zalbezo.avif.image.viewer.converter.pdf.ConverterActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;

// Shows the picked images on the converter screen, starts a conversion in the chosen format
// and handles the end of a conversion.
public final class ConverterResultListener implements TaskCallback, IntentHandler, Observer, FormatChoiceListener {
    public final ConverterActivity activity;

    @Override
    public void onChanged(Object images) {
        ArrayList<String> imageList = (ArrayList<String>) images;
        // A null list is ignored, so the grid, the empty text and the count stay as they were.
        if (imageList != null) {
            activity.images = imageList;

            if (activity.adapter != null) {
                activity.adapter.setItems(imageList);
                activity.adapter.notifyChanged();
            } else {
                // Only on the first non-null list is the adapter created; it gets the activity's
                // helper before it is attached to the RecyclerView.
                activity.adapter = new ConvertedAdapter(activity.activity, imageList, 1);
                activity.adapter.helper = activity.helper;
                RecyclerView recyclerView = activity.binding.imageRecycler;
                recyclerView.setLayoutManager(new GridLayoutManager(activity.activity, 3));
                activity.binding.imageRecycler.setAdapter(activity.adapter);
            }

            // Example: an empty list shows emptyText and sets the count text to "0" followed by
            // the selected string; a list of four hides emptyText and shows "4".
            if (activity.images.size() < 1) {
                activity.binding.emptyText.setVisibility(View.VISIBLE);
            } else {
                activity.binding.emptyText.setVisibility(View.GONE);
            }

            String countText = imageList.size() + " " + activity.getString(R.string.selected);
            activity.binding.selectedCountText.setText(countText);
        }
    }

    @Override
    public void onFormatChosen(int format) {
        // Format 3 goes through ScreenHelpers.convertToPdf; every other format starts the conversion straight away.
        if (format == 3) {
            ScreenHelpers.convertToPdf(activity.activity,
                    new CallbackHolder(this, 8));
        } else {
            String formatName = ScreenHelpers.formatExtension(format);
            ConverterActivity.startConversion(activity, formatName);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) return;

        if (activity.progressHolder != null) {
            ((Dialog) activity.progressHolder.name).dismiss();
        }

        // Both the stored converted-update flag and AppState.converted are set before the done
        // dialog is shown.
        ScreenHelpers.setConvertedUpdate(activity.activity, true);
        AppState.getInstance().converted = true;

        String msg = intent.getStringExtra("converted_message");

        ScreenHelpers.showDoneDialog(activity.activity, msg, true);

        // The interstitial call is skipped when the activity has no ad helper.
        if (activity.adHelper != null) {
            activity.adHelper.maybeShowInterstitial(null);
        }
    }

    public ConverterResultListener(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {

    }

}
