/*
 * Tests ConverterActivity, opened from the main screen's converter button in either direction:
 * AVIF to other formats, or other formats to AVIF. openConverter follows the real intent the main
 * screen sends, and pick answers the storage picker with a ClipData of document URIs. convert
 * chooses a format and runs ImageConversionService until its finished_conversion broadcast. The
 * tests check which picked files were accepted, what the selection count reads, which outputs were
 * written and the message shown.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.gallery.ConverterItemViewHolder;
import host.DocumentsStandIn;
import host.HostSetup;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import zalbezo.avif.image.viewer.converter.pdf.services.ImageConversionService;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConverterTest extends HostTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen's converter button, the direction option, and the ConverterActivity the app starts. */
    static ConverterActivity openConverter(int option) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        main.get().binding.converter.performClick();
        // option is the view id of the direction in the dialog, R.id.avif_to or R.id.to_avif.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ConverterActivity.class.getName(), intent.getComponent().getClassName());
        // The main screen is paused and stopped before the converter is built, matching the
        // lifecycle of one activity covering another.
        main.pause().stop();
        ConverterActivity converter = Robolectric.buildActivity(ConverterActivity.class, intent).setup().get();
        idle();
        return converter;
    }

    /** Pick button, first entry of the storage dialog, and the system picker's answer with the files. */
    static void pick(ConverterActivity converter, File... files) {
        converter.binding.pickFiles.performClick();
        // The storage dialog is an AppCompat AlertDialog rather than the platform one, so its list
        // is read through that class.
        ListView sources = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 is clicked with a view taken from the adapter, the way a real tap on the first
        // entry reports it.
        sources.performItemClick(sources.getAdapter().getView(0, null, sources), 0, 0);
        Intent picker = shadowOf(converter).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The first file creates the ClipData and the rest are added as items, so files must hold
        // at least one file.
        ClipData clip = ClipData.newRawUri("picked", DocumentsStandIn.uri(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(DocumentsStandIn.uri(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Hands the picked URIs back as a RESULT_OK answer to the request the converter made.
        shadowOf(converter).receiveResult(picker, Activity.RESULT_OK, data);
    }

    static String count(ConverterActivity converter) {
        return ((TextView) converter.binding.selectedCountText).getText().toString();
    }

    /** Convert button, the format choice, and the service the app started, run to its end. */
    private void convert(ConverterActivity converter, int choice) throws InterruptedException {
        converter.binding.convertFiles.performClick();
        AlertDialog formats = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(formats).clickOnItem(choice);
        formats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ImageConversionService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(ImageConversionService.class, intent).create().startCommand(0, 1);
        // Matches any finished_conversion sent so far, so a second convert in the same test would
        // return at once.
        runUntil(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> "finished_conversion".equals(sent.getAction())));
    }

    private static String latestMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static File picture(File file, Bitmap.CompressFormat format, int rgb) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        // OR-ing in 0xff000000 makes the fill opaque; quality 100 keeps the colour as close as the
        // format allows.
        bitmap.eraseColor(0xff000000 | rgb);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    @Test
    public void avifToKeepsPickedAvifRemovesOneAndConvertsItToPng() throws Exception {
        File picked = temp.newFolder("picked");
        File red = HostSetup.avif(new File(picked, "red.avif"), 40, 30, 0xff0000);
        File blue = HostSetup.avif(new File(picked, "blue.avif"), 20, 20, 0x0000ff);
        File png = HostSetup.png(new File(picked, "other.png"), 10, 10, 0x00ff00);
        ConverterActivity converter = openConverter(R.id.avif_to);

        // In the AVIF-to direction the PNG is not accepted, so only red and blue are counted.
        pick(converter, red, png, blue);
        runUntil(() -> !count(converter).startsWith("0"));
        assertEquals("2 " + app.getString(R.string.selected), count(converter));

        RecyclerView grid = (RecyclerView) converter.binding.imageRecycler;
        runUntil(() -> grid.getChildCount() == 2);
        ((ConverterItemViewHolder) grid.getChildViewHolder(grid.getChildAt(1))).removeView.performClick();
        idle();
        assertEquals("1 " + app.getString(R.string.selected), count(converter));

        convert(converter, 1);
        assertEquals(List.of("red.png"), outputNames());
        Bitmap output = BitmapFactory.decodeFile(new File(outputs(), "red.png").getAbsolutePath());
        // The PNG keeps the source's 40x30 size.
        assertEquals("40x30", output.getWidth() + "x" + output.getHeight());
        // The result message counts the single converted image.
        assertEquals(app.getString(R.string.converted) + " 1 " + app.getString(R.string.image), latestMessage());
    }

    @Test
    public void toAvifConvertsPickedJpgAndWebpIntoRealAvifFiles() throws Exception {
        File picked = temp.newFolder("picked");
        File jpg = picture(new File(picked, "sea.jpg"), Bitmap.CompressFormat.JPEG, 0x0000ff);
        File webp = picture(new File(picked, "leaf.webp"), Bitmap.CompressFormat.WEBP_LOSSLESS, 0x00ff00);
        ConverterActivity converter = openConverter(R.id.to_avif);

        pick(converter, jpg, webp);
        runUntil(() -> !count(converter).startsWith("0"));
        assertEquals("2 " + app.getString(R.string.selected), count(converter));
        convert(converter, 0);

        // Both JPEG and WebP sources are written as AVIF under their base names.
        assertEquals(List.of("leaf.avif", "sea.avif"), outputNames());
        for (String name : outputNames()) {
            BufferedImage decoded = HostSetup.decodeAvif(new File(outputs(), name));
            assertEquals(name, "24x16", decoded.getWidth() + "x" + decoded.getHeight());
        }
        BufferedImage leaf = HostSetup.decodeAvif(new File(outputs(), "leaf.avif"));
        // The green byte of the centre pixel must be above 0xc0, which the flat green source keeps
        // through AVIF encoding.
        assertTrue(Integer.toHexString(leaf.getRGB(12, 8)), (leaf.getRGB(12, 8) & 0xff00) > 0xc000);
    }

    @Test
    public void nothingAcceptedOrNothingPickedAsksForAFileOfTheDirection() throws Exception {
        File png = HostSetup.png(temp.newFile("only.png"), 10, 10, 0x00ff00);
        ConverterActivity converter = openConverter(R.id.avif_to);
        String askAvif = String.format(app.getString(R.string.select_a_file), app.getString(R.string.avif));

        // Before anything is picked, convert asks for an AVIF file instead of starting a service.
        converter.binding.convertFiles.performClick();
        assertEquals(askAvif, latestMessage());
        Dialog asked = ShadowAlertDialog.getLatestAlertDialog();

        pick(converter, png);
        idle();
        // Picking only a PNG accepts nothing, and the picker answer itself opens a new dialog with
        // the same request.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != asked);
        assertEquals(askAvif, latestMessage());
        assertEquals("0 " + app.getString(R.string.selected), count(converter));
        assertTrue(outputNames().isEmpty());
    }
}
