/*
 * Delegates to Prefs.isAdFree, so both read the same flag from the package-named preferences.
 */
package prefs;

import android.app.Activity;

/**
 * Whether the remove-ads purchase is recorded (pref "remove_ads", false by default).
 */
public final class PurchaseState {
    private PurchaseState() {
    }

    public static boolean hasRemovedAds(Activity activity) {
        return Prefs.isAdFree(activity);
    }
}
