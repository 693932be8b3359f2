/*
 * Checks every way the app hands AVIF images to ImageViewerActivity: a VIEW or SEND_MULTIPLE
 * intent to MainActivity, the open-image picker, a row on the Converted tab, a PNG on the to-AVIF
 * converter screen and a gallery row. Each test makes files under the temporary folder or the
 * media folder and launches the entry activity. It then takes the viewer intent that activity
 * started and builds ImageViewerActivity from it with Robolectric. Pages are read back as bitmaps
 * and compared by size and centre pixel with the source file. The viewer's details, share, delete
 * and convert buttons are then driven through their dialogs. NATIVE graphics mode makes Bitmap
 * hold real pixels, which these pixel checks need.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.conversion.ConversionTask;
import app.gallery.ConverterItemViewHolder;
import app.converter.ConvertedFragment;
import app.ui.ScreenHelpers;
import com.lowagie.text.pdf.PdfReader;
import host.DocumentsStandIn;
import host.HostSetup;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import media.MediaItem;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import storage.OutputFiles;
import zalbezo.avif.image.viewer.converter.pdf.services.ImageConversionService;

/** Jobs 2, 3 and 12: AVIF files handed in by an intent or picked with "open image" open in the image viewer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest extends HostTest {
    /** A file outside the media store, as a documents provider hands it out. */
    File doc(String name, int width, int height, int rgb) throws Exception {
        // Files go under Download in the temporary folder, outside the media folder, so they reach
        // the app only through DocumentsStandIn URIs. A name ending in .png makes a PNG; any other
        // name makes an AVIF.
        File file = new File(temp.getRoot(), "Download/" + name);
        return name.endsWith(".png") ? HostSetup.png(file, width, height, rgb) : HostSetup.avif(file, width, height, rgb);
    }

    MainActivity launch(Intent intent) {
        // setup() runs create, start and resume with the given intent, so MainActivity's intent
        // handling has run before idle().
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The viewer MainActivity started, built from the started intent. */
    static ImageViewerActivity viewer(Activity main) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a later call sees
        // the next start or null.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), started.getComponent().getClassName());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, started).setup().get();
        idle();
        return viewer;
    }

    /** The decoded bitmap of the shown page once the pager shows that position. */
    static Bitmap page(ImageViewerActivity viewer, int position) throws InterruptedException {
        // With smoothScroll false the page changes at once. The pager's first child is its inner
        // RecyclerView, and the test waits until a holder exists for the position.
        viewer.pagerHolder.viewPager.setCurrentItem(position, false);
        RecyclerView pages = (RecyclerView) viewer.pagerHolder.viewPager.getChildAt(0);
        waitFor(() -> pages.findViewHolderForAdapterPosition(position) != null);
        ImageViewerActivity.PageHolder holder = (ImageViewerActivity.PageHolder) pages.findViewHolderForAdapterPosition(position);
        // Fails unless the page's ImageView holds a bitmap.
        assertTrue(holder.image.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) holder.image.getDrawable()).getBitmap();
    }

    static void assertShows(Bitmap bitmap, File avif) throws Exception {
        BufferedImage decoded = HostSetup.decodeAvif(avif);
        assertEquals(decoded.getWidth(), bitmap.getWidth());
        assertEquals(decoded.getHeight(), bitmap.getHeight());
        // The alpha byte is masked off, so only RGB is compared, and only at the centre pixel.
        int expected = decoded.getRGB(decoded.getWidth() / 2, decoded.getHeight() / 2) & 0xffffff;
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xffffff;
        // Shifts 0, 8 and 16 test blue, green and red in turn, each allowed to differ by at most
        // 12. For example, expected 0xff0000 and shown 0xf40305 pass with differences of 5, 3 and
        // 11.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue("pixel " + Integer.toHexString(actual) + " vs " + Integer.toHexString(expected),
                    Math.abs(((actual >> shift) & 0xff) - ((expected >> shift) & 0xff)) <= 12);
        }
    }

    static Intent sendMultiple(Uri... uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*");
        // The URIs travel only as ClipData items, not as EXTRA_STREAM, and the first one starts
        // the clip. At least one URI is needed, because uris[0] is read.
        ClipData clip = ClipData.newRawUri(null, uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        intent.setClipData(clip);
        return intent;
    }

    /** Taps "open image", the first storage source, and answers the document picker with the file. */
    static void openImage(MainActivity main, File file) {
        // The button opens a list of sources, and item 0 leads to an ACTION_OPEN_DOCUMENT picker.
        // The picker is answered with RESULT_OK and the file's URI as data.
        main.binding.openImage.performClick();
        idle();
        // The sources list is an androidx AlertDialog, so it is fetched with ShadowDialog and
        // cast, not taken from ShadowAlertDialog.
        ListView sources = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(sources.getChildAt(0), 0, 0);
        idle();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(DocumentsStandIn.uri(file)));
        idle();
    }

    static String text(Dialog dialog, int id) {
        // The cast fails if id names a view that is not a TextView.
        return String.valueOf(((TextView) dialog.findViewById(id)).getText());
    }

    @Test
    public void viewIntentForAnAvifOpensTheViewerShowingIt() throws Exception {
        File avif = doc("photo.avif", 40, 30, 0xff0000);
        MainActivity main = launch(new Intent(Intent.ACTION_VIEW, DocumentsStandIn.uri(avif)));
        ImageViewerActivity viewer = viewer(main);
        // A single AVIF handed in gives a pager with one page.
        assertEquals(1, viewer.pagerHolder.viewPager.getAdapter().getItemCount());
        assertShows(page(viewer, 0), avif);
    }

    @Test
    public void sharedSetOpensAtTheFirstAvifAndTheViewerPagesDetailsSharesAndDeletes() throws Exception {
        File first = doc("first.avif", 40, 30, 0xff0000);
        File second = doc("second.avif", 64, 48, 0x0000ff);
        File png = doc("other.png", 20, 20, 0x00ff00);
        // The PNG comes first but is not an AVIF, so the viewer gets two pages and opens at
        // position 0, the first AVIF.
        MainActivity main = launch(sendMultiple(DocumentsStandIn.uri(png), DocumentsStandIn.uri(first),
                DocumentsStandIn.uri(second)));
        ImageViewerActivity viewer = viewer(main);
        assertEquals(2, viewer.pagerHolder.viewPager.getAdapter().getItemCount());
        assertEquals(0, viewer.pagerHolder.viewPager.getCurrentItem());
        assertShows(page(viewer, 0), first);

        assertShows(page(viewer, 1), second);

        // Waits until a dialog with a width field exists before reading its values.
        viewer.pagerHolder.details.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.width) != null);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("second.avif", text(details, R.id.name));
        assertEquals("AVIF", text(details, R.id.format));
        assertEquals("64", text(details, R.id.width));
        assertEquals("48", text(details, R.id.height));
        // 64 by 48 reduces by their common factor 16 to 4:3.
        assertEquals("4:3", text(details, R.id.aspect_ratio));
        details.dismiss();

        // Share sends only the current page, second.avif, as one ACTION_SEND wrapped in a chooser.
        viewer.pagerHolder.share.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(DocumentsStandIn.uri(second), send.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.pagerHolder.delete.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(viewer.getString(R.string.delete_images), String.valueOf(shadowOf(confirm).getMessage()));
        // Yes deletes the shown file, so the pager drops to one page and shows the remaining
        // first.avif.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> viewer.pagerHolder.viewPager.getAdapter().getItemCount() == 1);
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertShows(page(viewer, 0), first);

        // Deleting the last remaining page finishes the viewer.
        viewer.pagerHolder.delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(viewer::isFinishing);
        assertFalse(first.exists());
    }

    @Test
    public void openImageOpensThePickedAvifInTheViewer() throws Exception {
        File avif = doc("picked.avif", 40, 30, 0x00ff00);
        MainActivity main = launch();
        openImage(main, avif);
        ImageViewerActivity viewer = viewer(main);
        // The viewer's item path is the picked document URI as a string.
        assertEquals(DocumentsStandIn.uri(avif).toString(), ((MediaItem) viewer.mediaItems.get(0)).path);
        assertShows(page(viewer, 0), avif);
    }

    @Test
    public void noAvifHandedInAsksForOneAndOkFinishesOnlyWhenHandedByAnIntent() throws Exception {
        File png = doc("only.png", 20, 20, 0x00ff00);
        // A VIEW intent for a PNG starts no viewer and instead asks for an AVIF file. Because the
        // file came by intent, OK then finishes MainActivity.
        MainActivity main = launch(new Intent(Intent.ACTION_VIEW, DocumentsStandIn.uri(png)));
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.select_an_avif_file), String.valueOf(shadowOf(dialog).getMessage()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());

        MainActivity picking = launch();
        // The same PNG picked through open image brings the same message, but here OK only closes
        // the dialog and MainActivity stays open.
        openImage(picking, png);
        assertNull(shadowOf(picking).getNextStartedActivity());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.select_an_avif_file), String.valueOf(shadowOf(again).getMessage()));
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(picking.isFinishing());
        assertFalse(again.isShowing());
    }

    @Test
    public void convertingTheShownAvifStartsTheServiceOnItOrMakesAPdfOpenedInTheReader() throws Exception {
        File avif = doc("photo.avif", 40, 30, 0xff0000);
        Uri uri = DocumentsStandIn.uri(avif);
        ImageViewerActivity viewer = viewer(launch(new Intent(Intent.ACTION_VIEW, uri)));
        viewer.pagerHolder.convert.performClick();
        AlertDialog formats = ShadowAlertDialog.getLatestAlertDialog();
        // The format list has four entries. With none chosen, the positive button converts to
        // ".jpeg" and starts ImageConversionService with the URI in image_list and from_uri set.
        assertEquals(4, shadowOf(formats).getItems().length);
        formats.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent service = shadowOf(viewer).getNextStartedService();
        assertEquals(ImageConversionService.class.getName(), service.getComponent().getClassName());
        assertEquals(List.of(uri.toString()), service.getStringArrayListExtra("image_list"));
        assertEquals(".jpeg", service.getStringExtra("image_format"));
        assertTrue(service.getBooleanExtra("from_uri", false));

        viewer.pagerHolder.convert.performClick();
        formats = ShadowAlertDialog.getLatestAlertDialog();
        // Item 3 makes a PDF instead and opens PDFReader on it.
        shadowOf(formats).clickOnItem(3);
        formats.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda keep the intent. getNextStartedActivity removes it
        // from the queue, and a lambda cannot assign a local variable.
        Intent[] reader = new Intent[1];
        waitFor(() -> (reader[0] = shadowOf(viewer).getNextStartedActivity()) != null);
        assertEquals(PDFReader.class.getName(), reader[0].getComponent().getClassName());
        Uri pdf = reader[0].getParcelableExtra("file_uri");
        try (InputStream in = viewer.getContentResolver().openInputStream(pdf)) {
            // The single shown image becomes a one-page PDF, read back through the content
            // resolver with PdfReader.
            assertEquals(1, new PdfReader(in).getNumberOfPages());
        }
        // pref_string carries the viewer's pdfOutput value.
        assertEquals(viewer.pdfOutput, reader[0].getStringExtra("pref_string"));
    }

    @Test
    public void aConvertedPngFromTabTwoShowsDecodedWithItsSizeAndConvertsOnlyToAvif() throws Exception {
        // A PNG written to an output URI and then scanned becomes the only row of the Converted
        // tab, page 2 of the pager.
        Uri output = OutputFiles.createOutputUri(RuntimeEnvironment.getApplication(), "result", ".png");
        File png = doc("result.png", 50, 20, 0x00ff00);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(png.toPath()));
        }
        ConversionTask.scanSavedFile(RuntimeEnvironment.getApplication(), String.valueOf(output), ".png");
        MainActivity main = launch();
        main.binding.viewPager.setCurrentItem(2);
        idle();
        // The fragment is found by type among the fragment manager's fragments.
        RecyclerView rows = (RecyclerView) ((ConvertedFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConvertedFragment).findFirst().get()).binding.recyclerView;
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        ImageViewerActivity viewer = viewer(main);

        // 50 by 20 reduces by 10 to 5:2.
        assertShowsGreenPngConvertingOnlyToAvif(viewer, 0, 50, "5:2");
    }

    /** The page's PNG decoded (green, width wide), width and ratio in Details, and AVIF the only target. */
    static void assertShowsGreenPngConvertingOnlyToAvif(ImageViewerActivity viewer, int position, int width,
            String ratio) throws Exception {
        Bitmap shown = page(viewer, position);
        assertEquals(width, shown.getWidth());
        // The pixel must match 0x00ff00 exactly, with no tolerance, since PNG is lossless.
        assertEquals(0x00ff00, shown.getPixel(width / 2, shown.getHeight() / 2) & 0xffffff);
        viewer.pagerHolder.details.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.width) != null);
        assertEquals(String.valueOf(width), text(ShadowDialog.getLatestDialog(), R.id.width));
        assertEquals(ratio, text(ShadowDialog.getLatestDialog(), R.id.aspect_ratio));
        ShadowDialog.getLatestDialog().dismiss();
        // For a PNG the convert dialog must list only the avif string, compared item by item as
        // text.
        viewer.pagerHolder.convert.performClick();
        assertEquals(List.of(viewer.getString(R.string.avif)),
                Arrays.stream(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).map(String::valueOf)
                        .collect(Collectors.toList()));
    }

    @Test
    public void aPngTappedOnTheToAvifConverterScreenShowsDecodedWithItsSizeAndConvertsOnlyToAvif() throws Exception {
        File tiny = doc("tiny.png", 30, 20, 0x00ff00);
        File wide = doc("wide.png", 50, 10, 0x00ff00);
        // ConverterTest helpers open the to_avif screen and pick both PNGs.
        ConverterActivity converter = ConverterTest.openConverter(R.id.to_avif);
        ConverterTest.pick(converter, tiny, wide);
        RecyclerView grid = (RecyclerView) converter.binding.imageRecycler;
        runUntil(() -> grid.getChildCount() == 2);
        ((ConverterItemViewHolder) grid.getChildViewHolder(grid.getChildAt(1))).actionView.performClick();
        // Tapping the action view of item 1, wide.png at 50 by 10, opens the viewer at position 1.
        // 50:10 reduces to 5:1.
        assertShowsGreenPngConvertingOnlyToAvif(viewer(converter), 1, 50, "5:1");
    }

    @Test
    public void detailsOfAGalleryImageShowItsLastModifiedDate() throws Exception {
        File photo = HostSetup.avif(new File(media, "Camera/a.avif"), 40, 30, 0xff0000);
        HostSetup.avif(new File(media, "Camera/b.avif"), 40, 30, 0x0000ff);
        // b keeps the later time at which it was written, and the grid shows a in row 1, the row
        // tapped below.
        photo.setLastModified(1_100_000_000_000L);
        MainActivity main = launch();
        GalleryTabsTest.imagesTab(main, 2).getChildAt(1).performClick();
        ImageViewerActivity viewer = viewer(main);
        viewer.pagerHolder.details.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.width) != null);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("a.avif", text(details, R.id.name));
        assertTrue(details.findViewById(R.id.last_modified).isShown());
        // The shown date must equal ScreenHelpers.formatDate applied to the same millisecond
        // value.
        assertEquals(ScreenHelpers.formatDate(1_100_000_000_000L), text(details, R.id.last_modified));
    }
}
