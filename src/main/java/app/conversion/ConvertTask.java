/*
 * Carries the state of one background file-loading run: the owning activity, a finished flag, a
 * results list, the progress dialog and an output Uri. loadFiles builds a FileLoadTask and an
 * AdHelper, gives both this object and the caller's callback, and passes the pair to
 * MainThreadExecutor.executeInBackground.
 */
package app.conversion;

import android.app.Activity;
import android.net.Uri;

import app.ads.AdHelper;
import app.compat.CompatActivity;
import tasks.FileLoadTask;

import java.util.ArrayList;

public final class ConvertTask {

    public final Activity activity;
    public boolean finished = false;
    public ArrayList results = new ArrayList();

    /**
     * ProgressTask creates this, and kind 0 fills it only while it is null; later kinds change its
     * message.
     */
    public AdHelper progressDialog;
    public Uri outputUri;
    public boolean cancelled;


    public ConvertTask(CompatActivity activity) {
        this.activity = activity;
    }

    public final void loadFiles(
            ArrayList items,
            String prefix,
            int fileType,
            String path,
            ResultCallback callback) {

        FileLoadTask fileLoadTask =
                new FileLoadTask(
                        this,
                        items,
                        prefix,
                        fileType,
                        path,
                        callback
                );

        AdHelper adHelper =
                new AdHelper(
                        this,
                        20,
                        callback
                );

        MainThreadExecutor.executeInBackground(
                fileLoadTask,
                adHelper
        );
    }

}
