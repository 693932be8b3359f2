package com.google.android.gms.internal.ads;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.compat.AlertParams;

/**
 * The alert-dialog builder as the shrunk code uses it (androidx AlertDialog.Builder): its
 * parameters are filled in directly through c, and f() creates the dialog from them.
 */
public final class fu0 {
    public final Object c;

    public fu0(Context context) {
        this.c = new AlertParams(context);
    }

    /**
     * Creates (does not show) an AlertDialog with the title, the item list and the negative
     * button set in c.
     */
    public final Dialog f() {
        AlertParams params = (AlertParams) this.c;
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context);
        if (params.title != null) {
            builder.setTitle(params.title);
        }
        if (params.items != null) {
            builder.setItems(params.items, params.itemsListener);
        }
        if (params.negativeButtonText != null) {
            builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        }
        return builder.create();
    }
}
