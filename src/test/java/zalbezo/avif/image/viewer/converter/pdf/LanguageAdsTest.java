/*
 * Drives MainActivity and PurchaseRevenue to check the language menu: an in-app list at SDK 33,
 * and the system per-app language screen above it. It also checks the remove-ads purchase screen
 * and its billing results, and the ad flow of consent, banner and a three-step interstitial chain.
 * Ad slots and counters are static, so @Before clears them; @After puts SDK_INT and the default
 * Locale back, since single tests change both. Several tests read state straight from adManager,
 * iapConnector and the static flags of AdFlags, InterstitialAdManager and StartAppInterstitial,
 * rather than from what is drawn.
 */
package zalbezo.avif.image.viewer.converter.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.AdFlags;
import ads.InterstitialAdManager;
import ads.StartAppInterstitial;
import adflow.AdCounter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdHelper;
import app.converter.AlbumImagesFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import language.LanguageRepository;
import com.limurse.iap.DataWrappers;
import com.limurse.iap.IapConnector;
import com.limurse.iap.PurchaseServiceListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import consent.ConsentInfo;
import host.HostSetup;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import prefs.Prefs;
import zalbezo.incomegenerator.income.PurchaseRevenue;

/** Jobs 14-16: language choice, the remove-ads screen, consent/banner/interstitial through the stand-ins. */
public class LanguageAdsTest extends HostTest {
    /**
     * The product id PurchaseRevenue treats as remove-ads; a restore of any other id leaves the
     * ad-free flag unset, as the restore test checks.
     */
    private static final String SKU = "zalbezo.avifimageviewer.remove_ads";
    /**
     * Captured when the test instance is built, before any test changes the default Locale, so
     * restore can put it back.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @Before
    public void resetAdState() {
        // The ad slots and counters are process-wide statics, which outlive a test in Robolectric's sandbox.
        AdCounter.getInstance().interstitialCount = 0;
        AdCounter.getInstance().rewardedCount = 0;
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.interstitialLoaded = false;
        AdFlags.unityLoaded = false;
        StartAppInterstitial.loaded = false;
        StartAppInterstitial.ad = null;
    }

    @After
    public void restore() {
        // Puts SDK_INT back to 35 after the test that lowers it to 33.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        Locale.setDefault(defaultLocale);
    }

    /**
     * The preferences file named after the package, where the chosen language code is kept under
     * the key language.
     */
    private static android.content.SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    @Test
    public void languageAtSdk33ListsLanguagesWithStoredCheckedAndChoiceBecomesTheLocale() {
        // Stored before the activity is built, so start-up already reads fr and applies it to the
        // first drawn texts.
        prefs().edit().putString("language", "fr").apply();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(HostSetup.visibleTexts(activity.binding.root).contains("Ouvrir une image"));

        // Lowered only after start-up, so just the menu click takes the SDK 33 path of an in-app
        // AlertDialog.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        shadowOf(activity).clickMenuItem(R.id.language);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        ListView list = dialog.getListView();
        // Each row shows the name of the language whose code a click on it stores.
        List<String> names = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        // Rows are compared in order with LanguageRepository.getLanguages, which is also what
        // makes row 3 the one whose code is de.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(LanguageRepository.getLanguages().get(i).name);
            shown.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        assertEquals(LanguageRepository.getLanguages().size(), shown.size());
        assertEquals(names, shown);
        // The checked row is found by matching the stored fr against the list's codes, not by a
        // fixed index.
        assertEquals("fr", LanguageRepository.getLanguages().get(list.getCheckedItemPosition()).code);

        // Clicking row 3 must store de, change the configuration, dismiss the dialog and recreate
        // the screen; the idle runs that recreation.
        shadowOf(dialog).clickOnItem(3);
        idle();
        assertEquals("de", prefs().getString("language", null));
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertFalse(dialog.isShowing());
        // The recreated screen and the next start read in German.
        assertTrue(HostSetup.visibleTexts(controller.get().binding.root).containsAll(List.of("Bilder", "Bild öffnen")));
        assertTrue(HostSetup.visibleTexts(launch().binding.root).containsAll(List.of("Bilder", "Alben", "Konverter")));
    }

