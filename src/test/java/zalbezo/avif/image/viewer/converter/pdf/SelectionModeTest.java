/*
 * Drives multi-select on the main screen through Robolectric. A long press on a gallery row enters
 * selection mode, later taps toggle rows, and the action bar title shows the selected count. Each
 * test builds its own media files or converted outputs before launching MainActivity, then acts on
 * rows of the live RecyclerView and calls idle() so posted UI work runs before it asserts.
 * AppState.selection.selectionMode is read directly as the shared flag that every way out of the
 * mode must clear: cancel, back, share, delete or deselecting the last row. The helpers title,
 * shown and checked read state back from views, not from the adapter.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalbezo.avif.image.viewer.converter.pdf.GalleryTabsTest.albumsTab;
import static zalbezo.avif.image.viewer.converter.pdf.GalleryTabsTest.imagesTab;
import static zalbezo.avif.image.viewer.converter.pdf.GalleryTabsTest.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.conversion.ConversionTask;
import app.converter.AlbumFolderFragment;
import app.converter.AlbumImagesFragment;
import app.converter.ConvertedFragment;
import app.state.AppState;
import host.HostSetup;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import media.MediaItem;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import storage.OutputFiles;

/** Selection mode on the main screen: count title, select all, cancel, back, share and delete. */
public class SelectionModeTest extends HostTest {
    /**
     * Set by launchWithThreeAvifs or by the test itself; title() and shown() dereference it, so it
     * must be assigned before they run.
     */
    MainActivity activity;

    RecyclerView launchWithThreeAvifs() throws Exception {
        // Timestamps rise from a to c and each file has its own colour, so the three rows have a
        // fixed order and can be told apart. Two files share the Camera folder, which gives the
        // albums test an album of exactly two images.
        HostSetup.avif(new File(media, "Camera/a.avif"), 16, 16, 0xff0000).setLastModified(1_000_000_000_000L);
        HostSetup.avif(new File(media, "Camera/b.avif"), 16, 16, 0x00ff00).setLastModified(1_100_000_000_000L);
        HostSetup.avif(new File(media, "Saved/c.avif"), 16, 16, 0x0000ff).setLastModified(1_200_000_000_000L);
        activity = launch();
        return imagesTab(activity, 3);
    }

    String title() {
        // String.valueOf turns the title CharSequence into text for assertEquals. In selection
        // mode the title is the selected count, such as "2"; otherwise it is the app name.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static boolean checked(RecyclerView list, int row) {
        // row is an index among the laid-out child views, not an adapter position, so the two
        // agree only while the list shows its rows from the first. A selected row shows the
        // R.id.checked overlay.
        return list.getChildAt(row).findViewById(R.id.checked).getVisibility() == View.VISIBLE;
    }

    @Test
    public void longPressTapSelectAllAndCancelAllDriveTheCountAndTheBars() throws Exception {
        RecyclerView grid = launchWithThreeAvifs();
        // The long press both enters selection mode and selects the pressed row, so the count
        // starts at 1 and the selection bar replaces the function bar.
        grid.getChildAt(0).performLongClick();
        idle();
        assertEquals("1", title());
        assertTrue(shown(R.id.selection_control));
        assertFalse(shown(R.id.function_control));
        assertTrue(checked(grid, 0));

        grid.getChildAt(1).performClick();
        idle();
        assertEquals("2", title());
        // In selection mode a tap toggles the row instead of opening the viewer, so no activity
        // may have started.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        shadowOf(activity).clickMenuItem(R.id.select_all);
        idle();
        assertEquals("3", title());
        assertTrue(checked(grid, 0) && checked(grid, 1) && checked(grid, 2));

        // cancel_all has to clear every tick and also leave the mode, which brings back the
        // app-name title and the function bar.
        shadowOf(activity).clickMenuItem(R.id.cancel_all);
        idle();
        assertFalse(AppState.selection.selectionMode);
        assertEquals(activity.getString(R.string.app_name), title());
        assertTrue(shown(R.id.function_control));
        assertFalse(shown(R.id.selection_control));
        assertFalse(checked(grid, 0) || checked(grid, 1) || checked(grid, 2));
    }

    @Test
    public void shareSendsTheSelectedFilesInOneMultipleSend() throws Exception {
        RecyclerView grid = launchWithThreeAvifs();
        // There is no idle() between these presses, so the share click itself must see both rows
        // as selected.
        grid.getChildAt(0).performLongClick();
        grid.getChildAt(2).performClick();
        activity.findViewById(R.id.share_image).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        List<?> images = page(activity, AlbumImagesFragment.class).images;
        // The expected values come from the page's own MediaItem list at positions 0 and 2. They
        // are compared with the sent Uri strings as sets, so the order of EXTRA_STREAM does not
        // matter.
        Set<String> expected = Set.of(((MediaItem) images.get(0)).path, ((MediaItem) images.get(2)).path);
        Set<String> sent = new HashSet<>();
        for (Uri uri : streams) {
            sent.add(uri.toString());
        }
        assertEquals(expected, sent);
        // Sharing also ends selection mode.
        assertFalse(AppState.selection.selectionMode);
    }

