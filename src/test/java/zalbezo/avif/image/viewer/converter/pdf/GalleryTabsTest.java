/*
 * Checks the main screen's first two pages: the grid of every AVIF image found under media and the
 * list of albums grouped by folder. threeAvifs writes three flat-colour AVIFs with fixed
 * modification times, and list waits until a RecyclerView's adapter and laid-out rows both reach
 * the expected count. Thumbnail centre pixels are compared with the same files decoded on the
 * host. Further tests cover tapping an image, a gallery with no AVIFs, the refresh menu and the
 * answer to the storage-permission request.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.converter.AlbumFolderFragment;
import app.converter.AlbumImagesFragment;
import app.state.AppState;
import host.HostSetup;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Tabs 0 and 1: the device's AVIF images and their albums, as MainActivity shows them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTabsTest extends HostTest {
    File oldest;
    File middle;
    File newest;

    /** Three AVIF files in two folders, oldest (red) and middle (green) in Camera, newest (blue) in Saved under the oldest's name. */
    void threeAvifs() throws Exception {
        oldest = HostSetup.avif(new File(media, "Camera/a.avif"), 40, 30, 0xff0000);
        middle = HostSetup.avif(new File(media, "Camera/b.avif"), 40, 30, 0x00ff00);
        newest = HostSetup.avif(new File(media, "Saved/a.avif"), 40, 30, 0x0000ff);
        // The times rise in equal steps, so newest first means newest, middle, oldest whatever
        // order the files were written in. Saved/a.avif shares oldest's name, so only the folder
        // tells the two apart.
        oldest.setLastModified(1_000_000_000_000L);
        middle.setLastModified(1_100_000_000_000L);
        newest.setLastModified(1_200_000_000_000L);
    }

    /** The list of a page once it holds count rows laid out. */
    static RecyclerView list(Fragment page, int count) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(R.id.recent_avif_rv);
        // Requires an adapter, an item count equal to count and the same number of attached
        // children, so rows are checked only after layout.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() == count);
        return list;
    }

    static RecyclerView imagesTab(MainActivity activity, int count) throws InterruptedException {
        return list(page(activity, AlbumImagesFragment.class), count);
    }

    static RecyclerView albumsTab(MainActivity activity, int count) throws InterruptedException {
        // Opens tab 1 by clicking its tab view, as a user would.
        activity.binding.tabLayout.getTabAt(1).view.performClick();
        idle();
        return list(page(activity, AlbumFolderFragment.class), count);
    }

    static int centre(View row) {
        return centre(row, R.id.image_thumbnail);
    }

    static int centre(View row, int imageId) {
        Drawable drawable = ((ImageView) row.findViewById(imageId)).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            // Gives 0 while the image holds no bitmap, so near keeps failing until the thumbnail
            // arrives.
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Masks off alpha so only RGB is compared.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xffffff;
    }

    static boolean near(int rgb, int expected) {
        for (int shift = 0; shift <= 16; shift += 8) {
            // Allows 12 per channel: 0x0a00f4 is near 0x0000ff, as the differences are 10, 0 and
            // 11.
            if (Math.abs(((rgb >> shift) & 0xff) - ((expected >> shift) & 0xff)) > 12) {
                return false;
            }
        }
        return true;
    }

    static int decodedCentre(File avif) throws Exception {
        java.awt.image.BufferedImage image = HostSetup.decodeAvif(avif);
        // Comparing with the host's decoding of the same file, rather than the colour written,
        // absorbs encoding loss.
        return image.getRGB(image.getWidth() / 2, image.getHeight() / 2) & 0xffffff;
    }

    @Test
    public void imagesTabShowsTheAvifsNewestFirstWithDecodedThumbnailsCachedAsJpeg() throws Exception {
        threeAvifs();
        MainActivity activity = launch();
        RecyclerView grid = imagesTab(activity, 3);
        // The expected colours run newest, middle, oldest, matching the grid order.
        int[] expected = {decodedCentre(newest), decodedCentre(middle), decodedCentre(oldest)};
        waitFor(() -> near(centre(grid.getChildAt(0)), expected[0]) && near(centre(grid.getChildAt(1)), expected[1])
                && near(centre(grid.getChildAt(2)), expected[2]));
        File cache = new File(activity.getExternalFilesDirs(null)[0], "thumbnail");
        // One cached .jpg per image in the thumbnail folder of the first external files directory.
        assertEquals(3, cache.listFiles((dir, name) -> name.endsWith(".jpg")).length);
    }

    @Test
    public void albumsTabListsFoldersWithCountsAndOpensAnAlbumGridUntilBack() throws Exception {
        threeAvifs();
        MainActivity activity = launch();
        RecyclerView albums = albumsTab(activity, 2);
        AlbumFolderFragment page = page(activity, AlbumFolderFragment.class);
        // Saved, whose file is newest, comes before Camera, and each album name is followed by its
        // image count.
        assertEquals(List.of("Saved", "1", "Camera", "2"), HostSetup.visibleTexts(albums));
        int[] covers = {decodedCentre(newest), decodedCentre(middle)};
        // Each cover is an album's newest image: blue for Saved, green rather than red for Camera.
        waitFor(() -> near(centre(albums.getChildAt(0), R.id.album_cover_image), covers[0])
                && near(centre(albums.getChildAt(1), R.id.album_cover_image), covers[1]));

        // Opens Camera, the second row.
        albums.getChildAt(1).findViewById(R.id.parent_layout).performClick();
        RecyclerView grid = list(page, 2);
        View back = page.getView().findViewById(R.id.back);
        assertTrue(back.isShown());
        assertEquals(".../Camera", HostSetup.visibleTexts(back).get(0));
        // Rows in an open album use the image grid's row layout, with parent_layout and
        // image_thumbnail.
        assertEquals(R.id.parent_layout, grid.getChildAt(0).getId());
        assertTrue(grid.getChildAt(0).findViewById(R.id.image_thumbnail) != null);

        back.performClick();
        RecyclerView again = list(page, 2);
        // Back hides its button and brings back the album list.
        assertFalse(back.isShown());
        assertEquals(List.of("Saved", "1", "Camera", "2"), HostSetup.visibleTexts(again));
    }

    @Test
    public void tappingAnImageStartsTheViewerWithTheListAtThatIndex() throws Exception {
        threeAvifs();
        MainActivity activity = launch();
        RecyclerView grid = imagesTab(activity, 3);
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), started.getComponent().getClassName());
        // Tapping copies the page's list into the AppState singleton along with the tapped index.
        assertEquals(page(activity, AlbumImagesFragment.class).images, AppState.getInstance().images);
        assertEquals(3, AppState.getInstance().images.size());
        assertEquals(1, AppState.getInstance().currentIndex);
    }

    @Test
    public void withNoAvifRowsBothTabsSayNoImageFound() throws Exception {
        // Only a PNG exists, so neither tab has rows.
        HostSetup.png(new File(media, "Camera/photo.png"), 20, 20, 0x123456);
        MainActivity activity = launch();
        String none = activity.getString(R.string.no_avif_image_found);
        waitFor(() -> HostSetup.visibleTexts(activity.binding.viewPager).contains(none));
        albumsTab(activity, 0);
        waitFor(() -> HostSetup.visibleTexts(activity.binding.viewPager).contains(none));
    }

    @Test
    public void refreshReloadsBothTabsAndKeepsTheOpenAlbumOpen() throws Exception {
        threeAvifs();
        MainActivity activity = launch();
        imagesTab(activity, 3);
        RecyclerView albums = albumsTab(activity, 2);
        albums.getChildAt(1).findViewById(R.id.parent_layout).performClick();
        AlbumFolderFragment page = page(activity, AlbumFolderFragment.class);
        list(page, 2);
        // The new Camera file's time falls between middle and newest.
        HostSetup.avif(new File(media, "Camera/d.avif"), 40, 30, 0xffff00).setLastModified(1_150_000_000_000L);

        shadowOf(activity).clickMenuItem(R.id.refresh);
        // After refresh the open album still shows Camera, now with three images.
        list(page, 3);
        assertEquals(".../Camera", HostSetup.visibleTexts(page.getView().findViewById(R.id.back)).get(0));
        // The image tab reloads too and reaches four items.
        waitFor(() -> page(activity, AlbumImagesFragment.class).imageAdapter.getItemCount() == 4);
    }

    @Test
    public void storageAnswerLoadsTheGalleryWhenGrantedAndClosesWhenDenied() throws Exception {
        threeAvifs();
        String[] permission = {Manifest.permission.READ_MEDIA_IMAGES};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
        MainActivity denied = launch();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        // The answer is given with the request code the activity used; a denial closes the screen.
        denied.onRequestPermissionsResult(shadowOf(denied).getLastRequestedPermission().requestCode, permission,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());

        MainActivity granted = launch();
        // The permission is granted before the answer arrives, so the load it starts can read
        // media.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        granted.onRequestPermissionsResult(shadowOf(granted).getLastRequestedPermission().requestCode, permission,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(granted.isFinishing());
        imagesTab(granted, 3);
    }
}
