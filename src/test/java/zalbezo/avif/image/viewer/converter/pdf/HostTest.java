package zalbezo.avif.image.viewer.converter.pdf;

import android.os.Looper;
import host.HostSetup;
import java.io.File;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Registers the device stand-ins over a fresh media folder before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    public File media;

    @Before
    public void registerHost() throws Exception {
        media = temp.newFolder("media");
        HostSetup.register(media);
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }
}
