/*
 * Builds one PDF from a list of picked images on a worker thread, then reports back to the main
 * thread. The run first posts the progress dialog. It then asks OutputFiles for a destination Uri.
 * Next it decodes each item, re-encodes it as JPEG and adds it as a full page. When every page is
 * written, it stores the Uri on the ConvertTask and posts the finished state. Any exception, or a
 * list with no decodable image, deletes the destination instead of reporting it.
 */
package tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import app.conversion.ConvertTask;
import app.conversion.ProgressTask;
import app.conversion.ResultCallback;
import common.ImageDecoding;
import media.MediaItem;
import storage.OutputFiles;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The background job of one images-to-PDF run (ConvertTask.loadFiles): writes the items, in
 * order, one image per page with the page the image's size, into a new PDF named prefix + ".pdf"
 * (OutputFiles: the chosen output folder, else the media store), with OpenPDF. It shows the
 * progress dialog first (ProgressTask 0) and, when the PDF is written, sets task.outputUri and
 * marks the run finished (ProgressTask 1). Images that can't be decoded are left out; a run with
 * no page leaves no file.
 */
public final class FileLoadTask implements Runnable {
    public final ConvertTask task;
    public final ArrayList items;
    public final String prefix;
    public final int fileType;
    // The output folder the caller read (a tree Uri string, or null); OutputFiles reads the same
    // setting.
    public final String path;
    public final ResultCallback callback;

    public FileLoadTask(ConvertTask task, ArrayList items, String prefix, int fileType, String path, ResultCallback callback) {
        this.task = task;
        this.items = items;
        this.prefix = prefix;
        this.fileType = fileType;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        // ProgressTask works on the dialog, so it is posted to the main looper and not run on this
        // thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ProgressTask(this.task, 0));
        Activity activity = this.task.activity;
        // With no destination there is nothing to write or delete, so the run ends here.
        Uri output = OutputFiles.createOutputUri(activity, this.prefix, ".pdf");
        if (output == null) {
            return;
        }
        Document document = null;
        try {
            OutputStream stream = activity.getContentResolver().openOutputStream(output);
            for (Object object : this.items) {
                String source = ((MediaItem) object).path;
                // A path starting with "/" is read as a file path; anything else is treated as a
                // Uri string.
                Bitmap bitmap = source.startsWith("/")
                        ? ImageDecoding.decodeBitmapFromPath(activity, source)
                        : ImageDecoding.decodeBitmapFromUri(activity, source);
                if (bitmap == null) {
                    continue;
                }
                // The library's Image takes encoded bytes, so the decoded bitmap is compressed
                // again as JPEG at quality 100.
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
                Image image = Image.getInstance(jpeg.toByteArray());
                // The page is sized in points equal to the bitmap's pixels, so an 800x600 image
                // gets an 800x600-point page.
                Rectangle pageSize = new Rectangle(bitmap.getWidth(), bitmap.getHeight());
                // The document is opened only when the first image decodes, so that page takes its
                // size from that image. Later pages set their size before newPage, because the new
                // size applies to the page that newPage starts.
                if (document == null) {
                    document = new Document(pageSize, 0, 0, 0, 0);
                    PdfWriter.getInstance(document, stream);
                    document.open();
                } else {
                    document.setPageSize(pageSize);
                    document.newPage();
                }
                // The image is scaled to exactly the page size and placed at the lower-left
                // corner. With zero margins, it fills the page.
                image.scaleAbsolute(bitmap.getWidth(), bitmap.getHeight());
                image.setAbsolutePosition(0, 0);
                document.add(image);
            }
            // The document is still null here when no item decoded; only an opened document is
            // closed.
            if (document != null) {
                document.close();
            }
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the document sends a failed run into the delete branch below, even if some
            // pages were already written.
            document = null;
        }
        if (document == null) {
            // Nothing was written: the empty output is removed.
            try {
                activity.getContentResolver().delete(output, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // outputUri is set before ProgressTask 1 is posted, so the finished step can read it.
        this.task.outputUri = output;
        mainHandler.post(new ProgressTask(this.task, 1));
    }
}
