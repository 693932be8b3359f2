/*
 * A shared base for screens that bundles locale setup, result-launcher registration and
 * storage-permission bookkeeping. AccessHelper fills pendingToggles while a permission request is
 * open. onRequestPermissionsResult then empties the queue and answers each waiting callback once.
 * The two receiver helpers take the same pair of receivers and act only when both are non-null.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.access.AccessHelper;
import app.conversion.ToggleCallback;
import language.Language;

import java.util.ArrayList;

/**
 * The base of the app's screens: an AppCompatActivity (with the support action bar) that applies
 * the language stored in the "language" preference, registers result launchers for the pickers
 * and hands storage-permission answers to the callbacks waiting for them.
 */
public class CompatActivity extends AppCompatActivity {
    // This activity as a Context, for callers that read it as a field.
    public Context context;

    // Callbacks waiting for the answer of a storage-permission request.
    public final ArrayList<ToggleCallback> pendingToggles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.context = this;
        // The preference file is named after the package; when the "language" key is missing, no
        // language change is applied.
        String code = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("language", null);
        if (code != null) {
            Language.apply(this, code);
        }
        // The locale is set before super.onCreate, so the whole creation sees it.
        super.onCreate(savedInstanceState);
    }

    /**
     * registerForActivityResult with the arguments the other way round. It must run before the
     * activity is STARTED, so callers use it from onCreate.
     */
    public ActivityResultLauncher registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(contract, callback);
    }

    public ActionBar getSupportBar() {
        return getSupportActionBar();
    }

    /**
     * Same as getSupportBar; both return null when the theme provides no action bar.
     */
    public ActionBar actionBar() {
        return getSupportActionBar();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass.
        if (requestCode != AccessHelper.STORAGE_REQUEST) {
            return;
        }
        // An empty result array, as from a cancelled request, counts as denied, and any non-zero
        // entry also denies. Example: [0, -1] gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != 0) {
                granted = false;
            }
        }
        // The queue is copied and cleared before the callbacks run. A callback that calls
        // requestAccess again then finds an empty queue and starts a fresh request, rather than
        // joining the list being walked.
        ArrayList<ToggleCallback> waiting = new ArrayList<>(this.pendingToggles);
        this.pendingToggles.clear();
        for (ToggleCallback callback : waiting) {
            callback.onToggled(granted);
        }
    }

    /**
     * Registers the receivers of the conversion service's "finished_conversion" and "converting"
     * broadcasts while the screen is in the foreground. From TIRAMISU on, RECEIVER_NOT_EXPORTED
     * limits them to broadcasts from this app.
     */
    public void registerConversionReceivers(BroadcastReceiver finished, BroadcastReceiver converting) {
        // Nothing is registered unless both receivers are given.
        if (converting != null && finished != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(finished, new IntentFilter("finished_conversion"), Context.RECEIVER_NOT_EXPORTED);
                registerReceiver(converting, new IntentFilter("converting"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(finished, new IntentFilter("finished_conversion"));
                registerReceiver(converting, new IntentFilter("converting"));
            }
        }
    }

    public void unregisterConversionReceivers(BroadcastReceiver finished, BroadcastReceiver converting) {
        // Unregistering a receiver that is not registered throws. The exception is swallowed, so
        // callers may call this even when registration did not happen.
        try {
            if (converting != null && finished != null) {
                unregisterReceiver(finished);
                unregisterReceiver(converting);
            }
        } catch (Exception e) {
        }
    }
}
