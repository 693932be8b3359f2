package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.d4_2;
import androidx.appcompat.widget.k3_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.measurement.s4_2;

import app.base.BaseActivity;
import app.conversion.IntentHandler;
import app.conversion.ToggleCallback;
import app.notice.MessageBar;
import app.selection.SelectionHolder;
import app.state.AppState;
import app.storage.StoragePermissionListener;
import app.viewsupport.ViewSupport;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.HashMap;

// Main screen callbacks: selection title, storage permission result and conversion completion.
public final class MainActivityCallbacks
        implements
        IntentHandler,
        ToggleCallback,
        k3_2 {
    public final MainActivity activity;

    // Shows the number of selected items as the toolbar title, or leaves selection mode when none is selected.
    public void updateSelectionCount() {
        // A null map counts as zero, so a missing map also leaves selection mode.
        HashMap selectedMapCheck = SelectionHolder.selection.selectedItems;

        if ((selectedMapCheck == null ? 0 :
                selectedMapCheck.size()) > 0) {

            HashMap selectedMap = SelectionHolder.selection.selectedItems;

            // With three items selected the title is "3".
            String title = String.valueOf(
                    selectedMap != null ? selectedMap.size() : 0
            );

            BaseActivity host =
                    activity;

            if (host.getSupportBar() != null) {


                // The title is stored in h with g_3 set even when bit 8 of b is clear. The toolbar
                // only shows it when that bit is set.
                d4_2 actionBar = (d4_2) host.getSupportBar().toolbarWrapper;
                actionBar.g_3 = true;
                actionBar.h = title;

                if ((actionBar.b & 8) != 0) {
                    Toolbar toolbar = actionBar.a;
                    toolbar.setTitle(title);

                    if (actionBar.g_3) {
                        ViewSupport.setPaneTitle(toolbar.getRootView(), title);
                    }
                }

                // The options menu is rebuilt so it matches the new count.
                host.invalidateOptionsMenu();
            }

        } else {
            SelectionHolder.selection.exitSelectionMode();
        }
    }

    @Override
    public void onToggled(boolean value) {
        // Only true opens the storage dialog; false does nothing.
        if (value) {

            String title = String.format(
                    activity.getString(R.string.select_file_source),
                    activity.getString(R.string.avif)
            );

            activity.adHelper.showStorageDialog(
                    title,
                    new StoragePermissionListener(this)
            );
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // A null intent is ignored. Otherwise the progress dialog is dismissed and the message
        // shown in a bar over the view pager. The converted flag is then set before pending
        // notifications are reset.
        if (intent == null) return;

        if (activity.unusedHelper != null) {
            ((Dialog) activity.unusedHelper.name).dismiss();
        }

        s4_2.D(activity.host, true);

        String msg = intent.getStringExtra("converted_message");

        MessageBar.make((ViewPager2) activity.binding.viewPager, msg).show();

        AppState.getInstance().converted = true;
        activity.resetPendingNotifications();

        // The interstitial is only attempted when an ad manager exists.
        if (activity.adManager != null) {
            activity.adManager.maybeShowInterstitial(null);
        }
    }

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }
}
