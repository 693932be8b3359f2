/*
 * Runs the image-to-PDF conversion end to end, and PDFReader's password handling, with native
 * graphics. choosePdf selects every grid cell and picks PDF, then convertAllToPdf waits for the
 * intent that opens the result. The tests read that file back with the com.lowagie PdfReader to
 * list its page sizes. The locked-file tests write an encrypted PDF into the temporary folder,
 * open it in PDFReader, and answer its password dialog through enter.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.converter.AlbumImagesFragment;
import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import host.DocumentsStandIn;
import host.HostSetup;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import storage.FileStore;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfTest extends HostTest {
    /**
     * Read when the test instance is built, after Robolectric has set up the application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static RecyclerView grid(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlbumImagesFragment) {
                // Finds the grid by its view id inside the images page, rather than through that
                // page's binding.
                return fragment.getView().findViewById(R.id.recent_avif_rv);
            }
        }
        throw new AssertionError("no images tab");
    }

    /** Selects every shown image (newest first) and chooses PDF in the format dialog. */
    private static void choosePdf(MainActivity activity, int images) throws InterruptedException {
        RecyclerView grid = grid(activity);
        // Cells bind in the background; runUntil also drains follow-up main-thread tasks, so every
        // cell exists before the long clicks.
        runUntil(() -> grid.getChildCount() == images);
        for (int i = 0; i < images; i++) {
            // A long click selects the cell, and assertTrue checks that the click was handled.
            assertTrue(grid.getChildAt(i).performLongClick());
        }
        activity.binding.convertAll.performClick();
        AlertDialog formats = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(formats).clickOnItem(3);
        formats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Converts every shown image to PDF and returns the intent that opens the result. */
    private static Intent convertAllToPdf(MainActivity activity, int images) throws InterruptedException {
        choosePdf(activity, images);
        // peek leaves the intent in the queue, so getNextStartedActivity can still return it
        // afterwards.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent readerIntent(Uri uri, String record) {
        // Carries the extras PDFReader reads: the document URI, the flag saying it came from a
        // URI, and the saved record string, which the locked tests leave null.
        return new Intent(RuntimeEnvironment.getApplication(), PDFReader.class)
                .putExtra("file_uri", uri).putExtra("from_uri", true).putExtra("pref_string", record);
    }

    private static PDFReader open(Intent intent) {
        PDFReader reader = Robolectric.buildActivity(PDFReader.class, intent).setup().get();
        idle();
        return reader;
    }

    private static Dialog passwordDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.password));
        return dialog;
    }

    private static void enter(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.proceed).performClick();
        idle();
    }

    private static List<String> pageSizes(InputStream in) throws Exception {
        PdfReader pdf = new PdfReader(in);
        List<String> sizes = new ArrayList<>();
        // PDF pages are numbered from 1; each size is rounded points written as WxH, so a 30 by 40
        // image gives 30x40.
        for (int page = 1; page <= pdf.getNumberOfPages(); page++) {
            Rectangle size = pdf.getPageSize(page);
            sizes.add(Math.round(size.getWidth()) + "x" + Math.round(size.getHeight()));
        }
        pdf.close();
        return sizes;
    }

    /** A one-page PDF locked with the user password "secret", as a picked document. */
    private Uri lockedPdf() throws Exception {
        File file = temp.newFile("locked.pdf");
        Document document = new Document(new Rectangle(100, 50));
        try (FileOutputStream out = new FileOutputStream(file)) {
            PdfWriter writer = PdfWriter.getInstance(document, out);
            // Both a user and an owner password are set, and only the user password secret is ever
            // entered in the reader.
            writer.setEncryption("secret".getBytes(StandardCharsets.UTF_8), "owner".getBytes(StandardCharsets.UTF_8),
                    PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128);
            document.open();
            // The document needs content, because closing a document with no pages fails.
            document.add(new com.lowagie.text.Paragraph("locked"));
            document.close();
        }
        return DocumentsStandIn.uri(file);
    }

    @Test
    public void selectionConvertedToPdfGivesOnePageAnImageAndOpensInTheReader() throws Exception {
        File older = HostSetup.avif(new File(media, "Camera/wide.avif"), 64, 48, 0xff0000);
        HostSetup.avif(new File(media, "Camera/tall.avif"), 30, 40, 0x0000ff);
        // Made 100 s older, so wide comes second in the newest-first grid and becomes page 2: the
        // pages are tall 30x40, then wide 64x48.
        older.setLastModified(System.currentTimeMillis() - 100000);
        MainActivity activity = launch();

        Intent intent = convertAllToPdf(activity, 2);

        assertEquals(PDFReader.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("from_uri", false));
        Uri uri = intent.getParcelableExtra("file_uri");
        // Exactly one favourites record is saved: it starts with the URI plus FileStore.SEPARATOR,
        // ends with the .pdf name, and the reader intent carries the same string.
        List<String> records = FileStore.loadFavourites(app);
        assertEquals(1, records.size());
        assertEquals(records.get(0), intent.getStringExtra("pref_string"));
        assertTrue(records.get(0).startsWith(uri + FileStore.SEPARATOR));
        assertTrue(records.get(0).endsWith(".pdf"));
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals(List.of("30x40", "64x48"), pageSizes(in));
        }

        PDFReader reader = open(intent);
        // The indicator reads current/total: 1/2 on open and 2/2 after jumpTo(1), as jumpTo takes
        // a zero-based page.
        assertTrue(HostSetup.visibleTexts(reader.getWindow().getDecorView()).contains("1/2"));
        reader.pdfView.jumpTo(1);
        assertEquals("2/2", reader.pageIndicator.getText().toString());
    }

    @Test
    public void unreadableImagesAreLeftOut() throws Exception {
        HostSetup.avif(new File(media, "Camera/good.avif"), 20, 10, 0x00ff00);
        // Bytes that are no image; the conversion skips this file and still builds a PDF from the
        // other one.
        Files.write(new File(media, "Camera/bad.avif").toPath(), "not an image".getBytes());
        Intent intent = convertAllToPdf(launch(), 2);
        try (InputStream in = app.getContentResolver().openInputStream(intent.getParcelableExtra("file_uri"))) {
            assertEquals(List.of("20x10"), pageSizes(in));
        }
    }

    @Test
    public void noReadableImageLeavesNoPdfAndSaysItFailed() throws Exception {
        new File(media, "Camera").mkdirs();
        Files.write(new File(media, "Camera/bad.avif").toPath(), "not an image".getBytes());
        MainActivity activity = launch();
        choosePdf(activity, 1);
        runUntil(() -> app.getString(R.string.conversion_failed).equals(ShadowToast.getTextOfLatestToast()));
        // The Documents folder must exist, since a null from list() would make List.of fail, yet
        // it holds no file; no record is saved and no reader is started.
        assertEquals(List.of(), List.of(new File(media, "Documents/" + app.getString(R.string.app_name)).list()));
        assertEquals(List.of(), FileStore.loadFavourites(app));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lockedPdfAsksForThePasswordAgainUntilItIsRight() throws Exception {
        PDFReader reader = open(readerIntent(lockedPdf(), null));
        Dialog asked = passwordDialog();
        // Nothing is shown before the password is given, so the indicator stays empty.
        assertEquals("", reader.pageIndicator.getText().toString());

        enter(asked, "wrong");
        Dialog askedAgain = passwordDialog();
        // A wrong password closes the dialog and opens a new one instead of reusing it.
        assertNotSame(asked, askedAgain);
        assertFalse(asked.isShowing());

        enter(askedAgain, "secret");
        assertFalse(askedAgain.isShowing());
        assertTrue(reader.passwordEntered);
        // No further dialog follows the right password; the latest is still the second one.
        assertSame(askedAgain, ShadowDialog.getLatestDialog());
        assertEquals("1/1", reader.pageIndicator.getText().toString());
        assertTrue(reader.pageIndicator.isShown());
        assertFalse(reader.isFinishing());
    }

    @Test
    public void cancellingThePasswordClosesTheReader() throws Exception {
        PDFReader reader = open(readerIntent(lockedPdf(), null));
        // Cancel in the password dialog finishes the reader, since the locked file cannot be
        // shown.
        passwordDialog().findViewById(R.id.cancel).performClick();
        idle();
        assertTrue(reader.isFinishing());
    }
}
