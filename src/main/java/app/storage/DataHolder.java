/*
 * Gathers many unrelated roles into one mutable holder with seven Object slots, and each
 * constructor sets the kind and decides what type each slot holds. Depending on the constructor,
 * an instance can be a container that checks each request against declared key sets before passing
 * it on, a crash-report directory layout, a builder for identity and installation records, a
 * conversion progress dialog, a tooltip window setup, a document and directory picker that uses
 * result launchers, or a loader that opens a stored URL. An instance method works only on an
 * instance whose constructor, or later writes to the public fields, filled the slots it casts;
 * otherwise it fails with a cast or null error. Static helpers create and delete directories and
 * update a statistics table.
 */
package app.storage;

import app.callbacks.OwnerCallback;
import app.compat.AlertBuilder;
import app.picker.PickerClickListener;
import app.picker.PickerResultCallback;
import app.picker.SelectionMode;
import app.picker.StorageItemClickListener;
import app.picker.StorageTypeListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.w_2;

import app.transport.TransportConfig;
import app.transport.TransportStore;

import app.ads.AdHelper;
import app.ads.Utils;

import app.config.AppConfig;

import app.ui.listeners.ConversionDialogListener;

import app.crash.KeysMap;
import app.crash.MetadataFile;
import app.crash.StateStore;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.b20;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.bn0;
import com.google.android.gms.internal.ads.d70;
import com.google.android.gms.internal.ads.f70;
import com.google.android.gms.internal.ads.fz0;
import com.google.android.gms.internal.ads.g20;
import com.google.android.gms.internal.ads.h01;
import com.google.android.gms.internal.ads.hw0;
import com.google.android.gms.internal.ads.jg;
import com.google.android.gms.internal.ads.lb_2;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.o40;
import com.google.android.gms.internal.ads.ox0;
import com.google.android.gms.internal.ads.q50;
import com.google.android.gms.internal.ads.ra0;
import com.google.android.gms.internal.ads.re;
import com.google.android.gms.internal.ads.rv0;
import com.google.android.gms.internal.ads.t00;
import com.google.android.gms.internal.ads.t81;
import com.google.android.gms.internal.ads.u00;
import com.google.android.gms.internal.ads.u20;
import com.google.android.gms.internal.ads.v00;
import com.google.android.gms.internal.ads.wc0;
import com.google.android.gms.internal.ads.wx;
import com.google.android.gms.internal.ads.ye;
import com.google.android.gms.internal.ads.z00;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.internal.measurement.y5;

import app.report.ApplicationInfo;
import app.report.IdentifierResult;

import app.errors.DependencyException;

import zalbezo.avif.image.viewer.converter.pdf.R;

import app.inject.ActivityBinding;
import app.inject.CachedProvider;
import app.inject.DelegateProvider;
import app.inject.ManagerProvider;
import app.inject.ModuleInstance;
import app.inject.Provider;
import app.inject.ServiceProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.worker.BackgroundWorker;

import androidx.collection.SimpleArrayMap;

import app.components.Component;
import app.components.ComponentContainer;
import app.components.Dependency;
import app.components.LimitedPublisher;
import app.components.RuntimeContainer;
import app.components.TypeKey;

import app.compat.AlertParams;
import app.compat.CompatActivity;

import app.display.ViewSpec;
import app.events.Publisher;
import app.futures.PendingResult;
import app.install.InstallationEntry;
import app.install.RegistrationStatus;
import app.keys.MetadataKeys;
import app.providers.ComponentProvider;
import app.providers.Deferred;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.result.SwitchingProvider;
import app.scheduling.ValueProvider;
import app.tasks.Job;

/**
 * The ComponentContainer methods use the key sets built by the kind 11 constructor, and zza uses
 * the slots filled by the kind 5 constructor.
 */
public final class DataHolder implements t81, d70, ComponentContainer {
    /**
     * The slots are read by casting, so their types change with the kind: name is a Set of TypeKey
     * for kind 11, a Dialog for kind 15, a String identifier for kind 12 and the crash directory
     * store, and the URL for kind 5.
     */
    public Object name;
    public Object status;
    public Object extra;
    public Object holder;
    public Object listener;
    public Object helper;
    public Object handler;
    // Selects the role this instance plays; the meaning of the other fields depends on it.
    public int kind;

