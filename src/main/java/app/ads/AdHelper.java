/*
 * Acts as one multi-role helper: the constructor's kind, together with which constructor built the
 * instance, decides what the untyped primary and secondary fields hold, and each method casts them
 * to the types its role needs. The roles cover ad startup with consent, billing and ad-network
 * initialisation; choosing and pacing interstitials through AdCounter; start-folder URIs for the
 * storage picker; saving and reading the installation record as JSON; a cross-process file lock; a
 * progress dialog; a bitmap pool for frame decoding; and task continuations that open the PDF
 * reader once a conversion finishes. Because the two fields are shared by every role, an instance
 * must only be used through the methods of the role it was built for; a mismatched call fails with
 * ClassCastException. Some roles need a call order: createProcessLock before releaseLock, and
 * showProgressDialog before updateProgressMessage or dismissDialog.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.limurse.iap.IapConnector;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import zalbezo.avif.image.viewer.converter.pdf.ConverterActivity;
import zalbezo.avif.image.viewer.converter.pdf.ImageViewerActivity;
import zalbezo.avif.image.viewer.converter.pdf.PDFReader;
import zalbezo.avif.image.viewer.converter.pdf.R;
import zalbezo.incomegenerator.income.PurchaseRevenue;

import actions.ActionCallback;

import adflow.AdCallback;
import adflow.AdCounter;
import adflow.ConsentListener;

import ads.AdFlags;
import ads.ActivityPurchaseListener;
import ads.AdMobBannerListener;
import ads.BillingConnectionHandler;
import ads.InterstitialAdManager;
import ads.InterstitialContentCallback;
import ads.StartAppInterstitial;
import ads.UnityInitListener;
import ads.UnityShowListener;

import appcore.AppInstance;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import clicks.CallbackClickListener;

import app.callbacks.OwnerCallback;
import app.inject.ActivityBinding;
import app.inject.Provider;
import consent.ConsentError;
import consent.ConsentInfo;
import app.inject.ModuleInstance;
import consent.FormLoader;
import consent.FormPresenter;
import consent.MainThread;

import consentform.FormSession;

import consentparams.RequestParams;

import app.conversion.TaskCallback;
import app.conversion.ConvertTask;
import app.conversion.ResultCallback;

import dialogs.DialogsHelper;

import dispatch.CallbackHolder;
import dispatch.TaskRelay;

import app.gallery.ActionClickListener;

import gif.FrameBitmapProvider;

import handlers.ActivityRef;

import app.install.RegistrationStatus;
import app.install.InstallationEntry;

import app.ui.ScreenHelpers;
import app.ui.listeners.ConversionStartListener;
import app.ui.listeners.ConverterResultListener;

import observers.UpdateSource;

import pdfview.PdfErrorListener;

import prefs.PurchaseState;

import requester.ConsentRequester;

import requests.RequestRunnable;

import app.converter.DispatchRunnable;

import settings.AppSettings;

import startup.StartupTask;

import app.state.AppState;

import app.storage.DataHolder;

import tasks.TaskImpl;
import tasks.SuccessContinuation;
import tasks.Tasks;

import updates.UpdateObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.KeyGenerator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several callback interfaces at once so a single instance can be handed to the task
 * chain, the frame decoder, the PDF view and the ad SDK; which interface method does real work
 * depends on kind.
 */
public final class AdHelper implements SuccessContinuation, TaskCallback, FrameBitmapProvider, PdfErrorListener, AdDisplayListener {
    /**
     * Role-dependent first slot, for example the host Activity, a Dialog, a FileChannel, a
     * BitmapPool, the cached installation File or a completion callback.
     */
    public Object primary;
    /**
     * Role-dependent second slot, for example the storage-volume list, consent info, a FileLock,
     * the message TextView, an AppInstance or the object whose work just completed.
     */
    public Object secondary;
    // The storage-volume list (the same object as secondary) under the name DataHolder reads.
    public Object persistedUris;
    // selects which of the roles below this instance plays
    public final int kind;

    /**
     * Stores its argument in secondary, not primary, and leaves primary null; roles built this way
     * either read only secondary or fill primary lazily, as getInstallationFile does.
     */
    public AdHelper(Object primary, int kind) {
        this.kind = kind;
        this.secondary = primary;
    }

