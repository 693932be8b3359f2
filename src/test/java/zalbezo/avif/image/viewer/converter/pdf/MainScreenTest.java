/*
 * Checks what MainActivity shows and does from its menu. It covers three titled pages with the
 * open-image and converter controls, a rating prompt on the seventh of eight starts, and the share
 * text. It also covers the info dialog when no mail app handles contact, and exit. Each test
 * starts the app through HostTest's launch.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainScreenTest extends HostTest {
    @Test
    public void startsWithThreeTitledPagesAndBottomControls() {
        MainActivity activity = launch();
        // The page count comes from the pager's adapter and the titles from the tab layout; both
        // must be 3, with no empty title.
        assertEquals(3, activity.binding.viewPager.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.binding.tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(activity.binding.tabLayout.getTabAt(i).getText()));
        }
        assertEquals(3, titles.size());
        assertTrue(titles.stream().noneMatch(String::isEmpty));
        assertTrue(activity.binding.openImage.isShown());
        assertTrue(activity.binding.converter.isShown());
    }

    @Test
    public void ratingPromptShowsOnTheSeventhCountedLaunchOnly() {
        String title = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.rate_us_title);
        List<Integer> promptedAt = new ArrayList<>();
        AlertDialog last = null;
        // Each round starts and finishes the app once, so the counted launches grow by one per
        // round.
        for (int launch = 1; launch <= 8; launch++) {
            launch().finish();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A dialog counts only when it is new since the last round and has the rate-us title,
            // because getLatestAlertDialog keeps returning the last dialog ever shown.
            if (dialog != null && dialog != last && title.equals(String.valueOf(shadowOf(dialog).getTitle()))) {
                promptedAt.add(launch);
            }
            last = dialog;
        }
        // Prompted at launch 7 only, and not again at launch 8.
        assertEquals(List.of(7), promptedAt);
    }

    @Test
    public void shareAppSendsNameAndStoreLink() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is the app name, a newline, then the store link prefix with the package name
        // appended to it.
        assertEquals(activity.getString(R.string.app_name) + "\n" + activity.getString(R.string.rate_us_play_store)
                + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactUsWithoutMailAppShowsInfoDialog() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.contact_us);
        // No activity here handles the mail intent, so the menu shows the info dialog with the
        // not-found message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.prompt_email_client_not_found),
                String.valueOf(shadowOf(dialog).getMessage()));
    }

    @Test
    public void exitFinishes() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.exit_app);
        // isFinishing is true once finish() was called, even before the activity is destroyed.
        assertTrue(activity.isFinishing());
    }
}
