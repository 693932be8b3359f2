/*
 * Runs whole conversions, from the main screen's image grid through ImageConversionService, and
 * checks the files written, the notifications, the broadcasts and what the screen shows
 * afterwards. Each test writes AVIF files under media and launches with launchWith. choose selects
 * every row and picks a format, and start runs the service from the intent the app sent.
 * runTasksUntil then steps the paused executor and the main looper until a broadcast count or a
 * state is reached. The receiver from recordNotifications records the notification texts at every
 * converting and finished_conversion broadcast, so the progress steps can be checked in order.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.converter.AlbumImagesFragment;
import app.converter.ConvertedFragment;
import host.HostSetup;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import zalbezo.avif.image.viewer.converter.pdf.services.ImageConversionService;

/**
 * NATIVE mode makes Bitmap decoding and compressing do real pixel work, which assertPicture needs
 * to read back sizes and centre colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConversionTest extends HostTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read inside the receiver at each broadcast rather than once at the end, because texts posted
     * earlier may be gone by the time a test finishes.
     */
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    /** Every distinct text shown on the service's notifications while it ran. */
    private final Set<String> notificationTexts = new LinkedHashSet<>();
    /**
     * Runs nothing until runAll is called, so background work advances only inside runTasksUntil;
     * stopTasks shuts it down.
     */
    private final PausedExecutorService tasks = new PausedExecutorService();

    @Before
    public void recordNotifications() {
        // The conversions run on a background thread when runUntil lets them, so each step can be seen.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // Only these two actions are listened to, and each one triggers a fresh snapshot of every
        // posted notification.
        IntentFilter filter = new IntentFilter("converting");
        filter.addAction("finished_conversion");
        // Registered before the screen's receivers, so it sees each notification before the screen clears them.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (Notification notification : notifications.getAllNotifications()) {
                    // The LinkedHashSet keeps first-seen order and drops repeats, so a text still
                    // posted at several broadcasts is listed once; String.valueOf records a
                    // missing text as "null" instead of failing.
                    notificationTexts.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
                }
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @After
    public void stopTasks() {
        // Discards any queued background work so it cannot run into the next test.
        tasks.shutdown();
    }

    /** Runs the main looper while the work goes on in the background. */
    private void runTasksUntil(BooleanSupplier done) throws InterruptedException {
        // Bounded at 6000 rounds of about 10 ms, so a condition that never holds fails after
        // roughly a minute instead of hanging. Each round runs every queued background task, then
        // lets the main looper deliver what they posted, so work passed between threads moves one
        // hop per round.
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            tasks.runAll();
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
        // Flushes main-thread work queued by the last round before the caller asserts.
        idle();
    }

    private long broadcasts(String action) {
        // Counts every intent sent with that action since the test began, so callers compare
        // against a running total, 1 after the first batch and 2 after the second.
        return shadowOf(app).getBroadcastIntents().stream().filter(intent -> action.equals(intent.getAction())).count();
    }

    /** Launches the main screen with the given number of images shown on tab 0. */
    private MainActivity launchWith(int images) throws InterruptedException {
        MainActivity activity = launch();
        // Waiting for exactly images children means loading and layout are done before any row is
        // long-pressed.
        RecyclerView grid = page(activity, AlbumImagesFragment.class).getView().findViewById(R.id.recent_avif_rv);
        runTasksUntil(() -> grid.getChildCount() == images);
        return activity;
    }

    /** Long-presses the shown images, chooses the format in the dialog and gives the service intent the app sent. */
    private Intent choose(MainActivity activity, int choice) {
        RecyclerView grid = page(activity, AlbumImagesFragment.class).getView().findViewById(R.id.recent_avif_rv);
        // Only attached children are pressed, so every image is selected only while all rows fit
        // on screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertTrue(grid.getChildAt(i).performLongClick());
        }
        // The format list is single-choice; as the tests use it, choice 0 writes JPEG, 1 PNG and 2
        // WEBP, and the positive button confirms.
        activity.binding.convertAll.performClick();
        AlertDialog formats = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(formats).clickOnItem(choice);
        formats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // getNextStartedService consumes the intent, so each call returns the intent of its own
        // batch.
        return shadowOf(app).getNextStartedService();
    }

    private ImageConversionService start(Intent intent) {
        assertEquals(ImageConversionService.class.getName(), intent.getComponent().getClassName());
        // Creates the service and delivers one start command with flags 0 and start id 1; the
        // conversion itself then waits on the paused executor.
        return Robolectric.buildService(ImageConversionService.class, intent).create().startCommand(0, 1).get();
    }

    private static void assertPicture(File file, int width, int height, int rgb) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(file.getName(), width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
        // Only the centre pixel is read, which even lossy formats keep close to the flat colour
        // written.
        assertColour(rgb, bitmap.getPixel(width / 2, height / 2));
    }

    private static void assertColour(int expected, int actual) {
        // Compares the blue, green and red bytes (shifts 0, 8, 16) and ignores alpha. Each may
        // differ by at most 23, so expected 0xff0000 accepts 0xf00806: the differences are 15, 8
        // and 6.
        for (int shift = 0; shift <= 16; shift += 8) {
            int difference = ((expected >> shift) & 0xff) - ((actual >> shift) & 0xff);
            assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), Math.abs(difference) < 24);
        }
    }

    @Test
    public void convertsTheSelectionToJpegWithProgressMessageAndRecords() throws Exception {
        HostSetup.avif(new File(media, "Camera/red.avif"), 64, 48, 0xff0000);
        HostSetup.avif(new File(media, "Camera/green.avif"), 32, 32, 0x00ff00);
        MainActivity activity = launchWith(2);

        ImageConversionService service = start(choose(activity, 0));
        runTasksUntil(() -> broadcasts("finished_conversion") == 1);

        assertEquals(List.of("green.jpeg", "red.jpeg"), outputNames());
        byte[] jpeg = Files.readAllBytes(new File(outputs(), "red.jpeg").toPath());
        // A JPEG begins with the bytes 0xFF 0xD8; each byte is masked to unsigned and the two are
        // joined big-endian into 0xffd8.
        assertEquals(0xffd8, (jpeg[0] & 0xff) << 8 | (jpeg[1] & 0xff));
        String channel = shadowOf(service).getLastForegroundNotification().getChannelId();
        // The foreground notification must use a channel the manager knows; otherwise
        // getNotificationChannel would give null.
        assertTrue(app.getSystemService(NotificationManager.class).getNotificationChannel(channel) != null);
        assertPicture(new File(outputs(), "red.jpeg"), 64, 48, 0xff0000);
        assertPicture(new File(outputs(), "green.jpeg"), 32, 32, 0x00ff00);
        String converting = app.getString(R.string.converting_image);
        // The progress text counts images finished before each step, so a batch of two shows (0/2)
        // and (1/2), then the finished text, with no (2/2).
        assertEquals(List.of(converting + " (0/2)", converting + " (1/2)", app.getString(R.string.conversion_finished)),
                new ArrayList<>(notificationTexts));
        // The progress dialog must be closed once the finished broadcast arrives.
        assertFalse(((Dialog) activity.conversionProgress.name).isShowing());
        String message = app.getString(R.string.converted) + " 2 " + app.getString(R.string.image);
        runTasksUntil(() -> HostSetup.visibleTexts(activity.getWindow().getDecorView()).contains(message));
        // After the result message appears, the pager has moved to page 2, where both new names
        // must be listed.
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        View converted = page(activity, ConvertedFragment.class).getView();
        runTasksUntil(() -> HostSetup.visibleTexts(converted).containsAll(List.of("red.jpeg", "green.jpeg")));
    }

    @Test
    public void pngAndWebpChoicesWriteThoseFormats() throws Exception {
        HostSetup.avif(new File(media, "Camera/blue.avif"), 20, 10, 0x0000ff);
        MainActivity activity = launchWith(1);
        start(choose(activity, 1));
        runTasksUntil(() -> broadcasts("finished_conversion") == 1);
        start(choose(activity, 2));
        runTasksUntil(() -> broadcasts("finished_conversion") == 2);

        byte[] png = Files.readAllBytes(new File(outputs(), "blue.png").toPath());
        byte[] webp = Files.readAllBytes(new File(outputs(), "blue.webp").toPath());
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        assertEquals("WEBP", new String(webp, 8, 4, "US-ASCII"));
        assertPicture(new File(outputs(), "blue.png"), 20, 10, 0x0000ff);
        assertPicture(new File(outputs(), "blue.webp"), 20, 10, 0x0000ff);
    }

    @Test
    public void stopDuringABatchOfThreeLeavesFewerOutputs() throws Exception {
        for (String name : List.of("a", "b", "c")) {
            HostSetup.avif(new File(media, "Camera/" + name + ".avif"), 24, 24, 0x808080);
        }
        MainActivity activity = launchWith(3);
        ImageConversionService service = start(choose(activity, 0));
        // Waits until the service has moved past the first image, so the stop lands in the middle
        // of the batch.
        runTasksUntil(() -> service.currentIndex >= 1);

        ((View) activity.conversionProgress.extra).performClick();
        // Confirms the stop question opened by the progress dialog's extra view.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Waiting for the task to finish ensures no output can appear after the files are counted.
        runTasksUntil(() -> service.conversionTask.getStatus() == AsyncTask.Status.FINISHED);

        // Exactly one of three outputs exists, so the stop took effect before the second image was
        // saved.
        assertEquals(1, outputNames().size());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(((Dialog) activity.conversionProgress.name).isShowing());
        // A stopped batch sends no finished_conversion broadcast.
        assertEquals(0, broadcasts("finished_conversion"));
    }

    @Test
    public void aHiddenBatchWithAnUnreadableSourceStaysHiddenReportsItAndFinishes() throws Exception {
        HostSetup.avif(new File(media, "Camera/good.avif"), 16, 16, 0xff0000);
        // Plain text under an .avif name, so decoding this source fails.
        Files.write(new File(media, "Camera/bad.avif").toPath(), "not an image".getBytes());
        MainActivity activity = launchWith(2);
        // The intent is taken before the dialog is hidden, and the service is started only
        // afterwards.
        Intent intent = choose(activity, 0);
        ((View) activity.conversionProgress.holder).performClick();
        start(intent);
        runTasksUntil(() -> broadcasts("finished_conversion") == 1);

        assertEquals(List.of("good.jpeg"), outputNames());
        // The failed source produces no file; a toast reports the failure count instead.
        assertEquals("1 " + app.getString(R.string.conversion_failed), ShadowToast.getTextOfLatestToast());
        // While hidden, no converting broadcasts are sent at all.
        assertEquals(0, broadcasts("converting"));
        // The result message still counts both sources, the written one and the failed one.
        assertTrue(HostSetup.visibleTexts(activity.getWindow().getDecorView())
                .contains(app.getString(R.string.converted) + " 2 " + app.getString(R.string.image)));
    }
}
