/*
 * Base for the Robolectric tests of the main screen, PDF and ad flows. Before each test, a new
 * temporary media folder is passed to HostSetup.register, and after each test Glide is torn down.
 * Subclasses start the app through launch, then drive background work with waitFor or runUntil.
 * Both helpers alternate running main-looper tasks with short real sleeps until a condition holds
 * or 60 seconds pass. outputs and outputNames read the Pictures subfolder named after the app, and
 * page finds a fragment of a given type on a started MainActivity.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;
import host.HostSetup;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Registers the device stand-ins over a fresh media folder before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    /**
     * TemporaryFolder deletes its tree after each test, so every test's media folder starts empty.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    public File media;

    @Before
    public void registerHost() throws Exception {
        media = temp.newFolder("media");
        // Runs in @Before, so it always precedes any launch made inside a test.
        HostSetup.register(media);
    }

    /**
     * Glide is a process-wide singleton that outlives a test's app: each test starts with a fresh
     * one, as each app start would, so no picture cached under a reused path leaks between tests.
     */
    @After
    public void releaseGlide() {
        Glide.tearDown();
    }

    /** The folder where conversions write their outputs by default. */
    public File outputs() {
        // The folder name follows the app_name string resource, giving media/Pictures/<app name>.
        return new File(media, "Pictures/" + RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /** The names of the files in outputs(), sorted. */
    public List<String> outputNames() {
        String[] names = outputs().list();
        // File.list gives null when the folder does not exist yet, as before any conversion wrote
        // to it; that becomes an empty list rather than a NullPointerException.
        List<String> list = names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
        // A null comparator sorts by natural String order, since File.list promises no order.
        list.sort(null);
        return list;
    }

    /**
     * Runs every task already due on the main looper, including tasks posted while it runs,
     * without advancing the clock.
     */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while background work goes on, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline of 60 s, because the background threads run in real time and not
        // on Robolectric's clock.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling lets the main-thread callbacks of the background work run, and the sleep
            // gives that work real time between checks.
            idle();
            Thread.sleep(20);
        }
        // A last idle runs whatever the finishing background step posted after the condition
        // became true.
        idle();
    }

    /** Runs the main looper message by message while the work goes on in the background, until done holds and the looper is idle. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 60000;
        // Keeps going even once done holds, until the queue is empty, so follow-up tasks posted by
        // the finishing step also run.
        while (!done.getAsBoolean() || !looper.isIdle()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Sleeps only when nothing is queued, waiting for background threads to post.
            // Otherwise it runs one task at a time, so done is rechecked between tasks.
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
    }

    /** The main screen's page of the given fragment type. */
    public static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        // Returns the first match in the fragment manager's list; with none, the test fails
        // instead of getting null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible; the idle after it
        // runs what those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }
}
