/*
 * Sends one or more images to other apps through the system chooser. sharePaths turns file paths
 * into FileProvider Uris under this app's authority and then calls shareUris, which builds a
 * single or multiple send Intent with a read grant.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * Shares images through the system share sheet: file paths go out as FileProvider URIs, content
 * URIs as they are, each with a read grant.
 */
public final class ShareHelper {
    /**
     * The authority must match the FileProvider declared for the app, or getUriForFile cannot map
     * any path.
     */
    public static final String AUTHORITY = "zalbezo.avif.image.viewer.converter.pdf.provider";

    private ShareHelper() {
    }

    public static void sharePaths(Context context, ArrayList<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            try {
                uris.add(FileProvider.getUriForFile(context, AUTHORITY, new File(path)));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        shareUris(context, uris);
    }

    public static void shareUris(Context context, ArrayList<Uri> uris) {
        // With no Uris left, for example when every path failed, no chooser is shown.
        if (uris == null || uris.isEmpty()) {
            return;
        }
        Intent intent;
        // One image goes as ACTION_SEND with a single stream, and two or more go as
        // ACTION_SEND_MULTIPLE with a list.
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        // The read grant is also set on the chooser Intent, so the app picked from the chooser can
        // open the Uris.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooser);
    }
}
