/*
 * Handles the Cancel button of the storage-source dialog by only dismissing the dialog.
 */
package app.picker;

import android.content.DialogInterface;

import app.storage.DataHolder;

/**
 * The "Cancel" button of the storage-source dialog (kind 2): closes the dialog; no picker is
 * opened.
 */
public final class PickerClickListener implements DialogInterface.OnClickListener {
    public final DataHolder owner;
    public final int kind;

    public PickerClickListener(DataHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
