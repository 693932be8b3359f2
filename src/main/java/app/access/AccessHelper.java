/*
 * Gates image access behind the platform's runtime permission, and removes documents the user
 * confirmed. requestAccess either answers at once or queues the callback on a CompatActivity,
 * whose permission result later empties the queue. STORAGE_REQUEST ties the request to that
 * handler. processDocument picks a deletion route from the URI's form. It then flags the converted
 * list for reload and runs the caller's callback, whether or not the deletion worked.
 */
package app.access;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.compat.CompatActivity;
import app.conversion.ToggleCallback;
import app.ui.ScreenHelpers;
import dispatch.CallbackHolder;

import java.io.File;

/**
 * Storage access for the screens: the permission to read the device's images, and the deletion
 * of a document the user confirmed.
 */
public final class AccessHelper {
    /**
     * The request code that CompatActivity.onRequestPermissionsResult matches; both ends share
     * this constant.
     */
    public static final int STORAGE_REQUEST = 101;

    private AccessHelper() {
    }

    /**
     * Answers at once when the images may already be read; otherwise asks for the permission and
     * the activity hands the answer to the callback (CompatActivity.onRequestPermissionsResult).
     * While a request is open, later callers wait for its answer instead of asking again.
     */
    public static void requestAccess(Activity activity, ToggleCallback callback) {
        // From TIRAMISU on, images need READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onToggled(true);
            return;
        }
        if (activity instanceof CompatActivity) {
            // asking is computed before this callback is added. An empty queue means no request is
            // open, so this caller starts one. Example: two calls in a row queue two callbacks but
            // issue only one request.
            boolean asking = !((CompatActivity) activity).pendingToggles.isEmpty();
            ((CompatActivity) activity).pendingToggles.add(callback);
            if (asking) {
                return;
            }
        }
        // An activity that is not a CompatActivity gets the request but has no queue, so its
        // callback is not answered by CompatActivity's handler.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, STORAGE_REQUEST);
    }

    /**
     * Deletes the document (a file, a document-provider or a media-store URI), marks the
     * converted list for a refresh, which drops the record of the vanished file, and then runs the
     * callback.
     */
    public static void processDocument(Activity activity, Uri uri, CallbackHolder callback) {
        if (uri != null) {
            ContentResolver resolver = activity.getContentResolver();
            try {
                // A file: URI is deleted directly on disk. A document-provider URI goes through
                // DocumentsContract, and anything else goes through the resolver.
                if ("file".equals(uri.getScheme())) {
                    new File(uri.getPath()).delete();
                } else if (DocumentsContract.isDocumentUri(activity, uri)) {
                    DocumentsContract.deleteDocument(resolver, uri);
                } else {
                    resolver.delete(uri, null, null);
                }
            } catch (Exception e) {
                // A failure is only logged, so the refresh flag and the callback below still run.
                e.printStackTrace();
            }
        }
        // This runs even for a null uri or a failed deletion.
        ScreenHelpers.setConvertedUpdate(activity, true);
        if (callback != null) {
            callback.onFinished();
        }
    }
}
