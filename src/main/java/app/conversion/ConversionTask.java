/*
 * Converts one queued image in the background, saves the result through a content URI, then
 * advances the conversion service's queue. The request chooses the input by fromUri, a content URI
 * or a file path. It chooses the output by toAvif: AVIF requests write the bytes from
 * ImageDecoding.readBytes into a .avif file, and others decode a Bitmap and compress it for the
 * requested extension. Output names are the source's name without its last extension, or a
 * timestamped fallback. onPostExecute updates the service's progress notification and starts the
 * next task, or on the last image broadcasts completion and posts the finished notification.
 */
package app.conversion;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.converter.DispatchRunnable;
import app.document.UriDocument;

import androidx.core.app.NotificationCompat;

import common.ImageDecoding;

import app.document.DocumentResolver;

import zalbezo.avif.image.viewer.converter.pdf.R;
import zalbezo.avif.image.viewer.converter.pdf.services.ImageConversionService;

import model.ConversionRequest;

import tasks.TaskHolder;

import app.state.AppState;

import storage.OutputFiles;

import storage.FileStore;

import text.StringFormatter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ConversionTask extends AsyncTask<String, Void, String> {
    /**
     * Static and overwritten by each constructor, so every running task reports to the holder
     * passed most recently; onPostExecute reads it.
     */
    public static TaskHolder conversionService;
    public final Context context;
    public final ConversionRequest request;

    public ConversionTask(Context context, ConversionRequest imageConversionRequest, TaskHolder conversionService1) {
        this.context = context;
        this.request = imageConversionRequest;
        ConversionTask.conversionService = conversionService1;
    }

    /**
     * Example: /sdcard/a.b.png gives a.b. A name with no dot is kept whole. A path that does not
     * exist falls back to AVIF_CON_ plus the current milliseconds.
     */
    public static String getBaseName(String path) {
        String baseName = "AVIF_CON_" + System.currentTimeMillis();
        File file = new File(path);
        if (file.exists()) {
            String name = file.getName();
            baseName = name;
            if (name != null) {
                if (name.contains(".")) {
                    baseName = name.substring(0, name.lastIndexOf("."));
                }
            }
        }
        return baseName;
    }

    /**
     * Does nothing for an empty string. It registers the output with FileStore.prepareOutput,
     * passing its display name and size as text, only when the URI resolves to an existing
     * document.
     */
    public static void scanSavedFile(Context context, String uriStr, String ext) {
        if (!uriStr.isEmpty()) {
            UriDocument file = DocumentResolver.resolve(context, Uri.parse(uriStr));
            if (file.exists()) {
                FileStore.prepareOutput(context, uriStr, file.getDisplayName(), String.valueOf(file.getSize()), ext);
            }
        }
    }

    /**
     * Null bytes mean the read produced nothing, so a failure toast is posted to the main thread
     * instead of writing.
     */
    public final void saveBytes(byte[] bytes) throws IOException {
        if (bytes != null) {
            String filename;
            ConversionRequest conversionRequest = this.request;
            if (conversionRequest.fromUri) {
                filename = getFileNameFromUri(conversionRequest.source);
            } else {
                filename = getBaseName(conversionRequest.source);
            }
            Context context = this.context;
            // When no output URI can be created, nothing is written and no toast is shown.
            Uri uri = OutputFiles.createOutputUri(context, filename, ".avif");
            if (uri != null) {
                OutputStream stream = context.getContentResolver().openOutputStream(uri);
                try {
                    stream.write(bytes);
                    stream.flush();
                } finally {
                    stream.close();
                }
                // Runs after the stream is closed, so the written file is complete when its name
                // and size are queried.
                scanSavedFile(context, String.valueOf(uri), ".avif");
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, 1));
        }
    }

    /**
     * Same naming rule as getBaseName, but the name is the content resolver's display name for the
     * URI.
     */
    public final String getFileNameFromUri(String str) {
        String defaultName = "AVIF_CON_" + System.currentTimeMillis();
        UriDocument uriDoc = DocumentResolver.resolve(this.context, Uri.parse(str));
        String displayName = defaultName;
        if (uriDoc.exists()) {
            String name = uriDoc.getDisplayName();
            displayName = name;
            if (name != null) {
                if (name.contains(".")) {
                    displayName = name.substring(0, name.lastIndexOf("."));
                }
            }
        }
        return displayName;
    }

    public final void saveBitmap(Bitmap bitmap) throws IOException {
        int fmt = 0;
        if (bitmap != null) {
            String name;
            ConversionRequest conversionRequest = this.request;
            if (conversionRequest.fromUri) {
                name = getFileNameFromUri(conversionRequest.source);
            } else {
                name = getBaseName(conversionRequest.source);
            }
            Context context = this.context;
            String ext = conversionRequest.extension;
            Uri uri = OutputFiles.createOutputUri(context, name, ext);
            OutputStream stream = context.getContentResolver().openOutputStream(uri);
            // Maps the extension to a compress format. .jpeg gives JPEG and .webp gives WEBP; .png
            // and any other extension, .jpg included, give PNG, while the file keeps the requested
            // extension.
            switch (ext) {
                case ".jpeg": fmt = 1; break;
                case ".png": fmt = 0; break;
                case ".webp": fmt = 2; break;
                default: fmt = -1;
            }
            Bitmap.CompressFormat format;
            switch (fmt) {
                case 0: format = Bitmap.CompressFormat.PNG; break;
                case 1: format = Bitmap.CompressFormat.JPEG; break;
                case 2: format = Bitmap.CompressFormat.WEBP; break;
                default: format = Bitmap.CompressFormat.PNG;  break;
            }
            try {
                // Quality 100 is the highest JPEG or WEBP setting; PNG ignores it.
                bitmap.compress(format, 100, stream);
                stream.flush();
            } finally {
                stream.close();
            }
            scanSavedFile(context, String.valueOf(uri), ext);
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, 0));
        }
    }

    @Override
    public String doInBackground(String... params) {
        try {
            byte[] data;
            Bitmap bitmap;
            ConversionRequest conversionRequest = this.request;
            boolean isConvert = conversionRequest.fromUri;
            String imageUri = conversionRequest.source;
            Context context = this.context;
            // URI requests decode with decodeBitmapFromUri. The file-path branch below differs
            // only by using decodeBitmapFromPath, and both read AVIF bytes the same way.
            if (isConvert) {
                if (!conversionRequest.toAvif) {
                    bitmap = ImageDecoding.decodeBitmapFromUri(context, imageUri);
                    saveBitmap(bitmap);
                    return null;
                } else {
                    data = ImageDecoding.readBytes(context, imageUri);
                    saveBytes(data);
                    return null;
                }
            } if (!conversionRequest.toAvif) {
                bitmap = ImageDecoding.decodeBitmapFromPath(context, imageUri);
                saveBitmap(bitmap);
                return null;
            } else {
                data = ImageDecoding.readBytes(context, imageUri);
                saveBytes(data);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed decode or save is told as an unreadable image is.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, 0));
            return null;
        }
    }

    @Override
    public void onPostExecute(String result) {
        TaskHolder serviceClient = conversionService;
        ImageConversionService service = (ImageConversionService) serviceClient.target;
        int nextIdx = service.currentIndex + 1;
        service.currentIndex = nextIdx;
        if (nextIdx < service.totalCount) {
            StringBuilder sb = new StringBuilder();
            sb.append(((ImageConversionService) serviceClient.target).serviceContext.getText(R.string.converting_image));
            sb.append(" (");
            sb.append(((ImageConversionService) serviceClient.target).currentIndex);
            sb.append("/");
            String notifText = StringFormatter.appendCountTail(sb, ((ImageConversionService) serviceClient.target).totalCount, ")");

            ImageConversionService conversionService1 = (ImageConversionService) serviceClient.target;
            NotificationManager nm = conversionService1.notificationManager;
            NotificationCompat.Builder notifBuilder = conversionService1.notificationBuilder;
            notifBuilder.setContentText(notifText);
            // Keeps each progress update from sounding or vibrating again.
            notifBuilder.setOnlyAlertOnce(true);
            Notification notification = notifBuilder.build();
            nm.notify(conversionService1.notificationId, notification);
            // A failed progress broadcast is only logged, so the next task still starts.
            try {
                ((ImageConversionService) serviceClient.target).broadcastProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageConversionService conversionService2 = (ImageConversionService) serviceClient.target;
            // The next task starts only if a task was set and pendingQueue has an entry at the new
            // index. Otherwise the chain stops without reaching the finish branch.
            if (conversionService2.conversionTask != null) {
                ArrayList requests = conversionService2.pendingQueue;
                if (requests != null) {
                    if (conversionService2.currentIndex < requests.size()) {
                        ImageConversionService conversionService3 = (ImageConversionService) serviceClient.target;
                        Context context = conversionService3.serviceContext;
                        ConversionRequest request = (ConversionRequest) conversionService3.pendingQueue.get(conversionService3.currentIndex);
                        ImageConversionService conversionService4 = (ImageConversionService) serviceClient.target;
                        // The new task is given the service's conversionCallback, which its
                        // constructor writes back into the static field.
                        ConversionTask conversionTask = new ConversionTask(context, request, conversionService4.conversionCallback);
                        conversionService4.conversionTask = conversionTask;
                        ((ImageConversionService) serviceClient.target).conversionTask.execute(new String[0]);
                        ((ImageConversionService) serviceClient.target).started = true;
                    }
                }
            }
        } else {
            // Last image: marks the app state as converted, clears started, broadcasts progress,
            // then sends finished_conversion with a message of the form converted N image.
            AppState.getInstance().converted = true;
            ImageConversionService conversionService5 = (ImageConversionService) serviceClient.target;
            conversionService5.started = false;
            conversionService5.broadcastProgress();
            ImageConversionService conversionService6 = (ImageConversionService) serviceClient.target;
            int finalCount = conversionService6.totalCount;
            StringBuilder textBuilder = new StringBuilder();
            textBuilder.append(conversionService6.serviceContext.getString(R.string.converted));
            textBuilder.append(" ");
            textBuilder.append(finalCount);
            textBuilder.append(" ");
            textBuilder.append(conversionService6.getString(R.string.image));
            String finalMsg = textBuilder.toString();
            Intent completionIntent = new Intent("finished_conversion");
            completionIntent.putExtra("converted_message", finalMsg);
            conversionService6.serviceContext.sendBroadcast(completionIntent);
            NotificationManager doneNm = ((ImageConversionService) serviceClient.target).serviceContext
                    .getSystemService(NotificationManager.class);
            ImageConversionService conversionService7 = (ImageConversionService) serviceClient.target;
            int fgId = conversionService7.foregroundId;
            NotificationCompat.Builder doneBuilder = conversionService7.notificationBuilder;
            doneBuilder.setAutoCancel(true);
            doneBuilder.setContentText(((ImageConversionService) serviceClient.target).serviceContext.getText(R.string.conversion_finished));
            // Removes the builder's action buttons before it is reposted as the finished notice.
            doneBuilder.mActions.clear();
            // The finished notice goes under foregroundId, while the progress notification under
            // notificationId is cancelled.
            doneNm.notify(fgId, doneBuilder.build());
            ImageConversionService conversionService8 = (ImageConversionService) serviceClient.target;
            conversionService8.notificationManager.cancel(conversionService8.notificationId);
            // After 4000 ms, a DispatchRunnable for the service holder with kind 5 runs on this
            // thread's looper, which is the main one here.
            new Handler().postDelayed(new DispatchRunnable(serviceClient, 5), 4000L);
        }
        super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {
    }
}
