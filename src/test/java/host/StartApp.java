/*
 * A single Robolectric test used as a launcher. It builds a launch or share intent and starts
 * MainActivity; if that activity started another one with an explicit component, it builds that
 * activity too from the started intent. Between steps, settle pumps the main looper for a fixed
 * time so background work can post its results. Results go to standard output and to a PNG under
 * target.
 */
package host;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;

/**
 * The README's start command: launches MainActivity under Robolectric as the launcher would (or with the
 * AVIF files named in -Dopen=a.avif,b.avif handed in as the system would), follows the screen it opens,
 * prints the screen's visible texts and writes a PNG of it to target/start-screen.png.
 * The device's AVIF images are those under -Dmedia (default target/start-media).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Registration comes before the activity is built, so its first media query already
        // reaches MediaStoreStandIn.
        HostSetup.register(new File(System.getProperty("media", "target/start-media")).getAbsoluteFile());
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Empty by default, which keeps the plain launcher intent.
        String open = System.getProperty("open", "");
        if (!open.isEmpty()) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : open.split(",")) {
                // Each path is trimmed, so "a.avif, b.avif" works, and becomes a DocumentsStandIn
                // URI.
                uris.add(DocumentsStandIn.uri(new File(path.trim()).getAbsoluteFile()));
            }
            // One file arrives as ACTION_VIEW with it as data; two or more arrive as
            // ACTION_SEND_MULTIPLE with the URIs in EXTRA_STREAM and again in the ClipData.
            if (uris.size() == 1) {
                intent = new Intent(Intent.ACTION_VIEW, uris.get(0));
            } else {
                intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                // The clip starts with the first URI and the loop adds the rest from index 1, so
                // none is listed twice.
                ClipData clip = ClipData.newRawUri(null, uris.get(0));
                for (int i = 1; i < uris.size(); i++) {
                    clip.addItem(new ClipData.Item(uris.get(i)));
                }
                intent.setClipData(clip);
            }
        }
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist before settling.
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        // Only the first activity MainActivity started is followed; any further one it starts is
        // not.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // Implicit intents have no component and are not followed.
        if (next != null && next.getComponent() != null) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        if (activity.getTitle() != null) {
            System.out.println("Title: " + activity.getTitle());
        }
        for (String text : HostSetup.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/start-screen.png").getAbsoluteFile();
        HostSetup.screenshot(activity.getWindow().getDecorView(), png);
        System.out.println("Screenshot: " + png);
    }

    /** Lets the app's background loads (gallery query, thumbnail decodes) finish and be shown. */
    private static void settle() throws InterruptedException {
        // Defaults to 5000 ms, overridable with -DsettleMillis; the loop always runs the full
        // time, about 100 rounds of 50 ms at the default.
        long end = System.currentTimeMillis() + Long.getLong("settleMillis", 5000);
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle after the deadline runs anything posted during the final sleep.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
