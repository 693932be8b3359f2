/*
 * Turns the result of one of DataHolder's pickers into stored state and a callback. A folder pick
 * (kind 2) takes lasting read and write access, saves the tree Uri in the package-named
 * preferences and shows the folder name in the dialog's label. A document pick (kinds 0 and 1)
 * collects the Uris, takes lasting read access to each, and passes them as strings to the
 * StorageTypeListener kept in DataHolder.name. The Context always comes from DataHolder.extra.
 */
package app.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ads.AdHelper;
import app.storage.DataHolder;

import java.util.ArrayList;

/**
 * The answer of one of DataHolder's pickers: kind 0 the single-document picker, kind 1 the
 * multiple-document picker, kind 2 the folder (tree) picker. A cancelled picker or one without
 * data delivers nothing.
 */
public final class PickerResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * The key, in the package-named preferences, under which the chosen output folder (a tree
     * Uri) is stored.
     */
    public static final String OUTPUT_FOLDER_KEY = "output_folder_uri";

    public final DataHolder owner;
    public final int kind;

    public PickerResultCallback(DataHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled picker, a missing result or a result without an Intent returns before any
        // state is touched.
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        Context context = (Context) owner.extra;
        if (kind == 2) {
            Uri tree = data.getData();
            if (tree == null) {
                return;
            }
            // Read and write permission on the folder must survive a restart, or the outputs
            // written there could not be opened later.
            takePermission(context, tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putString(OUTPUT_FOLDER_KEY, tree.toString()).apply();
            // The label is updated only when the owner's status is an AdHelper whose secondary
            // view is a TextView, which is the open format dialog's folder line.
            if (owner.status instanceof AdHelper && ((AdHelper) owner.status).secondary instanceof TextView) {
                String name;
                try {
                    // getTreeDocumentId throws IllegalArgumentException for a Uri that is not a
                    // tree Uri, and then the Uri's path is shown instead.
                    name = DocumentsContract.getTreeDocumentId(tree);
                } catch (IllegalArgumentException e) {
                    name = tree.getPath();
                }
                ((TextView) ((AdHelper) owner.status).secondary).setText(name);
            }
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // Only the multiple picker (kind 1) reads ClipData, so a single pick (kind 0) always uses
        // getData.
        ClipData clipData = kind == 1 ? data.getClipData() : null;
        // A multiple pick with one document may come back without ClipData, and the else branch
        // then takes that one Uri from getData.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // If every ClipData item lacked a Uri and getData was null, there is nothing to report and
        // the listener is not called.
        if (uris.isEmpty()) {
            return;
        }
        for (Uri uri : uris) {
            takePermission(context, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // DataHolder.name holds the screen that asked for files, and a null listener means the
        // grants are taken but no one is told.
        StorageTypeListener listener = (StorageTypeListener) owner.name;
        if (listener != null) {
            ArrayList<String> picked = new ArrayList<>();
            for (Uri uri : uris) {
                picked.add(uri.toString());
            }
            listener.onFilesPicked(picked);
        }
    }

    /**
     * A provider that offers no persistable grant refuses with SecurityException; the document
     * stays readable for this session.
     */
    private static void takePermission(Context context, Uri uri, int flags) {
        try {
            context.getContentResolver().takePersistableUriPermission(uri, flags);
        } catch (SecurityException e) {
        }
    }
}