    /**
     * Sets the same two fields as the next constructor with the arguments in the other order;
     * createProcessLock relies on this one to put the channel in primary and the lock in
     * secondary.
     */
    public AdHelper(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public AdHelper(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Builds the roles that need no outside object: kinds 4 and 19 keep both fields null, kind 8
     * pairs an OwnerCallback with a CallbackHolder that wraps it, kind 10 holds 20 random bytes
     * plus an empty list, and every other kind gets two AtomicInteger counters that start at 0.
     */
    public AdHelper(int kind) throws NoSuchAlgorithmException {
        this.kind = kind;
        switch (kind) {
            case 4:
            case 19:
                break;
            case 8:
                OwnerCallback ownerCallback = new OwnerCallback(0);
                this.primary = ownerCallback;
                this.secondary = new CallbackHolder(ownerCallback, 6);
                break;
            case 10:
                this.primary = null;
                this.secondary = new byte[20];

                try {
                    // A 192-bit AES key is 24 bytes long, so copying 20 bytes from it never runs
                    // past the end of the key; if AES is unavailable, the catch below takes 20
                    // seed bytes from SecureRandom instead.
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                    keyGenerator.init(192, new SecureRandom());
                    System.arraycopy(keyGenerator.generateKey().getEncoded(), 0, (byte[])this.secondary, 0, 20);
                } catch (NoSuchAlgorithmException e) {
                    this.secondary = SecureRandom.getSeed(20);
                }

                // Replaces the null set at the start of this case, so primary holds the new list
                // by the time the constructor returns.
                this.primary = new ArrayList();
                break;
            default:
                this.primary = new AtomicInteger(0);
                this.secondary = new AtomicInteger(0);
        }
    }

    /**
     * For any kind except 23 the activity is used only to get the storage volumes for
     * findStorageVolumeUri; kind 23 starts the consent request, billing, both ad SDKs and the
     * first interstitial load.
     */
    public AdHelper(Activity activity, int kind) {
        this.kind = kind;
        if (kind != 23) {
            StorageManager storageManager = (StorageManager) activity.getSystemService("storage");
            this.primary = storageManager;
            this.secondary = storageManager.getStorageVolumes();
            this.persistedUris = this.secondary;
            return;
        }
        this.primary = activity;

        RequestParams baseParams = new RequestParams();
        baseParams.tagged = false;

        RequestParams params = new RequestParams(baseParams);

        // The consent info is kept in secondary so the consent and error callbacks created below,
        // which receive this helper, can reach it later.
        ConsentInfo consentInfo = (ConsentInfo)((Provider) ActivityBinding.from(activity).consentInfoProvider).get();
        this.secondary = consentInfo;
        ConsentListener consentListener = new ConsentListener(this, activity);
        CallbackHolder errorHandler = new CallbackHolder(this, 17);

        // The requested flag is set under the consent lock before the request is queued, so code
        // that reads the flag under the same lock sees it set even while the request is still
        // running.
        synchronized (consentInfo.lock) {
            consentInfo.requested = true;
        }

        ConsentRequester requester = consentInfo.requester;
        RequestRunnable request = new RequestRunnable(requester, activity, params, consentListener, errorHandler);
        ((Executor) requester.executor).execute(request);

        // primary was set to the activity just above, so this block runs whenever a non-null
        // activity was passed.
        if (this.primary != null) {
            int revenueDefault = PurchaseRevenue.DEFAULT_VALUE;

            // Starts as false and is handed to the billing connection handler, which receives the
            // value that says whether ads have been removed.
            androidx.lifecycle.MutableLiveData adsRemoved = new androidx.lifecycle.MutableLiveData();
            adsRemoved.setValue(Boolean.FALSE);

            List<String> consumableList = Collections.singletonList("zalbezo.avifimageviewer.remove_ads");
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();

            // The single remove-ads product is passed in the consumable list, and both other
            // product lists are empty.
            IapConnector iapConnector = new IapConnector(
                    activity,
                    consumableList,
                    arrayList,
                    arrayList2,
                    "YOUR_PLAY_LICENSE_KEY",
                    true
            );

            iapConnector.addBillingClientConnectionListener(new BillingConnectionHandler(adsRemoved, 1));
            iapConnector.addPurchaseListener(new ActivityPurchaseListener(activity));
            // The startup task runs on a plain new thread, so this constructor does not wait for
            // it.
            new Thread(new StartupTask(activity, 1)).start();

            StartAppSDK.init((Activity) this.primary, "YOUR_STARTAPP_APP_ID", false);
            Context hostContext = (Activity) this.primary;
            Boolean testMode = AdFlags.falseValue;
            UnityAds.initialize(hostContext.getApplicationContext(), "YOUR_UNITY_GAME_ID", AdFlags.falseValue.booleanValue(), new UnityInitListener());
        }
        // The interstitial is held in a static field, so a later kind-23 helper does not start a
        // second load while an ad is already held.
        if (InterstitialAdManager.interstitialAd == null) {
            InterstitialAdManager.loadInterstitial(activity);
        }
    }

    /**
     * Blocks in channel.lock() until no other process holds the lock file, then returns a kind-6
     * helper with the channel in primary and the lock in secondary, which releaseLock later
     * releases and closes. On an IO error, an Error or an overlapping lock inside this JVM it
     * logs, undoes whatever was opened and returns null, so callers must handle a null result.
     */
    public static AdHelper createProcessLock(Context context) {
        FileLock lock = null;
        FileChannel channel = null;

        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.lock();
            return new AdHelper(channel, lock, 6);
        }
        catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }

            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Shows the consent form with a new listener and error callback bound to the helper; it throws
     * IllegalStateException off the main thread, and when the loader has no built form config it
     * only creates a ConsentError with code 3 and loads nothing.
     */
    public static void loadConsentForm(AdHelper helper, Activity activity) {
        ConsentListener consentListener = new ConsentListener(helper, activity);
        OwnerCallback errorCallback = new OwnerCallback(helper);
        FormLoader formLoader = (FormLoader) ((Provider) ActivityBinding.from(activity).formLoaderProvider).get();
        Handler mainHandler = MainThread.handler;
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (looper != mainLooper) {
            throw new IllegalStateException("Method must be call on main thread.");
        }

        ModuleInstance formConfig = (ModuleInstance) formLoader.formRef.get();
        if (formConfig == null) {
            ConsentError error = new ConsentError(3, "No available form can be built.");
            error.build();
        } else {
            // The session gets the config before the DataHolder is built from its binding, and the
            // presenter that holder provides loads the form with both callbacks.
            FormSession session = (FormSession) formLoader.formHolderProvider.get();
            session.config = formConfig;
            DataHolder holder = new DataHolder((ActivityBinding) session.binding, formConfig);
            ((FormPresenter) ((Provider) holder.listener).get()).load(consentListener, errorCallback);
        }
    }

    /**
     * Continuation for a task chain. Kind 0 receives app settings: null settings resolve at once
     * with a null result, otherwise the report controller reached through the relay's owner is
     * prepared, its send task completed on the executor in primary and its unsent task resolved.
     * Every other kind receives a Boolean and submits a kind-3 relay carrying it on the
     * controller's worker, returning that task.
     */
    @Override
    public TaskImpl then(Object data) {
        TaskImpl result;
        switch (this.kind) {
            case 0:
                AppSettings settings = (AppSettings)data;
                if (settings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
                    result = Tasks.forResult(null);
                } else {
                    TaskRelay relay = (TaskRelay) this.secondary;
                    // prepareSend runs before the send task is completed, so whatever waits on
                    // sendTask runs only after the controller has been prepared.
                    ReportController.prepareSend((ReportController) ((AdHelper) relay.owner).secondary);

                    ReportController controller = (ReportController) ((AdHelper) relay.owner).secondary;
                    controller.sendTask.complete(null, (Executor) this.primary);
                    // trySetResult, unlike a plain set, does not fail when the unsent task has
                    // already been resolved elsewhere.
                    controller.unsentTask.trySetResult(null);
                    result = Tasks.forResult(null);
                }
                return result;
            case 1:
            default:
                Boolean flag = (Boolean) data;
                return ((ReportController) this.secondary).worker.submit(new TaskRelay(this, 3, flag));
        }
    }

    /**
     * The picker's starting folder for a storage type, as DataHolder asks for it.
     */
    public android.net.Uri getInitialUri(int storageType) {
        return findStorageVolumeUri(storageType);
    }

    /**
     * Only meaningful after showProgressDialog, since that method is what places the Dialog in
     * primary.
     */
    public void dismissDialog() {
        if ((Dialog)this.primary != null)
            ((Dialog)this.primary).dismiss();
    }

    /**
     * Returns the documents-provider URI that a volume's tree-picker intent would open at, or
     * null. Mode 2 uses the first volume in the list; modes 1 and 3 both use the second and need
     * at least two volumes. Any other mode, an Android version below 10 (Q, where
     * createOpenDocumentTreeIntent first exists), a missing extra or another authority also gives
     * null. Example: on a device that lists a single volume, mode 1 fails the size check and
     * returns null.
     */
    public android.net.Uri findStorageVolumeUri(int modeIndex) {
        Uri uri = null;

        if (modeIndex == 2) {
            if (((List<StorageVolume>)this.secondary).size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intent = ((List<StorageVolume>)this.secondary).get(0).createOpenDocumentTreeIntent();
                if (intent != null && intent.hasExtra("android.provider.extra.INITIAL_URI")) {
                    BaseBundle bundle = intent.getExtras();
                    if (bundle != null) {
                        Object object = bundle.get("android.provider.extra.INITIAL_URI");
                        if (object != null) {
                            String result = object.toString();
                            if (result != null) {
                                Uri uri1 = Uri.parse(result);
                                // Only a URI from the external-storage documents provider is
                                // accepted; any other authority leaves the result null.
                                if (uri1 != null && "com.android.externalstorage.documents".equals(uri1.getAuthority())) {
                                    uri = uri1;
                                }
                            }
                        }
                    }
                }
            }
        } else if (modeIndex == 1) {
            if (((List<StorageVolume>)this.secondary).size() > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intent = ((List<StorageVolume>)this.secondary).get(1).createOpenDocumentTreeIntent();
                if (intent != null && intent.hasExtra("android.provider.extra.INITIAL_URI")) {
                    BaseBundle bundle = intent.getExtras();
                    if (bundle != null) {
                        Object object = bundle.get("android.provider.extra.INITIAL_URI");
                        if (object != null) {
                            String result = object.toString();
                            if (result != null) {
                                Uri uri1 = Uri.parse(result);
                                if (uri1 != null && "com.android.externalstorage.documents".equals(uri1.getAuthority())) {
                                    uri = uri1;
                                }
                            }
                        }
                    }
                }
            }
        } else if (modeIndex == 3) {
            if (((List<StorageVolume>)this.secondary).size() > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intent = ((List<StorageVolume>)this.secondary).get(1).createOpenDocumentTreeIntent();
                if (intent != null && intent.hasExtra("android.provider.extra.INITIAL_URI")) {
                    BaseBundle bundle = intent.getExtras();
                    if (bundle != null) {
                        Object object = bundle.get("android.provider.extra.INITIAL_URI");
                        if (object != null) {
                            String result = object.toString();
                            if (result != null) {
                                Uri uri1 = Uri.parse(result);
                                if (uri1 != null && "com.android.externalstorage.documents".equals(uri1.getAuthority())) {
                                    uri = uri1;
                                }
                            }
                        }
                    }
                }
            }
        }

        return uri;
    }

    /**
     * Lazily builds the installation record's file path inside the app files directory, named with
     * the app instance's persistence key, and caches it in primary. The null check is repeated
     * inside the lock so two threads racing here both end up with the same cached File.
     */
    public File getInstallationFile() {
        File file;
        if ((File)this.primary == null) {
            synchronized(this) {
                file = (File)this.primary;
                if (file == null) {
                    AppInstance firebaseInfos = (AppInstance)this.secondary;
                    // The app instance is checked as active before its context and persistence key
                    // are read.
                    firebaseInfos.ensureActive();

                    File hiddenInstallationIdsFile = firebaseInfos.context.getFilesDir();
                    String fileName = "PersistedInstallation." + ((AppInstance)this.secondary).persistenceKey() + ".json";
                    file = new File(hiddenInstallationIdsFile, fileName);
                    this.primary = file;
                }
            }
        }

        return (File)this.primary;
    }

    /**
     * Gives the frame decoder an ARGB_8888 bitmap of the requested size from the pool in primary;
     * both branches behave the same, so kind does not change the result. getDirty may hand back a
     * reused bitmap whose pixels are not cleared.
     */
    @Override
    public Bitmap obtain(int width, int height) {
        Bitmap bitmap;
        switch (this.kind) {
            case 16:
                BitmapPool cache = (BitmapPool) this.primary;
                bitmap = cache.getDirty(width, height, Bitmap.Config.ARGB_8888);
                break;
            default:
                BitmapPool fallbackCache = (BitmapPool) this.primary;
                bitmap = fallbackCache.getDirty(width, height, Bitmap.Config.ARGB_8888);
        }

        return bitmap;
    }

    /**
     * Creates an empty marker file named by primary inside the directory the DataHolder in
     * secondary keeps in its extra field; if the file already exists, createNewFile just returns
     * false and nothing is logged.
     */
    public void createMarkerFile() {
        try {
            DataHolder fileStore = (DataHolder) this.secondary;
            String markerName = (String) this.primary;
            File marker = new File((File) fileStore.extra, markerName);
            marker.createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + (String) this.primary, e);
        }
    }

