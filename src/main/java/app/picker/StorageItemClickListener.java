/*
 * Maps a tap in the storage-source dialog to a storage type and opens the document picker there
 * with DataHolder's current selection mode. It dismisses the dialog first, so the picker opens
 * over a closed dialog.
 */
package app.picker;

import android.content.DialogInterface;

import app.storage.DataHolder;

/**
 * A tap on an entry of the storage-source dialog. Entry 0 opens the picker wherever the system
 * chooses; entries 1 to 3 stand for the first, second and third storage volume and open the
 * picker at that volume (AdHelper.findStorageVolumeUri: type 2 is volume 0, type 1 volume 1,
 * type 3 the next one).
 */
public final class StorageItemClickListener implements DialogInterface.OnClickListener {
    public final DataHolder owner;

    public StorageItemClickListener(DataHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        int storageType;
        // The list order differs from the type codes: tapping entry 1 gives type 2, which is
        // volume 0, and tapping entry 2 gives type 1, which is volume 1. Any index outside 1 to 3
        // falls back to type 0.
        switch (which) {
            case 1:
                storageType = 2;
                break;
            case 2:
                storageType = 1;
                break;
            case 3:
                storageType = 3;
                break;
            default:
                storageType = 0;
                break;
        }
        // Every file type is offered: AVIF files are often not typed as images by the providers,
        // and the listener keeps only the extensions it accepts.
        owner.openDocumentPicker(storageType, (SelectionMode) owner.handler, "*/*", storageType != 0);
    }
}
