/*
 * Lets the user pick a set of files and convert them in one direction, chosen once from
 * AppState.format when the screen is created. Picking goes through DataHolder's storage dialog
 * into ConverterFilePickListener, which updates the ConverterViewModel list.
 * ConverterResultListener observes that list and redraws the grid. The convert button either asks
 * the user to pick first or opens the format dialog. Conversions run in ImageConversionService,
 * whose broadcasts arrive through two receivers that are registered only between onResume and
 * onPause.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.ads.AdHelper;
import app.gallery.ConvertedAdapter;
import media.MediaItem;
import app.state.AppState;
import app.storage.DataHolder;
import app.ui.ScreenHelpers;
import app.ui.listeners.ConverterFilePickListener;
import app.ui.listeners.ConverterResultListener;
import app.ui.listeners.FinishActivityListener;

import app.compat.CompatActivity;
import base.EventReceiver;

import receivers.ReceiverFactory;

import viewmodel.ConverterViewModel;

import zalbezo.avif.image.viewer.converter.pdf.databinding.ActivityConverterBinding;
import zalbezo.avif.image.viewer.converter.pdf.services.ImageConversionService;

import java.util.ArrayList;

/**
 * The converter screen. The direction comes from AppState.format: 5 converts AVIF files to
 * JPG/PNG/WEBP or one PDF, 6 converts JPG/PNG/WEBP files to AVIF. Files are picked through the
 * storage-source dialog, shown as a grid with their count, can be removed one by one, and are
 * converted in the chosen format by ImageConversionService (or into a PDF through ScreenHelpers.convertToPdf).
 */
public class ConverterActivity extends CompatActivity implements View.OnClickListener {
    public ActivityConverterBinding binding;
    /**
     * Both activity and host point to this instance; they are set in onCreate.
     */
    public ConverterActivity activity;
    public ConverterActivity host;
    public ConverterViewModel viewModel;
    // Receives the picked files, filters them by direction and shows conversion progress.
    public ConverterFilePickListener helper;
    // The storage-source dialog and document pickers.
    public DataHolder picker;
    // The "converting" progress dialog, created on the first progress update or conversion.
    public DataHolder progressHolder;
    public AdHelper adHelper;
    public ConvertedAdapter adapter;
    // The picked files (MediaItem), as last shown.
    public ArrayList images = new ArrayList();
    public int format;
    // The converted-files record of the PDF made here; passed to PDFReader as "pref_string".
    public String pdfOutput;
    public EventReceiver convertingReceiver;
    public EventReceiver finishedReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ActivityConverterBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);

        this.activity = this;
        this.host = this;
        // The direction is read only once, so later changes to AppState.format do not affect a
        // screen that is already open.
        this.format = AppState.getInstance().format;
        setTitle(this.format == 6 ? R.string.converter_to_avif : R.string.converter_avif_to);

        this.viewModel = new ViewModelProvider(this).get(ConverterViewModel.class);
        this.helper = new ConverterFilePickListener(this);
        // The pickers register their result launchers, which must happen here in onCreate.
        this.picker = new DataHolder(this);

        // Every change of the picked list redraws the grid, the empty text and the count.
        this.viewModel.selectedImages.observe(this, new ConverterResultListener(this));

        // Progress broadcasts go to the pick helper, and the finished broadcast goes to a
        // ConverterResultListener.
        this.convertingReceiver = ReceiverFactory.create(this.helper);
        this.finishedReceiver = ReceiverFactory.create(new ConverterResultListener(this));

        this.adHelper = new AdHelper(this.activity, 23);

        this.binding.pickFiles.setOnClickListener(this);
        this.binding.convertFiles.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == this.binding.pickFiles) {
            // The dialog names the files of the current direction; the picked ones reach
            // helper.onFilesPicked.
            String files = this.format == 6
                    ? getString(R.string.jpeg) + ", " + getString(R.string.png) + ", " + getString(R.string.webp)
                    : getString(R.string.avif);
            this.picker.showStorageDialog(String.format(getString(R.string.select_file_source), files), this.helper);
        } else if (view == this.binding.convertFiles) {
            // With nothing picked, conversion is not offered; instead the message names the file
            // types the current direction expects.
            if (this.images == null || this.images.isEmpty()) {
                String files = this.format == 6
                        ? getString(R.string.jpeg) + ", " + getString(R.string.png) + ", " + getString(R.string.webp)
                        : getString(R.string.avif);
                ScreenHelpers.showMessage(this.activity, String.format(getString(R.string.select_a_file), files),
                        getString(R.string.okay), "", new FinishActivityListener(this, 2), null, false);
            } else if (this.format == 6) {
                // To AVIF: the format dialog offers AVIF only.
                ScreenHelpers.showFormatDialog(this.host, this.picker, this.helper, true);
            } else {
                // From AVIF: JPG, PNG, WEBP or PDF; PDF goes through ScreenHelpers.convertToPdf.
                ScreenHelpers.showFormatDialog(this.host, this.picker, new ConverterResultListener(this), false);
            }
        }
    }

    /**
     * Starts ImageConversionService for every picked file with the given extension, like the main
     * screen does for its selection, and shows the progress dialog. The picked files are document
     * URIs.
     */
    public static void startConversion(ConverterActivity activity, String extension) {
        // The paths keep the order in which the files are shown.
        ArrayList<String> paths = new ArrayList<>();
        for (Object item : activity.images) {
            paths.add(((MediaItem) item).path);
        }

        Intent serviceIntent = new Intent(activity.activity, ImageConversionService.class);
        serviceIntent.putStringArrayListExtra("image_list", paths);
        // from_uri is always true here; the viewer instead sets it from each item's isFilePath.
        serviceIntent.putExtra("from_uri", true);
        serviceIntent.putExtra("image_format", extension);

        // From Android O, a service started for background work has to go foreground, so
        // startForegroundService is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.activity.startForegroundService(serviceIntent);
        } else {
            activity.activity.startService(serviceIntent);
        }

        // A single progress dialog holder is created on the first conversion and reused for later
        // ones.
        if (activity.progressHolder == null) {
            activity.progressHolder = new DataHolder((Activity) activity.activity);
        }
        // The flag is reset to false before each run.
        ImageConversionService.suppressBroadcast = false;
        activity.progressHolder.showDialog();
    }

    @Override
    public void onResume() {
        // The receivers only listen while the screen is in the foreground.
        registerConversionReceivers(this.finishedReceiver, this.convertingReceiver);
        super.onResume();
    }

    @Override
    public void onPause() {
        // This undoes the registration made in onResume; each resume registers the receivers
        // again.
        unregisterConversionReceivers(this.finishedReceiver, this.convertingReceiver);
        super.onPause();
    }
}