    /**
     * Does nothing without a container or an activity in primary. The ad view is always added and
     * sized, but an ad is requested only while ads have not been bought; otherwise the container
     * is hidden.
     */
    public void loadBannerAd(RelativeLayout bannerContainer) {
        if (bannerContainer != null) {
            if (((Activity)this.primary) != null) {
                AdView adView = new AdView((Activity)this.primary);
                adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");

                // Clearing the container first keeps repeated calls from stacking several ad views
                // in it.
                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics windowMetrics = ((Activity) this.primary).getWindowManager().getCurrentWindowMetrics();
                    Rect bounds = windowMetrics.getBounds();

                    // Adaptive banner sizes take a width in dp, so the pixel width is divided by
                    // the display density. A container not yet laid out reports width 0 and falls
                    // back to the full window width: 1080 px at density 2.75 gives 392.7, cut to
                    // 392 dp.
                    float containerWidth = (float) bannerContainer.getWidth();
                    if (containerWidth == 0.0f)
                        containerWidth = bounds.width();

                    int adWidth = (int)(containerWidth / ((Activity)this.primary).getResources().getDisplayMetrics().density);
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize((Activity) this.primary, adWidth);
                    adView.setAdSize(adSize);
                } else {
                    // Before Android 11 (R) WindowMetrics is unavailable, so the same dp width
                    // comes from the default display's metrics instead.
                    Display display = ((Activity) this.primary).getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float density = outMetrics.density;
                    float containerWidth = (float) bannerContainer.getWidth();
                    if (containerWidth == 0.0f)
                        containerWidth = outMetrics.widthPixels;

                    int adWidth = (int)(containerWidth / density);
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize((Activity) this.primary, adWidth);
                    adView.setAdSize(adSize);
                }

                if (!PurchaseState.hasRemovedAds((Activity)this.primary)) {
                    AdRequest adRequest = (new AdRequest.Builder()).build();
                    // The listener gets the container, so it can react to the load result for that
                    // banner.
                    adView.setAdListener(new AdMobBannerListener((Activity) this.primary, bannerContainer));
                    adView.loadAd(adRequest);
                } else {
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only errors whose message contains "Password" open the password dialog; all other errors,
     * those without a message too, are ignored here.
     */
    @Override
    public void onError(Throwable throwable) {
        if (String.valueOf(throwable.getMessage()).contains("Password")) {
            PDFReader pdfReader = ((PDFReader) this.secondary);
            PDFReader activity = pdfReader.activity;
            // The password CallbackHolder and the cancel callback both hold this helper, so
            // whatever they do next can reach the PDFReader kept in secondary.
            CallbackHolder passwordCallback = new CallbackHolder(this, 11);
            OwnerCallback cancelCallback = new OwnerCallback(this);
            Dialog dialog = new Dialog(activity);
            // The dialog cannot be dismissed by back or an outside tap, so it closes only through
            // the two buttons' listeners.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.password_dialog);
            EditText password = dialog.findViewById(R.id.password);
            Button proceed = dialog.findViewById(R.id.proceed);
            Button cancel = dialog.findViewById(R.id.cancel);
            // The proceed listener receives the password field and the dialog, so it can read the
            // typed password and close the dialog itself.
            proceed.setOnClickListener(new ActionClickListener(passwordCallback, password, dialog, 2));
            cancel.setOnClickListener(new CallbackClickListener(cancelCallback, 5));
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the transparent background
            // lets the layout's own shape show.
            dialog.getWindow().setLayout(-1, -2);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
        }
    }

    /**
     * Overwrites primary with the new Dialog and secondary with its message TextView, so this
     * instance should not serve any other role once this is called. A null or empty message hides
     * the text line rather than showing a blank one.
     */
    public void showProgressDialog(Activity activity, String message) {
        this.primary = new Dialog(activity);
        ((Dialog)this.primary).setContentView(R.layout.progress_dialog);

        this.secondary = ((Dialog)this.primary).findViewById(R.id.message);
        if (message != null) {
            if (message.isEmpty())
                ((TextView)this.secondary).setVisibility(View.GONE);
            else
                ((TextView)this.secondary).setText(message);
        } else {
            ((TextView)this.secondary).setVisibility(View.GONE);
        }
        ((Dialog)this.primary).setCancelable(false);
        ((Dialog)this.primary).getWindow().setLayout(-1, -2);
        ((Dialog)this.primary).getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((Dialog)this.primary).show();
    }

    /**
     * Changes the text only while the dialog is still showing; before showProgressDialog or after
     * the dialog closes the call does nothing.
     */
    public void updateProgressMessage(String message) {
        if ((Dialog)this.primary != null) {
            if (!((Dialog)this.primary).isShowing())
                return;
            if ((TextView)this.secondary != null)
                ((TextView)this.secondary).setText(message);
        }
    }

    /**
     * Tries the ad sources in a fixed order (the loaded interstitial, then Unity Ads, then
     * StartApp) and shows the first one marked loaded, clearing its loaded flag first so one
     * loaded ad is shown only once. Whenever nothing can be shown, including when primary holds no
     * activity, the callback's onAdFinished is called at once, so callers can always continue from
     * the callback.
     */
    public void showInterstitial(AdCallback callback) {
        if (this.primary != null) {
            Activity activity = (Activity)this.primary;

            if (InterstitialAdManager.interstitialLoaded) {
                InterstitialAdManager.interstitialLoaded = false;
                if (InterstitialAdManager.interstitialAd != null) {
                    // The content callback carries the caller's callback, so the caller continues
                    // from there once the full-screen ad finishes.
                    InterstitialAdManager.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(activity, callback));
                    InterstitialAdManager.interstitialAd.show(activity);
                } else {
                    if (callback != null) {
                        callback.onAdFinished();
                    }
                }
            } else if (AdFlags.unityLoaded) {
                //checks if unity loaded
                AdFlags.unityLoaded = false;
                UnityAds.show(activity, "Interstitial_Android", new UnityAdsShowOptions(), new UnityShowListener(activity, callback));
            } else if (StartAppInterstitial.loaded) {
                if (StartAppInterstitial.ad != null) {
                    StartAppInterstitial.loaded = false;
                    StartAppAd startAppAd = StartAppInterstitial.ad;
                    // A kind-22 helper with the callback in primary becomes the StartApp display
                    // listener; its adHidden and adNotDisplayed call onAdFinished.
                    startAppAd.showAd(new AdHelper(callback, activity, 22));
                } else {
                    if (callback != null) {
                        callback.onAdFinished();
                    }
                }
            } else if (callback != null) {
                callback.onAdFinished();
            }
        } else if (callback != null) {
            callback.onAdFinished();
        }
    }

    /**
     * Shows an ad on every second call. Trace: the count at 0 shows and becomes 1; the next call
     * skips, moves it to 2, which is over 1, and resets it to 0. A shown interstitial also sets
     * the rewarded counter to 1, so maybeShowRewardedAd skips at least its next call.
     */
    public void maybeShowInterstitial(ActionCallback callback) {
        if (AdCounter.getInstance().interstitialCount == 0) {
            showInterstitial(callback);
            AdCounter.getInstance().interstitialCount++;
            AdCounter.getInstance().rewardedCount = 1;
        } else {
            if (callback != null)
                callback.onAdFinished();
            AdCounter.getInstance().interstitialCount++;
            if (AdCounter.getInstance().interstitialCount > 1)
                AdCounter.getInstance().interstitialCount = 0;
        }
    }

    /**
     * Shows an ad once per five calls: the count at 0 shows and becomes 1, then calls at 1 to 4
     * only finish the callback and move it to 2, 3, 4 and 5; 5 is over 4 and wraps to 0, so the
     * sixth call shows again.
     */
    public void maybeShowRewardedAd(OwnerCallback callback) {
        if (AdCounter.getInstance().rewardedCount == 0) {
            showInterstitial(callback);
            AdCounter.getInstance().rewardedCount++;
        } else {
            if (callback != null)
                callback.onAdFinished();
            AdCounter.getInstance().rewardedCount++;
            if (AdCounter.getInstance().rewardedCount > 4)
                AdCounter.getInstance().rewardedCount = 0;
        }
    }

    /**
     * The observer wraps this helper, so update events from the source in secondary are handled
     * with access to its state.
     */
    public void subscribeToUpdates() {
        ((UpdateSource)this.secondary).subscribe(new UpdateObserver(this));
    }

    /**
     * Writes the entry as JSON to a new temp file in the files directory and then renames it over
     * the installation file, so the record on disk is replaced in one step instead of being
     * rewritten in place.
     */
    public void saveInstallation(InstallationEntry installationEntry) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("Fid", installationEntry.id);
            // Status is stored as its ordinal and read back through values()[status], so
            // reordering RegistrationStatus changes the meaning of files already on disk.
            json.put("Status", installationEntry.registrationStatus.ordinal());
            json.put("AuthToken", installationEntry.authToken);
            json.put("RefreshToken", installationEntry.refreshToken);
            json.put("TokenCreationEpochInSecs", installationEntry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", installationEntry.expiresInSecs);
            json.put("FisError", installationEntry.errorMessage);
            AppInstance firebaseInfos = (AppInstance) this.secondary;
            firebaseInfos.ensureActive();
            File installationTmpFile = File.createTempFile("PersistedInstallation", "tmp", firebaseInfos.context.getFilesDir());
            FileOutputStream outputStream = new FileOutputStream(installationTmpFile);
            try {
                outputStream.write(json.toString().getBytes("UTF-8"));
            } finally {
                outputStream.close();
            }
            if (!installationTmpFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException exception) {
            //intentionally ignore
        }
    }

    @Override
    public void adDisplayed(Ad ad) {
        //not used
    }

    /**
     * StartApp listener for kind 22: the caller continues at once, and a kind-8 DispatchRunnable
     * is posted to run 6000 ms later on the calling thread's looper.
     */
    @Override
    public void adHidden(Ad ad) {
        if ((AdCallback)this.primary != null)
            ((AdCallback)this.primary).onAdFinished();
        new Handler().postDelayed(new DispatchRunnable(this, 8), 6000);
    }

    @Override
    public void adClicked(Ad ad) {
       //not used
    }

    /**
     * When the StartApp ad cannot be shown, the caller is still released through onAdFinished so
     * its flow does not stall.
     */
    @Override
    public void adNotDisplayed(Ad ad) {
        if ((AdCallback)this.primary != null)
            ((AdCallback)this.primary).onAdFinished();
    }

    /**
     * Runs when background work ends; kind picks the follow-up. Kinds 11 and 12 open the PDFReader
     * for the URI in primary with from_uri set and the output preference key, kind 13 shows the
     * image-details dialog, kind 14 may show an interstitial whose callback continues as kind 12,
     * and every other kind ends a ConvertTask.
     */
    @Override
    public void onComplete() {
        switch (this.kind) {
            case 11: {
                ScreenHelpers.setConvertedUpdate(((ConverterResultListener) ((CallbackHolder) ((ActionCallback) this.secondary).target).target).activity.activity, true);
                AppState.getInstance().resultShown = true;
                ConverterResultListener resultListener = (ConverterResultListener) ((CallbackHolder) ((ActionCallback) this.secondary).target).target;
                ConverterActivity converterActivity = resultListener.activity;
                Uri finalUri = (Uri)this.primary;
                String prefListKey = resultListener.activity.pdfOutput;
                Intent pdfReaderIntent = new Intent(converterActivity.activity, PDFReader.class);
                pdfReaderIntent.putExtra("file_uri", finalUri);
                pdfReaderIntent.putExtra("from_uri", true);
                pdfReaderIntent.putExtra("pref_string", prefListKey);
                converterActivity.startActivity(pdfReaderIntent);
                // Unlike the image viewer in case 12, the converter activity is finished once the
                // reader is started; the interstitial is requested only afterwards, with a null
                // callback, so its counter still advances.
                converterActivity.finish();
                if (converterActivity.adHelper != null)
                    converterActivity.adHelper.maybeShowInterstitial(null);
                break;
            }
            case 12: {
                AppState.getInstance().resultShown = true;
                DialogsHelper dialogsHelper = (DialogsHelper) ((OwnerCallback)this.secondary).owner;
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity) ((ActivityRef)((ActionCallback)dialogsHelper.callback).target).activity;
                Uri pdfUri = (Uri)this.primary;
                String prefListkey = ((ImageViewerActivity) ((ActivityRef)((ActionCallback)dialogsHelper.callback).target).activity).pdfOutput;
                Intent pdfViewerIntent = new Intent(imageViewerActivity.activity, PDFReader.class);
                pdfViewerIntent.putExtra("file_uri", pdfUri);
                pdfViewerIntent.putExtra("from_uri", true);
                pdfViewerIntent.putExtra("pref_string", prefListkey);
                imageViewerActivity.startActivity(pdfViewerIntent);
                if (imageViewerActivity.adHelper != null)
                    imageViewerActivity.adHelper.maybeShowInterstitial(null);
                break;
            }
            case 13: {
                ((AdHelper) this.primary).dismissDialog();
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity)this.secondary;
                ImageViewerActivity activity = imageViewerActivity.activity;
                // imageDetails is read by index: 0 name, 1 size, 2 format, 3 last-modified, 4
                // width, 5 height, 6 aspect ratio.
                String[] imageDetails = imageViewerActivity.imageDetails;
                boolean hideSizeDetails = imageViewerActivity.hideSizeDetails;
                if (imageDetails != null) {
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.image_details_dialog);
                    TextView nameText = dialog.findViewById(R.id.name);
                    TextView typeText = dialog.findViewById(R.id.size);
                    TextView formatText = dialog.findViewById(R.id.format);
                    LinearLayout widthLayout = dialog.findViewById(R.id.width_layout);
                    LinearLayout heightLayout = dialog.findViewById(R.id.height_layout);
                    LinearLayout aspectRatioLayout = dialog.findViewById(R.id.aspect_ratio_layout);
                    nameText.setText(imageDetails[0]);
                    typeText.setText(imageDetails[1]);
                    TextView widthText;
                    TextView heightText;
                    TextView lastModifiedText;
                    TextView aspectRatioText;
                    // hideSizeDetails only hides the width, height and aspect-ratio rows; their
                    // text is still filled in below.
                    if (hideSizeDetails) {
                        widthLayout.setVisibility(View.GONE);
                        heightLayout.setVisibility(View.GONE);
                        aspectRatioLayout.setVisibility(View.GONE);
                    }
                    // Entries 2 to 6 are read inside this try, so an array shorter than seven
                    // stops filling at the first missing entry while the dialog is still shown;
                    // entries 0 and 1 are read before it.
                    try {
                        formatText.setText(imageDetails[2]);
                        lastModifiedText = dialog.findViewById(R.id.last_modified);
                        TextView lastModifiedTitle = dialog.findViewById(R.id.last_modified_title);
                        // An empty last-modified entry hides both its value and its title instead
                        // of leaving an empty row.
                        if (imageDetails[3].isEmpty()) {
                            lastModifiedText.setVisibility(View.GONE);
                            lastModifiedTitle.setVisibility(View.GONE);
                        } else {
                            lastModifiedText.setVisibility(View.VISIBLE);
                            lastModifiedTitle.setVisibility(View.VISIBLE);
                            lastModifiedText.setText(imageDetails[3]);
                        }
                        widthText = dialog.findViewById(R.id.width);
                        heightText = dialog.findViewById(R.id.height);
                        aspectRatioText = dialog.findViewById(R.id.aspect_ratio);
                        widthText.setText(imageDetails[4]);
                        heightText.setText(imageDetails[5]);
                        aspectRatioText.setText(imageDetails[6]);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                }
                break;
            }
            case 14: {
                AppState.getInstance().resultShown = true;
                // The listener is reached through the CallbackHolder's OwnerCallback; the
                // ActionCallback of kind 12 passed on lets the interstitial's finish run the
                // case-12 branch above.
                ConversionStartListener conversionStartListener = (ConversionStartListener) ((OwnerCallback) ((CallbackHolder)this.secondary).target).owner;
                if (conversionStartListener.activity.adManager != null)
                    conversionStartListener.activity.adManager.maybeShowInterstitial(new ActionCallback(this, 12));
                break;
            }
            default: {
                // The progress dialog is dismissed only while its activity is neither finishing
                // nor destroyed, but the result is delivered below either way.
                if (!((ConvertTask)this.secondary).activity.isDestroyed() && !((ConvertTask)this.secondary).activity.isFinishing()) {
                    if (((ConvertTask)this.secondary).progressDialog != null)
                        ((ConvertTask)this.secondary).progressDialog.dismissDialog();
                }

                if ((ResultCallback)this.primary != null)
                    ((ResultCallback)this.primary).onResult(((ConvertTask)this.secondary).finished, ((ConvertTask)this.secondary).outputUri);
            }
        }
    }

