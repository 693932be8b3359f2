/*
 * Checks the main screen's third page, which lists conversion outputs the app has recorded. output
 * creates each file through OutputFiles, writes real bytes and records it with
 * ConversionTask.scanSavedFile, the same steps a conversion takes. The tests open page 2 with
 * thirdPage, wait for its background load with settle and read rows through ConvertedViewHolder.
 * FileStore.loadFavourites gives the stored records, and the page is expected to drop any record
 * whose file no longer exists.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.conversion.ConversionTask;
import app.conversion.MainThreadExecutor;
import app.converter.ConvertedFragment;
import app.gallery.ConvertedViewHolder;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import storage.FileStore;
import storage.OutputFiles;

public class ConvertedTabTest extends HostTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Writes an output the way a conversion does (OutputFiles, then the app's record of it). */
    private Uri output(String base, String ext) throws Exception {
        Uri uri = OutputFiles.createOutputUri(context, base, ext);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A .pdf gets only a header and an end marker; any other extension gets a real 8x8 JPEG
        // from the desktop ImageIO, so the file has a genuine byte size for the row to show.
        if (ext.equals(".pdf")) {
            bytes.write("%PDF-1.4\n%%EOF\n".getBytes());
        } else {
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpeg", bytes);
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            out.write(bytes.toByteArray());
        }
        ConversionTask.scanSavedFile(context, String.valueOf(uri), ext);
        return uri;
    }

    /** Two JPEGs and a PDF that exist, and a record whose file is gone; returns the stale record. */
    private String storeThreeAndOneStale() throws Exception {
        output("alpha", ".jpeg");
        output("report", ".pdf");
        Uri gone = output("vanished", ".jpeg");
        // Read right after the third output, so index 2 is the record of vanished. It is taken
        // before the file is deleted, leaving a record with no file behind it.
        String stale = FileStore.loadFavourites(context).get(2);
        context.getContentResolver().delete(gone, null, null);
        // Written after the deletion, so beta is the newest live output.
        output("beta", ".jpeg");
        return stale;
    }

    /** The background loads finish, then their results reach the main thread. */
    private static void settle() throws Exception {
        idle();
        // Waiting, for up to 20 seconds, on an empty task submitted to MainThreadExecutor.executor
        // gives the loads queued there time to run; the idle after it delivers what they posted to
        // the main looper.
        MainThreadExecutor.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
        idle();
    }

    private ConvertedFragment thirdPage(MainActivity activity) throws Exception {
        activity.binding.viewPager.setCurrentItem(2);
        idle();
        settle();
        // The page is found by type among all fragments, not by position; AssertionError means
        // page 2 was never created.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConvertedFragment) {
                return (ConvertedFragment) fragment;
            }
        }
        throw new AssertionError("no converted page");
    }

    private static List<ConvertedViewHolder> rows(ConvertedFragment page) {
        RecyclerView list = (RecyclerView) page.binding.recyclerView;
        List<ConvertedViewHolder> rows = new ArrayList<>();
        // Only attached children are collected, so a row scrolled out of view would be missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((ConvertedViewHolder) list.getChildViewHolder(list.getChildAt(i)));
        }
        return rows;
    }

    private static List<String> names(ConvertedFragment page) {
        List<String> names = new ArrayList<>();
        for (ConvertedViewHolder row : rows(page)) {
            names.add(String.valueOf(row.nameView.getText()));
        }
        return names;
    }

    @Test
    public void listsTheRecordsNewestFirstWithDateSizeAndPdfIconAndDropsTheStaleOne() throws Exception {
        String stale = storeThreeAndOneStale();
        List<String> stored = FileStore.loadFavourites(context);
        ConvertedFragment page = thirdPage(launch());

        // Newest first: beta, report, alpha, with vanished absent.
        assertEquals(List.of("beta.jpeg", "report.pdf", "alpha.jpeg"), names(page));
        List<String> expected = new ArrayList<>(stored);
        expected.remove(stale);
        // The page rewrote the store without the stale record and kept the others in their stored
        // order.
        assertEquals(expected, FileStore.loadFavourites(context));
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy hh:mm a", Locale.getDefault());
        List<ConvertedViewHolder> rows = rows(page);
        for (int i = 0; i < 3; i++) {
            // Records split on "_zalbezo" give the file name in field 1 and a millisecond time in
            // field 2. Storage runs oldest first and rows newest first, so row i pairs with
            // expected.get(2 - i): row 0 is beta, the last record.
            String[] record = expected.get(2 - i).split("_zalbezo");
            ConvertedViewHolder row = rows.get(i);
            assertEquals(format.format(new Date(Long.parseLong(record[2]))), String.valueOf(row.dateView.getText()));
            assertEquals(String.valueOf(sizeOf(record[1])), String.valueOf(row.sizeView.getText()));
            // Only row 1, the PDF, has a colour filter on its pdfImage.
            assertEquals(i == 1, row.pdfImage.getColorFilter() != null);
        }
        assertTrue(rows.get(0).itemView.isShown());
        assertFalse(((View) page.binding.emptyText).isShown());
    }

    @Test
    public void searchOnPageTwoLeavesTheMatchAndCollapsingRestores() throws Exception {
        storeThreeAndOneStale();
        MainActivity activity = launch();
        ConvertedFragment page = thirdPage(activity);
        assertNotNull(activity.searchItem);
        assertTrue(activity.searchItem.isVisible());

        activity.searchItem.expandActionView();
        // The upper-case "PORT" still matches report.pdf, so the search ignores case.
        activity.searchView.setQuery("PORT", false);
        idle();
        assertEquals(List.of("report.pdf"), names(page));

        activity.searchItem.collapseActionView();
        idle();
        // Collapsing the search brings back all three rows in their first order.
        assertEquals(List.of("beta.jpeg", "report.pdf", "alpha.jpeg"), names(page));
    }

    @Test
    public void tappingAJpegOpensTheViewerAndThePdfTheReader() throws Exception {
        output("alpha", ".jpeg");
        Uri pdf = output("report", ".pdf");
        MainActivity activity = launch();
        ConvertedFragment page = thirdPage(activity);
        List<ConvertedViewHolder> rows = rows(page);

        // With only alpha and report, report is newer and sits in row 0, so row 1 is the JPEG.
        rows.get(1).parentLayout.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getBooleanExtra("from_converted", false));

        rows.get(0).parentLayout.performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFReader.class.getName(), reader.getComponent().getClassName());
        // The reader receives the PDF's own URI under file_uri.
        assertEquals(pdf, reader.getParcelableExtra("file_uri"));
    }

    @Test
    public void emptyStoreShowsTheEmptyTextAndANewOutputShowsWhenThePageReturnsFlagged() throws Exception {
        MainActivity activity = launch();
        ConvertedFragment page = thirdPage(activity);
        assertTrue(((View) page.binding.emptyText).isShown());
        assertTrue(names(page).isEmpty());

        output("late", ".jpeg");
        // Leaving page 2 first means returning to it goes through the page's reload path.
        activity.binding.viewPager.setCurrentItem(0);
        idle();
        // The page reloads only when this flag in the package-named preferences is set as it comes
        // back.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putBoolean("converted_update", true).commit();
        thirdPage(activity);
        assertEquals(List.of("late.jpeg"), names(page));
        assertFalse(((View) page.binding.emptyText).isShown());
        // The default here is true, so false proves the page wrote the flag back after reloading.
        assertFalse(context.getSharedPreferences(context.getPackageName(), 0).getBoolean("converted_update", true));
    }

    /** The byte size of the output file of that name under the media folder. */
    private long sizeOf(String name) throws Exception {
        // Walks the whole media tree and takes the first file with that name; get throws if none
        // exists.
        try (Stream<Path> files = Files.walk(media.toPath())) {
            return files.filter(path -> path.getFileName().toString().equals(name)).findFirst().get().toFile().length();
        }
    }
}
