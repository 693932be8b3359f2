/*
 * A plain mutable holder in which only context is fixed. The other fields start null, and
 * AlertBuilder.create leaves off each part whose field is still null.
 */
package app.compat;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The parameters of an alert dialog being built by AlertBuilder (AlertController.AlertParams): the
 * context, the title, the list items with their click listener, and the negative button.
 */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemsListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