    /** A converted output as a conversion leaves it: a media store entry and its record. */
    File convertedOutput(String name) throws Exception {
        // The PNG bytes are written through the content resolver into the URI that OutputFiles
        // creates and are then scanned, so the Converted tab lists the file as it lists real
        // results. The returned File is where that entry lands under outputs(), and the caller
        // checks that it is not empty.
        Context app = RuntimeEnvironment.getApplication();
        Uri uri = OutputFiles.createOutputUri(app, name, ".png");
        File png = HostSetup.png(new File(temp.getRoot(), name + ".png"), 8, 8, 0x336699);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(Files.readAllBytes(png.toPath()));
        }
        ConversionTask.scanSavedFile(app, uri.toString(), ".png");
        return new File(outputs(), name + ".png");
    }

    /** Selects both rows (a tap on the second, or select_all) and presses delete. */
    AlertDialog confirmDelete(RecyclerView rows, boolean selectAll) {
        // Either path must leave both rows selected, which gives the title "2".
        rows.getChildAt(0).performLongClick();
        if (selectAll) {
            shadowOf(activity).clickMenuItem(R.id.select_all);
        } else {
            rows.getChildAt(1).performClick();
        }
        idle();
        assertEquals("2", title());
        // On the Converted tab the selection bar offers delete and hides convert_all.
        assertTrue(activity.findViewById(R.id.delete_image).isShown());
        assertFalse(activity.findViewById(R.id.convert_all).isShown());
        activity.findViewById(R.id.delete_image).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.delete_images), String.valueOf(shadowOf(dialog).getMessage()));
        return dialog;
    }

    @Test
    public void deleteOnTheConvertedTabRemovesTheSelectedFilesOnlyAfterYes() throws Exception {
        File one = convertedOutput("one");
        File two = convertedOutput("two");
        assertTrue(one.length() > 0 && two.length() > 0);
        activity = launch();
        // Tab 2 is the Converted tab. Its list fills later, so the test waits for an adapter and
        // both rows.
        activity.binding.tabLayout.getTabAt(2).view.performClick();
        idle();
        ConvertedFragment page = page(activity, ConvertedFragment.class);
        RecyclerView rows = page.getView().findViewById(R.id.converter_rv);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2);

        // BUTTON_NEGATIVE declines. The files and rows stay, yet selection mode still ends and the
        // delete button is hidden.
        confirmDelete(rows, false).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(AppState.selection.selectionMode);
        assertFalse(shown(R.id.delete_image));
        assertTrue(one.exists() && two.exists());
        assertEquals(2, rows.getChildCount());

        // The second round selects with select_all and answers yes. Rows disappear only after the
        // deletion runs, hence the wait for an empty list, after which the no_converted_file text
        // shows.
        confirmDelete(rows, true).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getChildCount() == 0);
        assertFalse(one.exists() || two.exists());
        assertFalse(AppState.selection.selectionMode);
        assertTrue(HostSetup.visibleTexts(page.getView()).contains(activity.getString(R.string.no_converted_file)));
    }

    @Test
    public void selectionLocksTheOtherTabsAndLeavesOnBackOrWhenTheLastIsDeselected() throws Exception {
        RecyclerView grid = launchWithThreeAvifs();
        // A second long press on the same row does not deselect it, so the count stays 1.
        grid.getChildAt(1).performLongClick();
        grid.getChildAt(1).performLongClick();
        idle();
        assertEquals("1", title());
        // While rows are selected, swiping between pages and tapping the other tabs are both
        // disabled, which keeps the selection on one page.
        assertFalse(activity.binding.viewPager.isUserInputEnabled());
        assertFalse(activity.binding.tabLayout.getTabAt(1).view.isClickable());
        assertFalse(activity.binding.tabLayout.getTabAt(2).view.isClickable());

        // Tapping the only selected row deselects it, and an empty selection leaves the mode and
        // unlocks the tabs.
        grid.getChildAt(1).performClick();
        idle();
        assertFalse(AppState.selection.selectionMode);
        assertTrue(activity.binding.viewPager.isUserInputEnabled());
        assertTrue(activity.binding.tabLayout.getTabAt(1).view.isClickable());

        grid.getChildAt(2).performLongClick();
        // Back leaves selection mode instead of finishing the activity.
        activity.onBackPressed();
        idle();
        assertFalse(AppState.selection.selectionMode);
        assertFalse(activity.isFinishing());
        assertFalse(checked(grid, 2));
        // Once the mode is left, a tap opens the viewer again.
        grid.getChildAt(2).performClick();
        assertEquals(ImageViewerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectAllOnTheAlbumsTabSelectsTheOpenAlbumsImages() throws Exception {
        launchWithThreeAvifs();
        // Child 1 opens an album whose grid holds two images, which can only be the Camera folder.
        RecyclerView albums = albumsTab(activity, 2);
        albums.getChildAt(1).findViewById(R.id.parent_layout).performClick();
        RecyclerView grid = list(page(activity, AlbumFolderFragment.class), 2);
        grid.getChildAt(0).performLongClick();
        // select_all selects only the open album's images, so the count is 2, not all 3 media
        // files.
        shadowOf(activity).clickMenuItem(R.id.select_all);
        idle();
        assertEquals("2", title());
        assertTrue(checked(grid, 0) && checked(grid, 1));
        assertFalse(activity.binding.tabLayout.getTabAt(0).view.isClickable());
    }
}
