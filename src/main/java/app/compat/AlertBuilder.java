/*
 * Collects dialog settings in a mutable AlertParams, then turns them into an androidx
 * AlertDialog.Builder when create() is called. Only non-null fields are applied, so untouched
 * params give a bare dialog.
 */
package app.compat;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The alert-dialog builder as the shrunk code uses it (androidx AlertDialog.Builder): its
 * parameters are filled in directly through params, and create() creates the dialog from them.
 */
public final class AlertBuilder {
    public final AlertParams params;

    public AlertBuilder(Context context) {
        this.params = new AlertParams(context);
    }

    /**
     * Creates (does not show) an AlertDialog with the title, the item list and the negative
     * button set in params.
     */
    public final Dialog create() {
        // The dialog uses the context captured when this builder was made.
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context);
        if (params.title != null) {
            builder.setTitle(params.title);
        }
        if (params.items != null) {
            // Items and their listener are applied together, and a tap on an item goes to
            // itemsListener.
            builder.setItems(params.items, params.itemsListener);
        }
        if (params.negativeButtonText != null) {
            builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        }
        return builder.create();
    }
}
