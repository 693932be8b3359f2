/*
 * Handles clicks on the output-folder list, branching on the kind given at construction.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.storage.DataHolder;

/**
 * The buttons of the "select output folder" list. Kind 1: an entry was chosen; entries stand for
 * the storage volumes 0..2 in order, and the folder picker opens at the chosen volume (storage
 * types 2, 1 and 3 for volumes 0, 1 and 2, as AdHelper.findStorageVolumeUri reads them). Kind 0:
 * "Cancel" closes the list.
 */
public final class FolderDialogListener implements DialogInterface.OnClickListener {
    /**
     * The index is the list position and the value is the storage type passed to the picker.
     * Example: position 0 opens type 2, and position 2 opens type 3.
     */
    private static final int[] VOLUME_STORAGE_TYPES = {2, 1, 3};

    public final DataHolder holder;
    public final int kind;

    public FolderDialogListener(DataHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1:
                dialog.dismiss();
                // Positions outside 0..2, including negative button codes such as BUTTON_NEGATIVE,
                // only close the dialog.
                if (which >= 0 && which < VOLUME_STORAGE_TYPES.length) {
                    this.holder.openDirectoryPicker(VOLUME_STORAGE_TYPES[which], true);
                }
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