    /**
     * Only kind 7 allocates anything here, two empty SimpleArrayMaps in helper and handler; for
     * any other kind every slot stays null.
     */
    public DataHolder(int kind) {
        this.kind = kind;
        if (kind != 7) {
            return;
        }
        this.helper = new SimpleArrayMap();
        this.handler = new SimpleArrayMap();
    }

    /**
     * Kind 5 only stores its inputs; zza later uses all of them to create the view and load the
     * URL kept in name.
     */
    public DataHolder(Context context, lb_2 requestInfo, wx buildInfo, zza adsInternal, bn0 adMonitor,
            ox0 adTracker, String url) {
        this.kind = 5;
        this.status = context;
        this.extra = requestInfo;
        this.holder = buildInfo;
        this.listener = adsInternal;
        this.helper = adMonitor;
        this.handler = adTracker;
        this.name = url;
    }

    /**
     * Kind 6 sets only name, yet buildAdConfig also casts holder, listener, helper, handler,
     * status and extra, so those public slots have to be assigned before that call.
     */
    public DataHolder(g20 adRequestInfo) {
        this.kind = 6;
        this.name = adRequestInfo;
    }

    /**
     * handler gets its value from zzt.zzo().b() once, here at construction, and not at the time it
     * is used.
     */
    public DataHolder(Context context, wx buildInfo, ye clock, q50 scarManagerService,
            String adUnitId, fz0 eventReporter) {
        this.kind = 8;
        this.extra = context;
        this.listener = buildInfo;
        this.status = clock;
        this.holder = scarManagerService;
        this.name = adUnitId;
        this.helper = eventReporter;
        this.handler = zzt.zzo().b();
    }

    /**
     * Kind 9 starts with an empty list in holder, an empty map in listener and an empty string in
     * name; the rejected interfaces string goes to helper.
     */
    public DataHolder(bi bridge, WebView webView, String rejectedJsInterfaces, h01 webViewReporter) {
        this.kind = 9;
        this.holder = new ArrayList();
        this.listener = new HashMap();
        this.status = bridge;
        this.extra = webView;
        this.handler = webViewReporter;
        this.helper = rejectedJsInterfaces;
        this.name = "";
    }

