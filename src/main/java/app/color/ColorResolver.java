/*
 * A thin static wrapper that gives color lookups one entry point; the result follows the context's
 * current theme and configuration.
 */
package app.color;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves a color resource for the context's theme.
 */
public final class ColorResolver {

    private ColorResolver() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
