/*
 * Callback passed through ConvertTask.loadFiles; it receives a boolean and a Uri.
 */
package app.conversion;

import android.net.Uri;

public interface ResultCallback {
    void onResult(boolean z, Uri uri);
}