    /**
     * Kind 10 builds a provider graph with a cycle. helper needs the DelegateProvider in listener,
     * handler needs helper, and the application-ready provider needs handler, so the delegate is
     * created empty first and filled in at the end.
     */
    public DataHolder(ActivityBinding activityBinding, ModuleInstance moduleInstance) {
        this.kind = 10;
        this.status = this;
        this.name = activityBinding;
        this.extra = CachedProvider.of(new SwitchingProvider((Provider) activityBinding.applicationProvider, 26));
        // This check runs after extra has been assigned, so a null moduleInstance throws before
        // holder and any of the providers are built.
        if (moduleInstance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.holder = new OwnerCallback(moduleInstance);
        this.listener = new DelegateProvider();
        this.helper = new ServiceProvider((Provider) ((ActivityBinding) this.name).applicationProvider, (Provider) this.extra,
                (Provider) ((ActivityBinding) this.name).settingsProvider, (Provider) ((ActivityBinding) this.name).clockProvider,
                (DelegateProvider) this.listener, (Provider) ((ActivityBinding) this.name).executorProvider);
        Provider provider = (Provider) this.extra;
        ServiceProvider builderProvider = (ServiceProvider) this.helper;
        this.handler = new ManagerProvider(provider, builderProvider);
        DelegateProvider delegate = (DelegateProvider) this.listener;
        Provider applicationReadyProvider = CachedProvider.of(
                new w_2((Provider) ((ActivityBinding) this.name).applicationProvider, (Provider) ((ActivityBinding) this.name).storageProvider,
                        (Provider) this.extra, (Provider) ((ActivityBinding) this.name).executorProvider, (OwnerCallback) this.holder,
                        (ManagerProvider) this.handler));
        // A delegate can be set only once, and a second assignment would throw
        // IllegalStateException; this one is freshly created, so the check passes.
        if (delegate.delegate != null) {
            throw new IllegalStateException();
        }
        delegate.delegate = applicationReadyProvider;
    }

    /**
     * Creating a kind 15 instance shows the dialog right away. The slots keep its views: extra
     * holds stop, holder holds hide, listener the progress text, handler the progress bar, and
     * helper the operation text. The dialog cannot be cancelled, so only the hide and stop
     * listeners close or act on it.
     */
    public DataHolder(Activity activity) {
        this.kind = 15;
        this.status = activity;
        Dialog dialog = new Dialog(activity);
        this.name = dialog;
        dialog.setContentView(R.layout.converting_dialog);
        this.extra = (TextView) ((Dialog) this.name).findViewById(R.id.stop);
        this.holder = (TextView) ((Dialog) this.name).findViewById(R.id.hide);
        this.listener = (TextView) ((Dialog) this.name).findViewById(R.id.progress);
        this.handler = (ProgressBar) ((Dialog) this.name).findViewById(R.id.linear_progress_bar);
        this.helper = (TextView) ((Dialog) this.name).findViewById(R.id.operation);
        ((ProgressBar) this.handler).setVisibility(View.VISIBLE);
        ((TextView) this.holder).setOnClickListener(new ConversionDialogListener(this, 0));
        ((TextView) this.extra).setOnClickListener(new ConversionDialogListener(this, 1));
        ((Dialog) this.name).getWindow().setLayout(-1, -2);
        ((Dialog) this.name).getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((Dialog) this.name).setCancelable(false);
        ((Dialog) this.name).show();
    }

    /**
     * Registers three result launchers at construction: holder for single selection, listener for
     * multiple, helper for directory trees. Each PickerResultCallback gets index 0, 1 or 2 so that
     * results come back to this instance. handler starts as MULTIPLE.
     */
    public DataHolder(CompatActivity activity) {
        this.kind = 18;
        this.handler = SelectionMode.MULTIPLE;
        this.extra = activity;
        StartActivityForResult singleContract = new StartActivityForResult();
        this.holder = ((CompatActivity) extra).registerForResult(new PickerResultCallback(this, 0), singleContract);

        StartActivityForResult multipleContract = new StartActivityForResult();
        this.listener = ((CompatActivity) extra).registerForResult(new PickerResultCallback(this, 1), multipleContract);

        StartActivityForResult treeContract = new StartActivityForResult();
        this.helper = ((CompatActivity) extra).registerForResult(new PickerResultCallback(this, 2), treeContract);
    }

    /**
     * Kind 14 copies every field of a stored entry so that buildAuthToken can rebuild it after
     * changes such as setRegistrationStatus.
     */
    public DataHolder(InstallationEntry persistedInstallationEntry) {
        this.kind = 14;
        this.name = persistedInstallationEntry.id;
        this.status = persistedInstallationEntry.registrationStatus;
        this.extra = persistedInstallationEntry.authToken;
        this.holder = persistedInstallationEntry.refreshToken;
        this.listener = persistedInstallationEntry.expiresInSecs;
        this.helper = persistedInstallationEntry.tokenCreationEpochInSecs;
        this.handler = persistedInstallationEntry.errorMessage;
    }

    /**
     * Ignores the int and delegates to the single-argument copy constructor.
     */
    public DataHolder(InstallationEntry persistedInstallationEntry, int unused) {
        this(persistedInstallationEntry);
    }

    /**
     * holder and listener are two MetadataKeys built over this instance, with false and true;
     * processRequest uses the listener one. handler starts as an unmarked null reference, status
     * wraps the given file store, and extra keeps the worker that processRequest submits jobs to.
     */
    public DataHolder(String identifier, DataHolder fileStore, BackgroundWorker worker) {
        this.kind = 12;
        this.holder = new MetadataKeys(this, false);
        this.listener = new MetadataKeys(this, true);
        this.helper = new StateStore();
        this.handler = new AtomicMarkableReference((Object) null, false);
        this.name = identifier;
        this.status = new MetadataFile(fileStore);
        this.extra = worker;
    }

    /**
     * handler is a SwitchingProvider over this instance with index 13; the other slots keep the
     * given providers, store and config.
     */
    public DataHolder(ValueProvider clockProvider, ValueProvider wallClockProvider, ValueProvider workerProvider,
            ValueProvider storeProvider, TransportStore store, TransportConfig config) {
        this.kind = 2;
        this.handler = new SwitchingProvider(this, 13);
        this.name = clockProvider;
        this.status = wallClockProvider;
        this.extra = workerProvider;
        this.holder = storeProvider;
        this.listener = store;
        this.helper = config;
    }

    /**
     * Only holds views; unlike the other constructors, the kind comes from the caller.
     */
    public DataHolder(RelativeLayout layout, View view, ViewGroup container, TextView convertText, View progressBar, TextView stopText, View hideText, int i) {
        this.kind = i;
        this.name = layout;
        this.status = view;
        this.extra = container;
        this.holder = convertText;
        this.listener = progressBar;
        this.helper = stopText;
        this.handler = hideText;
    }

    /**
     * Sorts each declared dependency into five key sets by injection value and isSet(). Injection
     * 0 goes to name for single keys or holder for set keys. Injection 2 goes to extra. Any other
     * value goes to status for single keys or listener for set keys. Each lookup method below
     * accepts only keys from its matching set.
     */
    public DataHolder(Component component, RuntimeContainer container) {
        this.kind = 11;
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        HashSet hashSet4 = new HashSet();
        HashSet hashSet5 = new HashSet();
        for (Dependency dependency : (Set<Dependency>) component.dependencies) {
            // Example: injection 1 with isSet() false leaves z2 false and z false, so the key
            // lands in hashSet2; getOptionalProvider then allows it and getInstance rejects it.
            int n = dependency.injection;
            boolean z = true;
            boolean z2 = n == 0;
            TypeKey argumentsString = dependency.key;
            if (z2) {
                if (dependency.isSet()) {
                    hashSet4.add(argumentsString);
                } else {
                    hashSet.add(argumentsString);
                }
            } else {
                // z stays true only for injection 2, which marks the dependency as deferred.
                if (n != 2) {
                    z = false;
                }
                if (z) {
                    hashSet3.add(argumentsString);
                } else {
                    if (dependency.isSet()) {
                        hashSet5.add(argumentsString);
                    } else {
                        hashSet2.add(argumentsString);
                    }
                }
            }
        }
        // A component that publishes any events can still obtain Publisher even if it did not
        // declare it. The event set is kept in helper so that getService can pass it to
        // LimitedPublisher.
        Set set = component.publishedEvents;
        if (!set.isEmpty()) {
            hashSet.add(TypeKey.of(Publisher.class));
        }
        // The four built sets are wrapped as unmodifiable views before storing; helper keeps the
        // component's event set as given.
        this.name = Collections.unmodifiableSet(hashSet);
        this.status = Collections.unmodifiableSet(hashSet2);
        this.extra = Collections.unmodifiableSet(hashSet3);
        this.holder = Collections.unmodifiableSet(hashSet4);
        this.listener = Collections.unmodifiableSet(hashSet5);
        this.helper = set;
        this.handler = container;
    }

    public DataHolder(Context context, int kind) {
        this.kind = kind;
        // Any kind other than 1 builds the crash-report directory tree under the app files
        // directory; kind 1 prepares a tooltip window instead.
        if (kind != 1) {
            this.name = ((IdentifierResult) AppConfig.instance.read(context)).identifier;
            this.status = context.getFilesDir();
            // An empty identifier uses one fixed root name. Any other identifier gets a versioned
            // root plus its own subdirectory. Identifiers longer than 40 characters are replaced
            // by Utils.hash; shorter ones have each character other than a letter, digit or dot
            // turned into an underscore, so "my app:1" becomes "my_app_1".
            String path = (((String) this.name).isEmpty()
                    ? ".com.google.firebase.crashlytics.files.v1"
                    : new StringBuilder().append(".crashlytics.v3").append(File.separator)
                    .append(((String) this.name).length() > 40 ? Utils.hash((String) this.name) : ((String) this.name).replaceAll("[^a-zA-Z0-9.]", "_")).toString());
            File file;
            // The root is created and kept in extra first, because the four subdirectories below
            // are resolved against extra.
            DataHolder.ensureDirectory(file = new File((File) this.status, path));
            this.extra = file;

            DataHolder.ensureDirectory(file = new File((File) this.extra, "open-sessions"));
            this.holder = file;

            DataHolder.ensureDirectory(file = new File((File) this.extra, "reports"));
            this.listener = file;

            DataHolder.ensureDirectory(file = new File((File) this.extra, "priority-reports"));
            this.helper = file;

            DataHolder.ensureDirectory(file = new File((File) this.extra, "native-reports"));
            this.handler = file;
            return;
        }
        // Kind 1 puts window layout params in holder, a Rect in listener, two-element int arrays
        // in helper and handler, the inflated tooltip view in status and its message TextView in
        // extra.
        this.holder = new WindowManager.LayoutParams();
        this.listener = new Rect();
        this.helper = new int[2];
        this.handler = new int[2];
        this.name = context;
        this.status = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, (ViewGroup) null);
        this.extra = (TextView) ((View) this.status).findViewById(R.id.message);
        ((WindowManager.LayoutParams) this.holder).setTitle(DataHolder.class.getSimpleName());
        ((WindowManager.LayoutParams) this.holder).packageName = ((Context) this.name).getPackageName();
        // The params are fixed once here. The window wraps its content in both directions, uses
        // the tooltip animation style, and its type, format and flags are set as raw integers.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.holder;
        layoutParams.type = 1002;
        layoutParams.width = -2;
        layoutParams.height = -2;
        layoutParams.format = -3;
        layoutParams.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        layoutParams.flags = 24;
    }

