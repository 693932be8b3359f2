package app.picker;

import java.util.ArrayList;

/**
 * The screen that asked DataHolder.showStorageDialog for files; it receives the documents picked
 * from the chosen storage.
 */
public interface StorageTypeListener {
    /**
     * The picked documents as Uri strings, in picked order; read permission has already been
     * taken.
     */
    void onFilesPicked(ArrayList<String> pickedUris);
}
