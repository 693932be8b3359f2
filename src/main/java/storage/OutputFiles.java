/*
 * Creates an empty output entry and returns its content URI for the caller to write into. A
 * user-picked document tree is tried first. When none is stored, or creating the document there
 * fails or yields null, the method falls back to inserting a row into the media store. Both routes
 * take the MIME type from the extension.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.picker.PickerResultCallback;

import java.io.File;

/**
 * Where conversion outputs go: a new document in the output folder the user picked (the tree Uri
 * stored under PickerResultCallback.OUTPUT_FOLDER_KEY), or else a new entry in the device's media
 * store, in the folder named after the app under Pictures (images) or Documents (PDF).
 */
public final class OutputFiles {
    private OutputFiles() {
    }

    /**
     * Creates the output "base + ext" (ext with its dot, e.g. ".jpeg") and returns its content
     * URI, or null when the media store refuses it.
     */
    public static Uri createOutputUri(Context context, String base, String ext) {
        String name = base + ext;
        String tree = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(PickerResultCallback.OUTPUT_FOLDER_KEY, null);
        // tree is the stored tree Uri string; null means no folder was picked.
        if (tree != null) {
            try {
                Uri treeUri = Uri.parse(tree);
                // A tree Uri grants access but is not itself a folder document. So the folder's
                // own document Uri is built from the tree document ID before a child is created in
                // it.
                Uri folderUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                Uri document = DocumentsContract.createDocument(context.getContentResolver(), folderUri, mimeType(ext), name);
                if (document != null) {
                    return document;
                }
            } catch (Exception e) {
                // The folder is gone or no longer writable: the media store takes the output.
                e.printStackTrace();
            }
        }
        // The PDF check ignores case, so ".PDF" also goes to Documents and the files collection.
        // Every other ext is filed as an image under Pictures.
        boolean isPdf = ".pdf".equalsIgnoreCase(ext);
        // The subfolder is the app's visible label.
        String folder = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String topFolder = isPdf ? Environment.DIRECTORY_DOCUMENTS : Environment.DIRECTORY_PICTURES;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType(ext));
        // From Android 10 the media store places the file by RELATIVE_PATH, such as
        // Pictures/<label>/photo.jpeg. Earlier versions need the folder made by hand and the
        // absolute path in the DATA column.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, topFolder + File.separator + folder);
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(topFolder), folder);
            dir.mkdirs();
            values.put(MediaStore.MediaColumns.DATA, new File(dir, name).getAbsolutePath());
        }
        Uri collection = isPdf ? MediaStore.Files.getContentUri("external") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            return context.getContentResolver().insert(collection, values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String mimeType(String ext) {
        // Matching ignores case, so ".JPG" gives image/jpeg, and any unlisted extension gets
        // application/octet-stream. ext must not be null.
        switch (ext.toLowerCase()) {
            case ".jpeg":
            case ".jpg":
                return "image/jpeg";
            case ".png":
                return "image/png";
            case ".webp":
                return "image/webp";
            case ".avif":
                return "image/avif";
            case ".pdf":
                return "application/pdf";
            default:
                return "application/octet-stream";
        }
    }
}