    @Test
    public void languageAbove33OpensTheSystemPerAppLanguageScreen() {
        // Runs at the SDK level restored to 35, above 33, so the menu click starts an activity
        // instead of showing a dialog.
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.language);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, intent.getAction());
        // The data is a package: URI naming this app, so the system screen opens on this app's
        // entry.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), intent.getData());
    }

    @Test
    public void removeAdsScreenBuyFailsThroughBillingAndCloseFinishes() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.remove_ads);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseRevenue.class.getName(), intent.getComponent().getClassName());

        // Built from the intent the menu started; the Recorder is added before the idle so it
        // receives every billing result.
        PurchaseRevenue revenue = Robolectric.buildActivity(PurchaseRevenue.class, intent).setup().get();
        List<Integer> failures = new ArrayList<>();
        revenue.iapConnector.addPurchaseListener(new Recorder(failures));
        idle();
        // After setup purchasedState is FALSE, not null, since no owned purchase was reported.
        assertEquals(Boolean.FALSE, revenue.purchasedState.getValue());

        View buy = revenue.findViewById(R.id.buy);
        buy.performClick();
        // The buy button is hidden as soon as it is clicked and is expected to come back once the
        // billing result arrives.
        assertEquals(View.INVISIBLE, buy.getVisibility());
        // Moves the looper clock on 100 ms so the billing result, posted with a delay, arrives;
        // the button must then be visible again.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        idle();
        assertEquals(View.VISIBLE, buy.getVisibility());
        // Exactly one failure, with BILLING_UNAVAILABLE; a successful purchase would have been
        // recorded as -1 by Recorder.
        assertEquals(List.of(IapConnector.BILLING_UNAVAILABLE), failures);
        // A failed purchase leaves the screen open and the ad-free flag unset.
        assertFalse(revenue.isFinishing());
        assertFalse(Prefs.isAdFree(revenue));

        revenue.findViewById(R.id.close).performClick();
        assertTrue(revenue.isFinishing());
        // A fresh start after close still shows the ad container, as nothing was bought.
        assertEquals(View.VISIBLE, launch().binding.adContainer.getVisibility());
    }

    @Test
    public void finishedPdfConversionAttemptsTheInterstitialThenOpensThePdf() throws Exception {
        HostSetup.avif(new File(media, "Camera/one.avif"), 16, 12, 0x3366cc);
        // The log is cleared before launch, so only this start-up's lines under the tag eeee are
        // searched.
        ShadowLog.clear();
        MainActivity activity = launch();
        // Start-up took the consent answer, and the interstitial load fell through AdMob -> Unity -> StartApp.
        assertEquals(ConsentInfo.NOT_REQUIRED, ((ConsentInfo) activity.adManager.secondary).getConsentStatus());
        assertTrue(ShadowLog.getLogsForTag("eeee").stream().anyMatch(l -> l.msg.contains("unity interstitial load")));
        // Once the chain ran out, every loaded flag is false, yet the last step still created
        // StartAppInterstitial.ad.
        assertNotNull(StartAppInterstitial.ad);
        assertFalse(StartAppInterstitial.loaded || AdFlags.unityLoaded || InterstitialAdManager.interstitialLoaded);

        // Keeps the last AlbumImagesFragment found, whereas the page helper would return the
        // first.
        AlbumImagesFragment page = null;
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlbumImagesFragment) {
                page = (AlbumImagesFragment) f;
            }
        }
        RecyclerView grid = (RecyclerView) page.binding.recentRecyclerView;
        waitFor(() -> grid.getChildCount() > 0);
        // A long click selects the cell, convertAll opens the format dialog, and item 3 with the
        // positive button starts the PDF conversion.
        grid.getChildAt(0).findViewById(R.id.parent_layout).performLongClick();
        activity.binding.convertAll.performClick();
        AlertDialog formats = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(formats).clickOnItem(3);
        formats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent[] opened = new Intent[1];
        // The assignment inside the lambda keeps the intent, because getNextStartedActivity
        // removes it from the queue.
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PDFReader.class.getName(), opened[0].getComponent().getClassName());
        // The finished conversion counted one interstitial attempt before opening the PDF.
        assertEquals(1, AdCounter.getInstance().interstitialCount);
    }

    @Test
    public void interstitialIsAttemptedOnEveryOtherCall() {
        AdHelper ads = launch().adManager;
        // Each round marks the unity slot loaded and counts an attempt when the call cleared it.
        // The result true, false, true, false shows that only calls 1 and 3 try, with the counter
        // reset to 0 in @Before.
        boolean[] attempted = new boolean[4];
        for (int call = 0; call < 4; call++) {
            AdFlags.unityLoaded = true;
            ads.maybeShowInterstitial(null);
            idle();
            attempted[call] = !AdFlags.unityLoaded;
        }
        assertArrayEquals(new boolean[] {true, false, true, false}, attempted);
    }

    @Test
    public void interstitialWaterfallTriesAdMobThenUnityThenStartAppAndTheFlowAlwaysGoesOn() {
        MainActivity activity = launch();
        FullScreenContentCallback[] shown = new FullScreenContentCallback[1];
        // An AdMob ad whose show() reports a failure at once through the callback it was given, so
        // the flow moves on without drawing anything.
        InterstitialAdManager.interstitialAd = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                shown[0] = callback;
            }

            @Override
            public void show(Activity a) {
                shown[0].onAdFailedToShowFullScreenContent(new AdError(0, "no", "test"));
            }
        };
        // All three steps are marked loaded, so each call below uses up exactly one step of the
        // chain.
        InterstitialAdManager.interstitialLoaded = true;
        AdFlags.unityLoaded = true;
        StartAppInterstitial.loaded = true;
        StartAppInterstitial.ad = new StartAppAd(activity);
        int[] finished = {0};

        // First call: the AdMob ad fails to show, yet the done callback runs once, the AdMob slot
        // is cleared, and the other two steps stay loaded.
        activity.adManager.showInterstitial(() -> finished[0]++);
        idle();
        assertEquals(1, finished[0]);
        assertNull(InterstitialAdManager.interstitialAd);
        assertTrue(AdFlags.unityLoaded && StartAppInterstitial.loaded);

        // Second call: with the AdMob slot empty, the unity step is used and its flag cleared,
        // while StartApp stays loaded.
        activity.adManager.showInterstitial(() -> finished[0]++);
        idle();
        assertEquals(2, finished[0]);
        assertFalse(AdFlags.unityLoaded);
        assertTrue(StartAppInterstitial.loaded);

        // Third call: only StartApp is left, and it is used up.
        activity.adManager.showInterstitial(() -> finished[0]++);
        idle();
        assertEquals(3, finished[0]);
        assertFalse(StartAppInterstitial.loaded);

        // Fourth call: nothing is loaded, and the callback still runs at once without an idle, so
        // the flow never waits on a missing ad.
        activity.adManager.showInterstitial(() -> finished[0]++);
        assertEquals(4, finished[0]);

        // 6 s after the AdMob ad failed to show, a new load runs down the chain again.
        StartAppInterstitial.ad = null;
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        idle();
        assertNotNull(StartAppInterstitial.ad);
    }

    @Test
    public void bannerFallsBackToStartAppAndAReportedPurchaseHidesItFromTheNextStart() {
        MainActivity activity = launch();
        // The container is visible and holds exactly one child, a StartApp Banner.
        assertEquals(View.VISIBLE, activity.binding.adContainer.getVisibility());
        assertEquals(1, activity.binding.adContainer.getChildCount());
        assertTrue(activity.binding.adContainer.getChildAt(0) instanceof Banner);

        PurchaseRevenue revenue = Robolectric.buildActivity(PurchaseRevenue.class).setup().get();
        // Delivers a purchase of SKU to the listener PurchaseRevenue registered, which must record
        // ad-free and finish the screen.
        IapConnector.reportPurchaseForTest(SKU);
        assertTrue(Prefs.isAdFree(revenue));
        assertTrue(revenue.isFinishing());

        // Cleared so the check below proves the ad-free start loads no StartApp interstitial; the
        // container is also GONE.
        StartAppInterstitial.ad = null;
        MainActivity adFree = launch();
        assertEquals(View.GONE, adFree.binding.adContainer.getVisibility());
        assertNull(StartAppInterstitial.ad);
    }

    @Test
    public void restoreAtStartRecordsOnlyTheRemoveAdsProduct() {
        launch();
        // A restore of another product id is ignored; only SKU sets the ad-free flag.
        IapConnector.reportRestoreForTest("other");
        assertFalse(Prefs.isAdFree(RuntimeEnvironment.getApplication()));
        IapConnector.reportRestoreForTest(SKU);
        assertTrue(Prefs.isAdFree(RuntimeEnvironment.getApplication()));
    }

    /**
     * Billing listener that records failure codes, and any successful purchase as -1, so one list
     * shows every outcome in order.
     */
    private static final class Recorder implements PurchaseServiceListener {
        private final List<Integer> failures;

        Recorder(List<Integer> failures) {
            this.failures = failures;
        }

        @Override
        public void onPricesUpdated(Map map) {
        }

        @Override
        public void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
            failures.add(-1);
        }

        @Override
        public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
        }

        @Override
        public void onPurchaseFailed(DataWrappers.PurchaseInfo purchaseInfo, Integer code) {
            failures.add(code);
        }
    }
}
