/*
 * Static wrappers over the package-named SharedPreferences. Both writers use apply, so the value
 * reaches disk asynchronously after the call returns.
 */
package prefs;

import android.content.Context;

/**
 * The app's preferences, kept in the shared preferences named after the package.
 */
public final class Prefs {
    private Prefs() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * The argument order differs from putBoolean: the value comes first, before context and key.
     */
    public static void putInt(int value, Context context, String key) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * True only after the remove-ads product was bought or restored; false by default.
     */
    public static boolean isAdFree(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("remove_ads", false);
    }
}
