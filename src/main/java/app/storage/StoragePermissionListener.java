/*
 * Forwards the documents picked from storage to the main activity's loader. The Uri strings are
 * parsed back into Uris in the order they were picked.
 */
package app.storage;

import android.net.Uri;

import app.picker.StorageTypeListener;
import app.ui.listeners.MainActivityCallbacks;

import java.util.ArrayList;

/**
 * "Open image" on the main screen: the documents picked from the chosen storage go to
 * MainActivity.loadImages, which keeps the AVIF files and opens them in the viewer.
 */
public final class StoragePermissionListener implements StorageTypeListener {
    public final MainActivityCallbacks callbacks;

    public StoragePermissionListener(MainActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onFilesPicked(ArrayList<String> pickedUris) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String uri : pickedUris) {
            uris.add(Uri.parse(uri));
        }
        // The false flag is passed as is to loadImages.
        callbacks.activity.loadImages(uris, false);
    }
}
