/*
 * Shows the shared image list one page at a time in a ViewPager2, opening at the stored index.
 * Each page reads its bytes from a file path or a content Uri and decodes them when bound. The
 * otherFormat extra picks the decoder and the conversion direction for the whole list. Details are
 * gathered on a worker thread by DetailsTask. A conversion starts either ImageConversionService or
 * the PDF helper. The activity is also its own broadcast handler: handleIntent updates the
 * progress dialog while "converting" arrives and shows the result for any other action.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belremex.bartoshyk.avif.coder.HeifCoder;

import app.ads.AdHelper;
import app.callbacks.OwnerCallback;
import app.conversion.IntentHandler;
import app.conversion.MainThreadExecutor;
import app.document.DocumentResolver;
import app.document.UriDocument;
import util.DocumentQueries;
import media.MediaItem;
import app.state.AppState;
import app.storage.DataHolder;
import app.ui.ScreenHelpers;
import app.ui.dialogs.FormatChoiceListener;
import app.ui.listeners.ImageViewerActionListener;
import app.ui.listeners.ImageViewerDialogListener;

import app.compat.CompatActivity;
import base.EventReceiver;

import receivers.ReceiverFactory;

import zalbezo.avif.image.viewer.converter.pdf.databinding.ActivityImageViewerBinding;
import zalbezo.avif.image.viewer.converter.pdf.services.ImageConversionService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The image viewer: pages through the shared viewer list (AppState.images, opened at
 * AppState.currentIndex) and decodes each page, AVIF through HeifCoder and, for JPG/PNG/WEBP
 * files ("other_format", from the Converted tab or the converter screen), through BitmapFactory. The current
 * image can be shared, deleted after confirmation, shown with its details and converted.
 */
public class ImageViewerActivity extends CompatActivity implements View.OnClickListener, FormatChoiceListener, IntentHandler {
    /**
     * Both activity and host point to this instance; they are set in onCreate.
     */
    public ImageViewerActivity activity;
    public ImageViewerActivity host;
    public ActivityImageViewerBinding pagerHolder;
    // The shown items (MediaItem).
    public ArrayList mediaItems;
    /**
     * The flag comes from the intent's other_format extra and is false by default, so the list is
     * treated as AVIF unless the caller says otherwise.
     */
    public boolean otherFormat;
    public AdHelper adHelper;
    // The output folder row of the format dialog uses this picker.
    public DataHolder picker;
    // The "converting" progress dialog of a conversion started here.
    public DataHolder progressHolder;
    public EventReceiver convertingReceiver;
    public EventReceiver finishedReceiver;
    // The converted-files record of the PDF made here; passed to PDFReader as "pref_string".
    public String pdfOutput;
    // Name, size, format, last modified, width, height and aspect ratio of the current image.
    public String[] imageDetails;
    // Set when the width and height could not be read, so the dialog leaves those rows out.
    public boolean hideSizeDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.pagerHolder = ActivityImageViewerBinding.inflate(getLayoutInflater());
        setContentView(this.pagerHolder.root);

        this.activity = this;
        this.host = this;
        this.otherFormat = getIntent().getBooleanExtra("other_format", false);
        this.picker = new DataHolder(this);
        this.adHelper = new AdHelper(this.activity, 23);

        // Both receivers hand their intents to this activity's handleIntent, which tells them
        // apart by action.
        this.convertingReceiver = ReceiverFactory.create(this);
        this.finishedReceiver = ReceiverFactory.create(this);

        this.pagerHolder.close.setOnClickListener(this);
        this.pagerHolder.details.setOnClickListener(this);
        this.pagerHolder.convert.setOnClickListener(this);
        this.pagerHolder.share.setOnClickListener(new ImageViewerActionListener(this, 0));
        this.pagerHolder.delete.setOnClickListener(new ImageViewerActionListener(this, 1));

        // The viewer keeps AppState's list object itself, so it pages through the same items the
        // caller stored.
        this.mediaItems = AppState.getInstance().images;
        if (this.mediaItems == null || this.mediaItems.isEmpty()) {
            // Nothing to show: OK closes the viewer.
            ScreenHelpers.showMessage(this.activity, getString(R.string.no_image_to_show), getString(R.string.ok), "",
                    new ImageViewerDialogListener(this, 0), null, false);
            // Returning before the adapter is set leaves the pager empty. currentItem then returns
            // null, and the details, convert, and PDF actions do nothing.
            return;
        }
        this.pagerHolder.viewPager.setAdapter(new PageAdapter(this));
        int index = AppState.getInstance().currentIndex;
        // Page 0 is the pager's default, so only a later index needs setting. An index outside the
        // list leaves the first page showing, and false skips the scroll animation.
        if (index > 0 && index < this.mediaItems.size()) {
            this.pagerHolder.viewPager.setCurrentItem(index, false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.pagerHolder.close) {
            finish();
            return;
        }
        // Details and convert both act on the page currently shown; with no valid page, the tap is
        // ignored.
        MediaItem item = currentItem();
        if (item == null) {
            return;
        }
        if (view == this.pagerHolder.details) {
            // The details are read in the background; AdHelper 13 then dismisses the progress
            // dialog and shows them.
            AdHelper progress = ScreenHelpers.showProgress(this.activity, getString(R.string.proccessing));
            // DetailsTask fills imageDetails off the main thread while the progress dialog shows.
            MainThreadExecutor.executeInBackground(new DetailsTask(this, item), new AdHelper(progress, this, 13));
        } else if (view == this.pagerHolder.convert) {
            // An AVIF image converts to JPG/PNG/WEBP/PDF, a JPG/PNG/WEBP image to AVIF.
            ScreenHelpers.showFormatDialog(this.host, this.picker, this, this.otherFormat);
        }
    }

