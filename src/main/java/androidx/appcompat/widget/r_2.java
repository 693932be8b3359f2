package androidx.appcompat.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import rating.RateApp;
import zalbezo.avif.image.viewer.converter.pdf.R;

/**
 * The launch-count rating prompt. MainActivity counts launches in the preference "value" while
 * "status" differs from "showed", and calls k() when the count reaches the limit b. Choosing to
 * rate stores "showed" = "status", which ends the counting.
 */
public final class r_2 {
    public final Activity a;
    public int b;
    public final Object f;

    public r_2(Activity activity, Context context) {
        this.a = activity;
        this.f = context;
    }

    public final void k() {
        if (a == null || a.isFinishing()) {
            return;
        }
        final Context context = (Context) f;
        new AlertDialog.Builder(a)
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    int status = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt("status", 1);
                    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt("showed", status).apply();
                    dialog.dismiss();
                    RateApp.open(a);
                })
                .setNegativeButton(R.string.later, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
