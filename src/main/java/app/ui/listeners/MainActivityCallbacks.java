/*
 * Main-screen callbacks that share the MainActivity reference. updateSelectionCount shows the
 * selection size as the action bar title, or leaves selection mode when the count is zero.
 * onToggled opens a storage source dialog when its value is true. handleIntent closes the
 * conversion progress dialog, records that converted output changed, shows converted_message in a
 * long Snackbar and resets pending notifications. The query listeners filter each
 * ConvertedFragment that has a converter by file name.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.compat.CompatActivity;
import app.conversion.IntentHandler;
import app.conversion.ToggleCallback;
import app.converter.ConvertedFragment;
import app.model.ConvertedFile;
import com.google.android.material.snackbar.Snackbar;
import app.state.AppState;
import app.storage.StoragePermissionListener;
import app.ui.ScreenHelpers;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;
import java.util.HashMap;

// Main screen callbacks: selection title, storage permission result and conversion completion.
public final class MainActivityCallbacks
        implements
        IntentHandler,
        ToggleCallback,
        SearchView.OnQueryTextListener {
    public final MainActivity activity;

    // Shows the number of selected items as the toolbar title, or leaves selection mode when none is selected.
    public void updateSelectionCount() {
        // A null map counts as zero, so selection mode is left both when the map is missing and
        // when it is empty.
        HashMap selectedMapCheck = AppState.selection.selectedItems;

        if ((selectedMapCheck == null ? 0 :
                selectedMapCheck.size()) > 0) {

            HashMap selectedMap = AppState.selection.selectedItems;

            String title = String.valueOf(
                    selectedMap != null ? selectedMap.size() : 0
            );

            CompatActivity host =
                    activity;

            if (host.getSupportBar() != null) {


                // The count becomes the title of the support action bar.
                host.getSupportBar().setTitle(title);

                // invalidateOptionsMenu makes Android rebuild the options menu after the title
                // changes.
                host.invalidateOptionsMenu();
            }

        } else {
            AppState.selection.exitSelectionMode();
        }
    }

    @Override
    public void onToggled(boolean value) {
        if (value) {

            String title = String.format(
                    activity.getString(R.string.select_file_source),
                    activity.getString(R.string.avif)
            );

            // The title puts the AVIF string into select_file_source, and a
            // StoragePermissionListener wrapping this object is passed along with it.
            activity.adHelper.showStorageDialog(
                    title,
                    new StoragePermissionListener(this)
            );
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) return;

        // Only an existing holder's dialog is dismissed; no holder is created here.
        if (activity.conversionProgress != null) {
            ((Dialog) activity.conversionProgress.name).dismiss();
        }

        ScreenHelpers.setConvertedUpdate(activity.host, true);

        String msg = intent.getStringExtra("converted_message");

        Snackbar.make(activity.binding.viewPager, msg, Snackbar.LENGTH_LONG).show();

        AppState.getInstance().converted = true;
        activity.resetPendingNotifications();

        if (activity.adManager != null) {
            activity.adManager.maybeShowInterstitial(null);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting a query runs the same filtering as typing one.
        return onQueryTextChange(query);
    }

    // The Converted page (2) shows only the files whose name contains the query, ignoring case.
    @Override
    public boolean onQueryTextChange(String query) {
        // A null query becomes empty, and because every name contains the empty string, all items
        // show again. Example: " Cat " is stored as "cat" and matches "my_CAT.avif".
        activity.searchQuery = query == null ? "" : query.trim().toLowerCase();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConvertedFragment && ((ConvertedFragment) fragment).converter != null) {
                ConvertedFragment page = (ConvertedFragment) fragment;
                ArrayList shown = new ArrayList();
                // Filtering always starts from page.items, so each query applies to the full list
                // and not to the previous result.
                for (Object file : page.items) {
                    if (String.valueOf(((ConvertedFile) file).name).toLowerCase().contains(activity.searchQuery)) {
                        shown.add(file);
                    }
                }
                page.converter.setItems(shown);
                page.converter.notifyChanged();
            }
        }
        return true;
    }

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }
}