    /**
     * Format 3 makes a PDF of the current image through ScreenHelpers.convertToPdf (DispatchTask 20 records it and
     * AdHelper 12 opens it); any other format converts it with ImageConversionService.
     */
    @Override
    public void onFormatChosen(int format) {
        MediaItem item = currentItem();
        if (item == null) {
            return;
        }
        if (format == 3) {
            ScreenHelpers.convertToPdf(this.activity, new OwnerCallback(this));
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(item.path);
        Intent serviceIntent = new Intent(this.activity, ImageConversionService.class);
        serviceIntent.putStringArrayListExtra("image_list", paths);
        // Only a plain file path is sent with from_uri false; every other path is sent as a Uri.
        serviceIntent.putExtra("from_uri", !item.isFilePath);
        serviceIntent.putExtra("image_format", ScreenHelpers.formatExtension(format));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
        if (this.progressHolder == null) {
            this.progressHolder = new DataHolder((Activity) this);
        }
        ImageConversionService.suppressBroadcast = false;
        this.progressHolder.showDialog();
    }

    /**
     * "converting" updates the progress dialog; "finished_conversion" closes it and shows the
     * result, as the converter screen does.
     */
    @Override
    public void handleIntent(Intent intent) {
        // A null intent is ignored.
        if (intent == null) return;
        if ("converting".equals(intent.getAction())) {
            String msg = intent.getStringExtra("converting_message");
            if (this.progressHolder != null) {
                this.progressHolder.setDialogMessage(msg);
                Dialog dialog = (Dialog) this.progressHolder.name;
                // A dialog that was dismissed or never shown, for example after the screen was
                // paused, is shown again when the next progress update arrives.
                if (dialog == null || !dialog.isShowing()) {
                    this.progressHolder.showDialog();
                }
            } else {
                this.progressHolder = new DataHolder((Activity) this);
                this.progressHolder.showDialog();
            }
        } else {
            if (this.progressHolder != null) {
                ((Dialog) this.progressHolder.name).dismiss();
            }
            // The converted state is flagged both in ScreenHelpers and in AppState before the
            // result dialog opens.
            ScreenHelpers.setConvertedUpdate(this.activity, true);
            AppState.getInstance().converted = true;
            ScreenHelpers.showDoneDialog(this.activity, intent.getStringExtra("converted_message"), false);
            if (this.adHelper != null) {
                this.adHelper.maybeShowInterstitial(null);
            }
        }
    }

    /**
     * Returns null when the list is missing or the pager position is outside the list, so callers
     * never index past its end.
     */
    public MediaItem currentItem() {
        if (this.mediaItems == null) {
            return null;
        }
        int position = this.pagerHolder.viewPager.getCurrentItem();
        if (position < 0 || position >= this.mediaItems.size()) {
            return null;
        }
        return (MediaItem) this.mediaItems.get(position);
    }

    /**
     * The file's bytes: a file path is read directly, anything else through the content resolver.
     * Null when it cannot be read.
     */
    public byte[] readBytes(MediaItem item) {
        try {
            // isFilePath decides how the item is opened: a FileInputStream for a plain path, or
            // the content resolver for a parsed Uri.
            InputStream in = item.isFilePath
                    ? new FileInputStream(item.path)
                    : getContentResolver().openInputStream(Uri.parse(item.path));
            // openInputStream can return null, and that case is treated like an unreadable file.
            if (in == null) {
                return null;
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // The stream is copied 8192 bytes at a time until read returns -1 at its end.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toByteArray();
            } finally {
                // The stream is closed even when a read throws.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JPG/PNG/WEBP files decode with BitmapFactory, everything else is AVIF and
     * decodes with HeifCoder. Null when the image cannot be decoded.
     */
    public Bitmap decodeImage(MediaItem item) {
        byte[] bytes = readBytes(item);
        if (bytes == null) {
            return null;
        }
        // The choice of decoder follows the list-wide flag, not each file's own extension.
        if (this.otherFormat) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        try {
            HeifCoder coder = new HeifCoder();
            // Bytes that HeifCoder does not accept produce null and are not passed to decode.
            if (coder.isSupportedImage(bytes)) {
                return coder.decode(bytes);
            }
        } catch (NoSuchMethodError | NoClassDefFoundError | UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills imageDetails and hideSizeDetails for the item. Runs on the worker thread.
     */
    public void loadImageDetails(MediaItem item) {
        String name;
        long size;
        long modified = 0;
        // A plain file gives its name, length, and lastModified (already in milliseconds) through
        // File.
        if (item.isFilePath) {
            File file = new File(item.path);
            name = file.getName();
            size = file.length();
            modified = file.lastModified();
        } else {
            Uri uri = Uri.parse(item.path);
            UriDocument document = DocumentResolver.resolve(this, uri);
            name = document.getDisplayName();
            size = document.getSize();
            // A media store row carries date_modified in seconds, a document last_modified in ms.
            boolean mediaStore = MediaStore.AUTHORITY.equals(uri.getAuthority());
            modified = DocumentQueries.queryForLong(this, uri, mediaStore ? "date_modified" : "last_modified")
                    * (mediaStore ? 1000 : 1);
        }
        // A missing name becomes "", so extensionOf and the details array always receive a string.
        if (name == null) {
            name = "";
        }
        String extension = ScreenHelpers.extensionOf(name);
        // A leading dot is dropped and the rest is uppercased with Locale.ROOT, so ".avif" gives
        // "AVIF" and "png" gives "PNG" whatever the device language.
        String format = extension.startsWith(".") ? extension.substring(1).toUpperCase(Locale.ROOT) : extension.toUpperCase(Locale.ROOT);

        int width = 0;
        int height = 0;
        byte[] bytes = readBytes(item);
        if (bytes != null) {
            if (this.otherFormat) {
                // inJustDecodeBounds reads only the header sizes without allocating pixels. When
                // BitmapFactory cannot read the header it reports -1, which counts as unknown
                // below.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                width = options.outWidth;
                height = options.outHeight;
            } else {
                try {
                    // A null size from HeifCoder leaves width and height at 0.
                    Size imageSize = new HeifCoder().getSize(bytes);
                    if (imageSize != null) {
                        width = imageSize.getWidth();
                        height = imageSize.getHeight();
                    }
                } catch (NoSuchMethodError | NoClassDefFoundError | UnsatisfiedLinkError | Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A zero or negative side means the size is unknown; the ratio then stays empty.
        this.hideSizeDetails = width <= 0 || height <= 0;
        String ratio = "";
        if (!this.hideSizeDetails) {
            // Both sides are positive here, so the divisor is at least 1. For example, 1920x1080
            // has divisor 120 and gives "16:9".
            int divisor = greatestCommonDivisor(width, height);
            ratio = (width / divisor) + ":" + (height / divisor);
        }
        // The size is formatted with Android's Formatter, for example as kB or MB. Width and
        // height are stored as text even when they are 0.
        this.imageDetails = new String[]{
                name,
                Formatter.formatFileSize(this, size),
                format,
                modified > 0 ? ScreenHelpers.formatDate(modified) : "",
                String.valueOf(width),
                String.valueOf(height),
                ratio
        };
    }

    /**
     * Euclid's algorithm: for 1920 and 1080 the remainders run 840, 240, 120, 0, so it returns
     * 120.
     */
    public static int greatestCommonDivisor(int a, int b) {
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return a;
    }

    @Override
    public void onResume() {
        // The receivers are registered before super.onResume and removed again in onPause, as in
        // the converter screen.
        registerConversionReceivers(this.finishedReceiver, this.convertingReceiver);
        super.onResume();
    }

    @Override
    public void onPause() {
        unregisterConversionReceivers(this.finishedReceiver, this.convertingReceiver);
        super.onPause();
    }

    /**
     * Reads the details of one image for the details dialog.
     */
    public static final class DetailsTask implements Runnable {
        public final ImageViewerActivity activity;
        public final MediaItem item;

        public DetailsTask(ImageViewerActivity activity, MediaItem item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void run() {
            // The results go into the activity's fields rather than a return value, for the
            // completion callback to read.
            activity.loadImageDetails(item);
        }
    }

    /**
     * One full page per item of the viewer list, decoded when the page is bound.
     */
    public static final class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        public final ImageViewerActivity activity;

        public PageAdapter(ImageViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_viewer_page, parent, false));
        }

        @Override
        public void onBindViewHolder(PageHolder holder, int position) {
            // Each bind decodes again from the file's bytes; nothing is cached between binds.
            Bitmap bitmap = activity.decodeImage((MediaItem) activity.mediaItems.get(position));
            holder.image.setImageBitmap(bitmap);
            // A null bitmap clears the image view and shows the page's error text.
            holder.error.setVisibility(bitmap == null ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero pages.
            return activity.mediaItems == null ? 0 : activity.mediaItems.size();
        }
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView error;

        public PageHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.page_image);
            this.error = view.findViewById(R.id.page_error);
        }
    }
}
