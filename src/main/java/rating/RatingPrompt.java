/*
 * Shows a two-button rate-us dialog on the given activity. Only the rate button writes
 * preferences: it copies "status" into "showed" before opening the store page.
 */
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import zalbezo.avif.image.viewer.converter.pdf.R;

/**
 * The launch-count rating prompt. MainActivity counts launches in the preference "value" while
 * "status" differs from "showed", and calls show() when the count reaches launchLimit. Choosing to
 * rate stores "showed" = "status", which ends the counting.
 */
public final class RatingPrompt {
    public final Activity activity;
    public int launchLimit;
    public final Context context;

    public RatingPrompt(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public final void show() {
        // A missing or finishing activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // status defaults to 1 when never stored, so showed then becomes 1.
                    int status = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt("status", 1);
                    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt("showed", status).apply();
                    dialog.dismiss();
                    RateApp.open(activity);
                })
                .setNegativeButton(R.string.later, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
