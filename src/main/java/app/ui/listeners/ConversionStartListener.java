/*
 * Runs when a format is chosen for the images selected on the main screen. Format 3 goes to
 * ScreenHelpers.convertToPdf with an OwnerCallback that wraps this listener. Any other format puts
 * the selected paths into an intent for ImageConversionService and starts it. It then shows the
 * progress dialog kept on the activity and leaves selection mode. The same object also sets the
 * labels of the main screen's tabs for a TabLayoutMediator.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import media.MediaItem;
import app.callbacks.OwnerCallback;
import app.storage.DataHolder;
import app.state.AppState;
import app.ui.ScreenHelpers;
import app.ui.dialogs.FormatChoiceListener;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;
import zalbezo.avif.image.viewer.converter.pdf.services.ImageConversionService;

import java.util.ArrayList;

// Starts the conversion service for the selected images in the chosen format.
public final class ConversionStartListener
        implements FormatChoiceListener, TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    @Override
    public void onFormatChosen(int format) {
        // Format 3 goes through ScreenHelpers.convertToPdf; other formats start the service here.
        if (format == 3) {
            ScreenHelpers.convertToPdf(
                    activity.activity,
                    new OwnerCallback(this)
            );
        } else {
            String formatName = ScreenHelpers.formatExtension(format);
            // The selection is copied into a new list first, so the path loop works on a snapshot
            // rather than the live selection that is left at the end.
            ArrayList<MediaItem> itemsCopy = new ArrayList<>(
                    AppState.selection.getSelectedItems()
            );

            ArrayList<String> paths = new ArrayList<>();
            for (MediaItem item : itemsCopy) {
                paths.add(item.path);
            }

            Intent serviceIntent = new Intent(
                    activity.activity,
                    ImageConversionService.class
            );

            serviceIntent.putStringArrayListExtra(
                    "image_list",
                    paths
            );

            // from_uri is true from API 30 upward (content URIs) and false below (file paths).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                serviceIntent.putExtra("from_uri", true);
            } else {
                serviceIntent.putExtra("from_uri", false);
            }

            serviceIntent.putExtra("image_format", formatName);

            // From API 26 on, a service started from the app is started as a foreground service;
            // older versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.activity.startForegroundService(serviceIntent);
            } else {
                activity.activity.startService(serviceIntent);
            }

            // The progress holder is created only when missing, so later conversions reuse the
            // same DataHolder and its dialog.
            if (activity.conversionProgress == null) {
                activity.conversionProgress =
                        new DataHolder((Activity) activity.activity);
            }

            // Cleared before the dialog is shown, which undoes the true value set when
            // ConversionDialogListener action 0 hid the dialog.
            ImageConversionService.suppressBroadcast = false;
            activity.conversionProgress.showDialog();
            AppState.selection.exitSelectionMode();
        }
    }

    // The titles of the main screen's tabs: images, albums, converted files.
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Only positions 0 and 1 have their own titles; any other position, such as 2 or higher,
        // gets the converted-files title.
        if (position == 0) {
            tab.setText(R.string.tab_images);
        } else if (position == 1) {
            tab.setText(R.string.tab_albums);
        } else {
            tab.setText(R.string.tab_converted);
        }
    }

    public ConversionStartListener(MainActivity activity) {
        this.activity =
                activity;
    }
}