    /**
     * Returns an immutable empty list for null. Otherwise it returns a fixed-size list backed by
     * the array, so set() writes through to the array and add() throws.
     */
    public static List asListOrEmpty(Object[] objectArray) {
        if (objectArray == null) {
            return Collections.emptyList();
        }
        return Arrays.asList(objectArray);
    }

    /**
     * Synchronized on the class so that two callers cannot interleave the exists check, delete and
     * mkdirs. A plain file at the path is deleted and replaced by a directory. A failed mkdirs is
     * only logged, not thrown, so callers have to cope with a directory that is still missing.
     */
    public static synchronized void ensureDirectory(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                return;
            }
            String str = "Unexpected non-directory file: " + file + "; deleting file and creating new directory.";
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, (Throwable) null);
            }
            file.delete();
        }
        if (!file.mkdirs()) {
            Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: " + file, (Throwable) null);
        }
    }

    /**
     * Depth-first: children are deleted before the directory itself, because a non-empty directory
     * cannot be removed. listFiles gives null for a plain file, which ends the recursion. The
     * result reports only this file's own delete, which fails if any child survived.
     */
    public static boolean deleteRecursively(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File delete : listFiles) {
                deleteRecursively(delete);
            }
        }
        return file.delete();
    }

    /**
     * Keeps the largest B() among entries whose T() is 2. For example, (T 2, B 100), (T 1, B 500),
     * (T 2, B 300) give 300. With no such entry, or only values of 0 or less, j stays 0 and the
     * table is not written.
     */
    public static final void updateLastRequestTime(SQLiteDatabase sQLiteDatabase, ArrayList arrayList) {
        int size = arrayList.size();
        long j = 0;
        for (int i = 0; i < size; i++) {
            jg jgVar = (jg) arrayList.get(i);
            if (jgVar.T() == 2 && jgVar.B() > j) {
                j = jgVar.B();
            }
        }
        if (j != 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", Long.valueOf(j));
            // Only changes an existing row; if that row is absent, update affects zero rows and
            // nothing is inserted.
            sQLiteDatabase.update("offline_signal_statistics", contentValues,
                    "statistic_name = 'last_successful_request_time'", null);
        }
    }

    /**
     * Checks the class against the single direct keys in name before asking the wrapped container
     * in handler. A Publisher result is wrapped in LimitedPublisher together with the event set
     * kept in helper.
     */
    @Override
    public final Object getService(Class cls) {
        if (!((Set) this.name).contains(TypeKey.of(cls))) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", new Object[]{cls}));
        }
        Object service = ((ComponentContainer) this.handler).getService(cls);
        if (!cls.equals(Publisher.class)) {
            return service;
        }
        Publisher publisher = (Publisher) service;
        return new LimitedPublisher((Set) this.helper, publisher);
    }

    /**
     * Allowed only for injection-2 keys collected in extra.
     */
    @Override
    public final Deferred getDeferred(TypeKey key) {
        if (((Set) this.extra).contains(key)) {
            return ((ComponentContainer) this.handler).getDeferred(key);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency Deferred<%s>.", new Object[]{key}));
    }

    /**
     * Allowed only for set keys with an injection value other than 0 or 2, which are collected in
     * listener.
     */
    @Override
    public final ComponentProvider getProvider(TypeKey key) {
        if (((Set) this.listener).contains(key)) {
            return ((ComponentContainer) this.handler).getProvider(key);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<Set<%s>>.", new Object[]{key}));
    }

    /**
     * Allowed only for set keys with injection 0, which are collected in holder.
     */
    @Override
    public final Set getSetOf(TypeKey key) {
        if (((Set) this.holder).contains(key)) {
            return ((ComponentContainer) this.handler).getSetOf(key);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", new Object[]{key}));
    }

    /**
     * Allowed only for single keys with an injection value other than 0 or 2, which are collected
     * in status.
     */
    @Override
    public final ComponentProvider getOptionalProvider(TypeKey key) {
        if (((Set) this.status).contains(key)) {
            return ((ComponentContainer) this.handler).getOptionalProvider(key);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.", new Object[]{key}));
    }

    /**
     * Converts the class to a TypeKey, so the same status set limits it.
     */
    @Override
    public final ComponentProvider getProviderByClass(Class cls) {
        return getOptionalProvider(TypeKey.of(cls));
    }

    /**
     * Converts the class to a TypeKey, so the extra set limits it just as it limits getDeferred.
     */
    public final Deferred getDeferredByClass(Class cls) {
        return getDeferred(TypeKey.of(cls));
    }

    /**
     * Uses the same name set as getService, but a Publisher obtained here is returned as the
     * container gives it, without LimitedPublisher.
     */
    @Override
    public final Object getInstance(TypeKey key) {
        if (((Set) this.name).contains(key)) {
            return ((ComponentContainer) this.handler).getInstance(key);
        }
        throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", new Object[]{key}));
    }

    /**
     * The identifier in name and the version in status are required; the other four strings may be
     * null. The error lists each missing one, so if both are null the message is "Missing required
     * properties: identifier version".
     */
    public final ApplicationInfo buildIdentity() {
        String str;
        String str2 = (String) this.name;
        if (str2 != null && (str = (String) this.status) != null) {
            String str3 = (String) this.extra;
            String configVersion = (String) this.listener;
            String format = (String) this.helper;
            String developerId = (String) this.handler;
            return new ApplicationInfo(str2, str, str3, configVersion, format, developerId);
        }
        StringBuilder sb = new StringBuilder();
        if (((String) this.name) == null) {
            sb.append(" identifier");
        }
        if (((String) this.status) == null) {
            sb.append(" version");
        }
        throw new IllegalStateException("Missing required properties:" + sb);
    }

    /**
     * registrationStatus, expiresInSecs and tokenCreationEpochInSecs are required; the id, both
     * tokens and the error message may be null. Each missing name is appended with a leading
     * space, so if only the expiry is missing the message is "Missing required properties:
     * expiresInSecs".
     */
    public final InstallationEntry buildAuthToken() {
        String str;
        if (((RegistrationStatus) this.status) == null) {
            str = " registrationStatus";
        } else {
            str = "";
        }
        if (((Long) this.listener) == null) {
            str = str + " expiresInSecs";
        }
        if (((Long) this.helper) == null) {
            str = str + " tokenCreationEpochInSecs";
        }
        if (str.isEmpty()) {
            return new InstallationEntry((String) this.name, (RegistrationStatus) this.status, (String) this.extra, (String) this.holder,
                    (Long) this.listener, (Long) this.helper, (String) this.handler);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Resolves the name against the files directory kept in status and logs only when the whole
     * tree was deleted.
     */
    public final void deleteOldFileSystem(String str) {
        File file = new File((File) this.status, str);
        if (file.exists() && DataHolder.deleteRecursively(file)) {
            String content = "Deleted previous Crashlytics file system: " + file.getPath();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", content, (Throwable) null);
            }
        }
    }

    /**
     * Creates the named subdirectory under the open-sessions directory in holder, ignoring whether
     * mkdirs fails, and returns a File for the second name without creating that file.
     */
    public final File getNestedFile(String str, String str2) {
        File file = new File((File) this.holder, str);
        file.mkdirs();
        return new File(file, str2);
    }

    /**
     * Overwrites name with the listener so the click handlers can reach it. The first option is
     * always offered; the second, third and fourth appear only with more than zero, one or two
     * stored URIs, so two stored URIs give three options. Three or more need at least four entries
     * in storage_options.
     */
    public final void showStorageDialog(String message, StorageTypeListener storageTypeListener) {
        this.name = storageTypeListener;

        AdHelper adHelper = new AdHelper((CompatActivity) this.extra, 21);
        List persistedUris = (List) adHelper.persistedUris;
        int persistedSize = persistedUris.size();

        String[] storageOptions = ((CompatActivity) this.extra).getResources().getStringArray(R.array.storage_options);
        ArrayList options = new ArrayList();
        options.add(storageOptions[0]);

        if (persistedSize > 0) {
            options.add(storageOptions[1]);
        }
        if (persistedSize > 1) {
            options.add(storageOptions[2]);
        }
        if (persistedSize > 2) {
            options.add(storageOptions[3]);
        }
        AlertBuilder dialogBuilder = new AlertBuilder((CompatActivity) this.extra);
        AlertParams builder = dialogBuilder.params;
        builder.title = message;

        CharSequence[] items = (CharSequence[]) options.toArray(new String[options.size()]);
        StorageItemClickListener itemClickListener = new StorageItemClickListener(this);
        builder = dialogBuilder.params;
        builder.items = items;
        builder.itemsListener = itemClickListener;

        PickerClickListener negativeListener = new PickerClickListener(this, 2);
        builder = dialogBuilder.params;
        builder.negativeButtonText = builder.context.getText(R.string.cancel);
        builder = dialogBuilder.params;
        builder.negativeButtonListener = negativeListener;

        Dialog alertDialog = dialogBuilder.create();

        // The dialog is built in every case but shown only while the activity is alive, since
        // showing a window on a destroyed activity fails.
        if (((CompatActivity) this.extra).isDestroyed()) {
            return;
        }
        alertDialog.show();
    }

    /**
     * An initial location is looked up only when persistPermission is true, and a null result
     * leaves the start location to the system picker. SINGLE uses the launcher in holder and
     * MULTIPLE the one in listener. Any other mode builds the intent but launches nothing, and a
     * null launcher is skipped.
     */
    public final void openDocumentPicker(int initialStorageType, SelectionMode selectionMode, String mimeType, boolean persistPermission) {
        AdHelper adHelper;
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType(mimeType);

        if (persistPermission) {
            adHelper = new AdHelper((CompatActivity) this.extra, 21);
            Uri initialUri = adHelper.getInitialUri(initialStorageType);
            if (initialUri != null) {
                intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
            }
        }
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        if (selectionMode == SelectionMode.MULTIPLE) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        }

        // All three grant flags are added so that the result can carry read, write and persistable
        // access to the chosen documents.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        if (selectionMode == SelectionMode.SINGLE) {
            ActivityResultLauncher launcher = (ActivityResultLauncher) this.holder;
            if (launcher != null) {
                launcher.launch(intent);
            }
        } else if (selectionMode == SelectionMode.MULTIPLE) {
            ActivityResultLauncher launcher = (ActivityResultLauncher) this.listener;
            if (launcher != null) {
                launcher.launch(intent);
            }
        }
    }

    /**
     * With persistPermission the start location comes from AdHelper and may be absent. Without it,
     * the picker starts at the primary external storage root.
     */
    public final void openDirectoryPicker(int initialStorageType, boolean persistPermission) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        AdHelper adHelper;
        Uri initialUri;

        if (persistPermission) {
            adHelper = new AdHelper((CompatActivity) this.extra, 21);
            initialUri = adHelper.getInitialUri(initialStorageType);
            if (initialUri != null) {
                intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
            }
        } else {
            initialUri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:");
            intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
        }

        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        ActivityResultLauncher launcher = (ActivityResultLauncher) this.helper;
        if (launcher != null) {
            launcher.launch(intent);
            // The hint toast follows the launch and is skipped when the activity is already
            // destroyed; nothing happens at all when the directory launcher is null.
            if (((CompatActivity) this.extra).isDestroyed()) {
                return;
            }

            final Toast toast = Toast.makeText((Context) this.extra, ((CompatActivity) this.extra).getString(R.string.prompt_select_directory), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Updates the keys map while holding the MetadataKeys lock and returns early when update
     * reports no change. Otherwise it marks the reference as changed and tries to install a new
     * Job in pendingTask. Only the caller that installs it submits it to the worker kept in extra
     * of the owner, so a call that finds a job already pending adds none.
     */
    public final void processRequest(String requestData) {
        MetadataKeys requestProcessor = (MetadataKeys) this.listener;
        boolean scheduled;
        synchronized (requestProcessor) {
            KeysMap currentRequest = (KeysMap) ((AtomicMarkableReference) requestProcessor.map).getReference();
            if (!currentRequest.update(requestData)) {
                return;
            }
            AtomicMarkableReference reference = (AtomicMarkableReference) requestProcessor.map;
            // Keeps the same map but sets the mark to true, flagging it as changed.
            reference.set((KeysMap) reference.getReference(), true);
            scheduled = true;
        }
        Job requestRunnable = new Job(requestProcessor, 2);
        AtomicReference pendingTask = (AtomicReference) requestProcessor.pendingTask;
        // Only the first caller that installs the task schedules it.
        while (!pendingTask.compareAndSet(null, requestRunnable)) {
            // compareAndSet fails only while the slot is non-null. If get() then reads null
            // because the earlier job cleared it in between, the loop tries again to install this
            // job.
            if (pendingTask.get() != null) {
                scheduled = false;
                break;
            }
        }
        if (scheduled) {
            ((BackgroundWorker) ((DataHolder) requestProcessor.owner).extra).submit(requestRunnable);
        }
    }

    /**
     * Rejects null here, so buildAuthToken never sees a null status that came through this setter.
     */
    public final void setRegistrationStatus(RegistrationStatus registrationStatus) {
        if (registrationStatus == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.status = registrationStatus;
    }

    /**
     * Does nothing when there is no dialog or it is hidden, so progress text sent after dismissal
     * is dropped; otherwise the text goes to the progress TextView in listener.
     */
    public final void setDialogMessage(String text) {
        if ((Dialog) this.name != null) {
            if (((Dialog) this.name).isShowing()) {
                if ((TextView) this.listener != null) {
                    ((TextView) this.listener).setText(text);
                }
            }
        }
    }

    /**
     * Passes the holder, listener, helper and handler slots with their classes to y5.O, then
     * builds b20 from name, those slots, status, extra and new nr and u20 instances.
     */
    public final b20 buildAdConfig() {
        y5.O(ra0.class, (ra0) this.holder);
        y5.O(f70.class, (f70) this.listener);
        y5.O(wc0.class, (wc0) this.helper);
        y5.O(o40.class, (o40) this.handler);
        return new b20((g20) this.name, (o40) this.handler, (wc0) this.helper, new nr(27), new nr(15),
                (ra0) this.holder, (f70) this.listener, new u20(18), (hw0) this.status, (rv0) this.extra);
    }

    /**
     * Builds the view through v00.a from the stored context, request info, build info and the two
     * trackers. It wraps the view in a re future and attaches a t00 bound to that future before
     * loadUrl, so a load callback cannot arrive before the listener is in place. The future is
     * returned right after the load starts.
     */
    @Override
    public final PendingResult zza() throws u00 {
        zzt.zzz();
        zza adsInternal = (zza) this.listener;
        Context context = (Context) this.status;
        ViewSpec viewSpec = new ViewSpec(0, 0, 0, 4);
        lb_2 requestInfo = (lb_2) this.extra;
        z00 webView = v00.a(context, adsInternal, null, viewSpec, requestInfo, new ye(), null,
                (wx) this.holder, (bn0) this.helper, null, null,
                (ox0) this.handler, "", false, false);
        re future = new re(webView);
        webView.zzN().g = new t00(future, 0);
        webView.a.loadUrl((String) this.name);
        return future;
    }

    /**
     * Shows the Dialog kept in name again; this works only for an instance whose name slot holds a
     * Dialog, as with kind 15.
     */
    public final void showDialog() {
        ((Dialog) this.name).show();
    }
}