    /**
     * Releases the lock before closing its channel; any IOException is logged and not rethrown, so
     * the caller is never told the release failed.
     */
    public void releaseLock() {
        try {
            ((FileLock)this.secondary).release();
            ((FileChannel)this.primary).close();
        } catch (IOException ioException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ioException);
        }
    }

    /**
     * Returns a bitmap that obtain handed out back to the pool in primary; every kind does the
     * same.
     */
    @Override
    public void release(Bitmap result) {
        switch (this.kind) {
            case 16:
                ((BitmapPool)this.primary).put(result);
                break;
            default:
                ((BitmapPool)this.primary).put(result);
        }
    }

    /**
     * Reads the whole installation file in 16 KB chunks and parses it as JSON; a missing file, a
     * read error or bad JSON all fall back to an empty object. With that fallback the fid, tokens
     * and error are null, both times are 0 and the status index is 0, so the first
     * RegistrationStatus constant is used.
     */
    public InstallationEntry readInstallation() {
        ByteArrayOutputStream bos;
        JSONObject responseObject;
        try {
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];

            int byteCount;
            try (FileInputStream fis = new FileInputStream(getInstallationFile())) {
                while ((byteCount = fis.read(buffer, 0, 16384)) >= 0) {
                    bos.write(buffer, 0, byteCount);
                }

                responseObject = new JSONObject(bos.toString());
            }
        } catch (IOException | JSONException e) {
            responseObject = new JSONObject();
        }
        String fid = responseObject.optString("Fid", null);
        int status = responseObject.optInt("Status", 0);
        String authToken = responseObject.optString("AuthToken", null);
        String refreshToken = responseObject.optString("RefreshToken", null);
        long creationTime = responseObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = responseObject.optLong("ExpiresInSecs", 0L);
        String fisError = responseObject.optString("FisError", null);

        int defaultStatus = InstallationEntry.defaultValue;

        // The builder fields carry these values: name the fid, extra the auth token, holder the
        // refresh token, helper the creation time, listener the expiry and handler the error
        // message.
        DataHolder builder = new DataHolder(14);
        builder.helper = 0L;
        // This first status and the zeroed times are defaults that the read values overwrite
        // below, so the file's content always wins.
        builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.listener = 0L;
        builder.name = fid;
        // A stored status outside the range of RegistrationStatus throws ArrayIndexOutOfBoundsException
        // here.
        builder.setRegistrationStatus(RegistrationStatus.values()[status]);
        builder.extra = authToken;
        builder.holder = refreshToken;
        builder.helper = creationTime;
        builder.listener = expiresIn;
        builder.handler = fisError;

        return builder.buildAuthToken();
    }
}
