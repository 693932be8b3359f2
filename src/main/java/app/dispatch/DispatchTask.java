/*
 * Runs one of many unrelated jobs, chosen by an integer task type, using two untyped payload
 * fields whose meaning changes with each type. The jobs are measurement identity, session,
 * consent, service-connection and engine start-up steps (types 0 to 7); task continuations and
 * listener delivery (8 to 14); trigger URI completion (15); and event delivery, web view teardown,
 * converter and viewer file handling, favourites and gallery loading, starting a purchase, and
 * feedback sending. A constructor fixes the type and both payloads in final fields, and run then
 * casts each payload to the type its case expects. Any throwable raised inside run, checked or
 * not, leaves it unchanged through rethrow.
 */
package app.dispatch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.ds1;
import com.limurse.iap.IapConnector;

import ads.ViewClickListener;
import background.ConversionWorker;
import app.callbacks.OwnerCallback;
import app.conversion.MainThreadExecutor;
import callbacks.TriggerUriCallback;
import app.ads.AdHelper;
import common.Checks;
import common.Notifier;
import app.ads.ReportSender;
import app.document.UriDocument;
import zalbezo.avif.image.viewer.converter.pdf.ConverterActivity;
import zalbezo.avif.image.viewer.converter.pdf.ImageViewerActivity;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;
import zalbezo.incomegenerator.income.PurchaseRevenue;
import events.Event;
import feedback.FeedbackMessage;
import feedback.FeedbackSender;
import feedbackdata.FeedbackEntry;
import futures.FutureUtils;
import gallery.MediaQuery;
import actions.ActionCallback;
import dispatch.CallbackHolder;
import helpers.SessionHelper;
import app.document.DocumentResolver;
import app.ui.ScreenHelpers;
import app.ui.listeners.ConversionStartListener;
import app.ui.listeners.ConverterResultListener;
import loaders.MediaLoadTask;
import app.model.ConvertedFile;
import media.MediaItem;
import com.lowagie.text.Document;
import dialogs.DialogsHelper;
import sorting.SortField;
import sorting.SortOrder;
import storage.FileStore;
import support.ImmediateExecutor;
import handlers.ActivityRef;
import support.ValueHolder;
import tasks.ContinuationRunner;
import tasks.ListenerEntry;
import tasks.OnCanceledListener;
import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskExecutionException;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import text.ToStringBuilder;
import viewmodel.ConverterViewModel;
import viewmodel.FolderEntryAction;
import viewmodel.GalleryViewModel;
import web.WebViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * A runnable whose work is selected by {@link #taskType}; the two payload
 * objects are interpreted differently for each task type.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch of run and toString. Values 0 to 28 have their own cases, and any other
     * value, including a negative one, falls through to the default feedback-entry branch.
     */
    public final int taskType;
    /**
     * First payload. run casts it to whatever type the selected case needs, so a mismatched
     * payload fails with a ClassCastException, which rethrow passes on unchanged.
     */
    public final Object primary;
    /**
     * Second payload. For some types it holds the callback, owner or sender, and for others it
     * holds the data, so which payload carries what depends on the case.
     */
    public final Object secondary;

    /**
     * Builds a type 17 task that destroys the holder's web view. The webView field is read now, so
     * assigning holder.webView later does not change which view this task destroys.
     */
    public DispatchTask(WebViewHolder holder) {
        this.taskType = 17;
        this.secondary = holder;
        this.primary = holder.webView;
    }

    @Override
    public final void run() {
        try {
            switch (taskType) {
                case 0: {
                    // Type 0: primary is the frontend component and secondary is the new
                    // identifier string.
                    FrontendComponent component = (FrontendComponent) primary;
                    String identifier = (String) secondary;
                    IdentityState identityState = component.identityState();
                    String current = identityState.identifier;
                    // changed is true only when an identifier was already set and differs from the
                    // new one, so a first assignment from null never fires onIdentifierChanged.
                    // Example: null to "a" stores silently, "a" to "b" stores and notifies, and
                    // "b" to "b" stores without notifying.
                    boolean changed = current != null && !current.equals(identifier);
                    // The new value is stored before the notification, so anything
                    // onIdentifierChanged reads from identityState already holds the new
                    // identifier.
                    identityState.identifier = identifier;
                    if (changed) {
                        component.identityState().onIdentifierChanged();
                    }
                    return;
                }
                case 1: {
                    FrontendComponent component = (FrontendComponent) primary;
                    SessionHelper sessionHelper = component.sessionHelper();
                    Long sessionId;
                    // Without analytics storage consent, no session id is read and the null path
                    // below is taken.
                    if (!sessionHelper.persistedSettings().consentSettings().isAnalyticsStorageGranted()) {
                        sessionHelper.logger().warning.log(
                                "Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        PersistedSettings settings = sessionHelper.persistedSettings();
                        sessionHelper.clock();
                        // A timed-out session, or a stored session id whose b() is zero, also
                        // yields null.
                        if (settings.hasSessionTimedOut(System.currentTimeMillis())
                                || sessionHelper.persistedSettings().sessionId.b() == 0L) {
                            sessionId = null;
                        } else {
                            sessionId = sessionHelper.persistedSettings().sessionId.b();
                        }
                    }
                    // A found id is passed to the receiver in secondary through the runtime's
                    // utils. A null id instead calls r(null) on that receiver, and a
                    // RemoteException from that call is only logged.
                    if (sessionId != null) {
                        MeasurementUtils utils = ((MeasurementRuntime) component.runtime).utils;
                        MeasurementRuntime.checkInitialized(utils);
                        utils.sendLong((com.google.android.gms.internal.measurement.v0_2) secondary, sessionId);
                        return;
                    }
                    try {
                        ((com.google.android.gms.internal.measurement.v0_2) secondary).r(null);
                    } catch (RemoteException e) {
                        EventLogger logger = ((MeasurementRuntime) component.runtime).logger;
                        MeasurementRuntime.checkActive(logger);
                        logger.error.logWithValue(e, "getSessionId failed with exception");
                    }
                    return;
                }
                case 2: {
                    FrontendComponent component = (FrontendComponent) primary;
                    PersistedSettings settings = component.persistedSettings();
                    // Type 2: secondary carries the proposed DMA consent. It replaces the stored
                    // consent only if ConsentRules.canOverride accepts its source against the
                    // stored source.
                    DmaConsentSettings newConsent = (DmaConsentSettings) secondary;
                    settings.checkOnWorkerThread();
                    DmaConsentSettings stored = settings.dmaConsentSettings();
                    boolean saved = true;
                    if (ConsentRules.canOverride(newConsent.source, stored.source)) {
                        SharedPreferences.Editor editor = settings.sharedPreferences().edit();
                        // The serialized form is written under dma_consent_settings with apply,
                        // which writes asynchronously and returns nothing, so saved reflects only
                        // the precedence check.
                        editor.putString("dma_consent_settings", newConsent.serialized);
                        editor.apply();
                    } else {
                        saved = false;
                    }
                    if (saved) {
                        component.logger().verbose.logWithValue(newConsent, "Setting DMA consent(FE)");
                        // After saving, a service that is available gets a ServiceTask of kind 0
                        // to run on it. Otherwise reconnect(false) is called instead.
                        if (component.serviceClient().isServiceAvailable()) {
                            ServiceClient client = component.serviceClient();
                            client.checkOnWorkerThread();
                            client.checkInitialized();
                            client.runOnService(new ServiceTask(client, 0));
                        } else {
                            component.serviceClient().reconnect(false);
                        }
                        return;
                    }
                    // A rejected proposal is logged at info level with its source, and nothing
                    // else changes.
                    EventLogger logger = component.logger();
                    Integer source = newConsent.source;
                    logger.info.logWithValue(source, "Lower precedence consent source ignored, proposed source");
                    return;
                }
                case 3:
                    ((FrontendComponent) primary).applyMeasurementEnabled((Boolean) secondary, true);
                    return;
                case 4: {
                    // Type 4: primary is the screen to report, possibly null, and secondary is the
                    // client whose bound service receives it.
                    ServiceClient client = (ServiceClient) secondary;
                    MeasurementService service = client.service;
                    // With no bound service, the screen update is dropped and only an error is
                    // logged.
                    if (service == null) {
                        client.logger().error.log("Failed to send current screen to service");
                        return;
                    }
                    try {
                        ScreenInfo screen = (ScreenInfo) primary;
                        if (screen == null) {
                            // A null screen is sent as id 0 with a null name and a null class,
                            // together with the app package name.
                            service.setCurrentScreen(0L, null, null, client.context().getPackageName());
                        } else {
                            service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
                                    client.context().getPackageName());
                        }
                        // resetIdleTimer runs only after a successful call, because a
                        // RemoteException skips it.
                        client.resetIdleTimer();
                    } catch (RemoteException e) {
                        client.logger().error.logWithValue(e, "Failed to send current screen to the service");
                    }
                    return;
                }
                case 5: {
                    // Type 5: primary names the disconnected component. The client is cleared and
                    // a new connection is started only when a service was bound, so a repeated
                    // disconnect does nothing.
                    ServiceClient client = ((ServiceConnectionHandler) secondary).client;
                    ComponentName componentName = (ComponentName) primary;
                    client.checkOnWorkerThread();
                    if (client.service != null) {
                        client.service = null;
                        client.logger().verbose.logWithValue(componentName, "Disconnected from device MeasurementService");
                        client.checkOnWorkerThread();
                        client.connectToService();
                    }
                    return;
                }
                case 6: {
                    MeasurementEngine engine = (MeasurementEngine) primary;
                    // ensureInitialized runs before the worker-thread check and before the task is
                    // queued.
                    engine.ensureInitialized();
                    Runnable task = (Runnable) secondary;
                    engine.scheduler().checkOnWorkerThread();
                    // The pending list is created lazily, and each task goes to its end, so tasks
                    // stay in submission order before drainPendingTasks is called.
                    if (engine.pendingTasks == null) {
                        engine.pendingTasks = new ArrayList<>();
                    }
                    engine.pendingTasks.add(task);
                    engine.drainPendingTasks();
                    return;
                }
                case 7: {
                    // Type 7 builds the engine's parts in a fixed order: monitor, database,
                    // settings context, state, session store, event filter, event processor and
                    // then the uploader. The database, state, session store, filter and processor
                    // each have initialize called before they are stored on the engine.
                    MeasurementEngine engine = (MeasurementEngine) secondary;
                    engine.scheduler().checkOnWorkerThread();
                    engine.monitor = new EngineMonitor(engine);
                    MeasurementDatabase database = new MeasurementDatabase(engine);
                    database.initialize();
                    engine.database = database;
                    SettingsHolder settingsHolder = engine.settingsHolder();
                    EngineContext engineContext = engine.engineContext;
                    // The engine context is checked as non-null before it is handed to the
                    // settings holder.
                    Checks.checkNotNull(engineContext);
                    settingsHolder.engineContext = engineContext;
                    EngineState state = new EngineState(engine);
                    state.initialize();
                    engine.state = state;
                    SessionStore sessionStore = new SessionStore(engine);
                    sessionStore.initialize();
                    engine.sessionStore = sessionStore;
                    EventFilter eventFilter = new EventFilter(engine);
                    eventFilter.initialize();
                    engine.eventFilter = eventFilter;
                    EventProcessor eventProcessor = new EventProcessor(engine);
                    eventProcessor.initialize();
                    engine.eventProcessor = eventProcessor;
                    engine.networkUploader = new NetworkUploader(engine);
                    // A mismatch between registered and expected component counts is only logged.
                    // Initialization continues, and initialized is still set.
                    if (engine.registeredComponents != engine.expectedComponents) {
                        EventLogger logger = engine.logger();
                        Integer registered = engine.registeredComponents;
                        Integer expected = engine.expectedComponents;
                        logger.error.logWithValues("Not all upload components initialized", registered, expected);
                    }
                    // initialized is set before the cleanup below, so the cleanup runs only once
                    // every part exists.
                    engine.initialized = true;
                    engine.scheduler().checkOnWorkerThread();
                    MeasurementDatabase engineDatabase = engine.database;
                    MeasurementEngine.checkComponent(engineDatabase);
                    engineDatabase.removeExpiredData();
                    MeasurementDatabase triggerDatabase = engine.database;
                    MeasurementEngine.checkComponent(triggerDatabase);
                    triggerDatabase.checkOnWorkerThread();
                    triggerDatabase.checkInitialized();
                    // Stale trigger URIs are pruned only when the database is ready and the
                    // max-age flag is non-zero. A value of zero turns pruning off.
                    if (triggerDatabase.isDatabaseReady()) {
                        ConfigFlag maxAge = ConfigFlags.TRIGGER_URI_MAX_AGE;
                        if (((Long) maxAge.get(null)).longValue() != 0L) {
                            SQLiteDatabase sqLiteDatabase = triggerDatabase.getWritableDatabase();
                            String[] args = new String[2];
                            triggerDatabase.clock();
                            // A row is deleted when its timestamp differs from now by more than
                            // the max age in either direction, because abs is used. Example: with
                            // max age 1000 and now 5000, rows at 3999 and 6001 are deleted, while
                            // rows at 4000 and 6000 stay.
                            args[0] = String.valueOf(System.currentTimeMillis());
                            args[1] = String.valueOf(maxAge.get(null));
                            int deleted = sqLiteDatabase.delete("trigger_uris",
                                    "abs(timestamp_millis - ?) > cast(? as integer)", args);
                            if (deleted > 0) {
                                EventLogger logger = triggerDatabase.logger();
                                Integer rowsDeleted = deleted;
                                logger.verbose.logWithValue(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                            }
                        }
                    }
                    // When initializedAt.b() is zero, a() is called with the current time. A
                    // non-zero value leaves it untouched, so later runs keep the first value.
                    if (engine.state.initializedAt.b() == 0L) {
                        ds1 initializedAt = engine.state.initializedAt;
                        engine.clock();
                        initializedAt.a(System.currentTimeMillis());
                    }
                    // onInitialized runs last, after expired data and stale trigger URIs have been
                    // removed.
                    engine.onInitialized();
                    return;
                }
                case 8:
                    // Type 8: primary is the finished antecedent task and secondary is the runner.
                    // A canceled antecedent cancels the result task without calling the
                    // continuation.
                    if (((TaskImpl) (Task) primary).canceled) {
                        ((ContinuationRunner) secondary).resultTask.cancel();
                    } else {
                        Object result;
                        try {
                            // The continuation's return value becomes the result. A
                            // TaskExecutionException is unwrapped to its cause when that cause is
                            // an Exception, so listeners see the original failure rather than the
                            // wrapper.
                            result = ((ContinuationRunner) secondary).continuation.then((Task) primary);
                        } catch (TaskExecutionException e) {
                            if (e.getCause() instanceof Exception) {
                                ((ContinuationRunner) secondary).resultTask.setException((Exception) e.getCause());
                                return;
                            }
                            ((ContinuationRunner) secondary).resultTask.setException(e);
                            return;
                        } catch (Exception e) {
                            ((ContinuationRunner) secondary).resultTask.setException(e);
                            return;
                        }
                        ((ContinuationRunner) secondary).resultTask.setResult(result);
                    }
                    return;
                case 9: {
                    // Type 9: the continuation returns another task, and the result is completed
                    // from that task's outcome rather than from a plain value.
                    ContinuationRunner runner = (ContinuationRunner) secondary;
                    Task next;
                    try {
                        next = (Task) runner.continuation.then((Task) primary);
                    } catch (TaskExecutionException e) {
                        if (e.getCause() instanceof Exception) {
                            runner.resultTask.setException((Exception) e.getCause());
                            return;
                        }
                        runner.resultTask.setException(e);
                        return;
                    } catch (Exception e) {
                        runner.resultTask.setException(e);
                        return;
                    }
                    // A null task is reported to the runner as a NullPointerException failure.
                    if (next == null) {
                        runner.onFailure(new NullPointerException("Continuation returned null"));
                    } else {
                        ImmediateExecutor executor = TaskExecutors.IMMEDIATE;
                        TaskImpl nextImpl = (TaskImpl) next;
                        // The success and canceled entries are added straight to the returned
                        // task's listener list, each followed by notifyIfComplete. The failure
                        // listener goes through addOnFailureListener. All three use the immediate
                        // executor and the same runner.
                        ListenerEntry successEntry = new ListenerEntry(executor, (OnSuccessListener) runner);
                        nextImpl.listeners.add(successEntry);
                        nextImpl.notifyIfComplete();
                        next.addOnFailureListener(executor, runner);
                        ListenerEntry canceledEntry = new ListenerEntry(executor, (OnCanceledListener) runner);
                        nextImpl.listeners.add(canceledEntry);
                        nextImpl.notifyIfComplete();
                    }
                    return;
                }
                case 10:
                    // Types 10 to 12 deliver one outcome to a stored listener while holding the
                    // entry's target lock. A null listener is skipped, and nothing is delivered.
                    synchronized (((ListenerEntry) secondary).target) {
                        OnCompleteListener listener = (OnCompleteListener) ((ListenerEntry) secondary).listener;
                        if (listener != null) {
                            listener.onComplete((Task) primary);
                        }
                        return;
                    }
                case 11:
                    synchronized (((ListenerEntry) secondary).target) {
                        OnFailureListener listener = (OnFailureListener) ((ListenerEntry) secondary).listener;
                        if (listener != null) {
                            // The task must hold an exception here, and it is checked as non-null
                            // before onFailure is called.
                            Exception exception = ((Task) primary).getException();
                            Checks.checkNotNull(exception);
                            listener.onFailure(exception);
                        }
                        return;
                    }
                case 12:
                    synchronized (((ListenerEntry) secondary).target) {
                        OnSuccessListener listener = (OnSuccessListener) ((ListenerEntry) secondary).listener;
                        if (listener != null) {
                            // getResult is read inside the lock, and only when a listener exists.
                            listener.onSuccess(((Task) primary).getResult());
                        }
                        return;
                    }
                case 13: {
                    // Type 13: entry.target is a success continuation fed the antecedent's result.
                    // A CancellationException it throws leads to onCanceled rather than a failure,
                    // and a returned task is chained exactly as in type 9.
                    ListenerEntry entry = (ListenerEntry) secondary;
                    TaskImpl next;
                    try {
                        next = ((SuccessContinuation) entry.target).then(((Task) primary).getResult());
                    } catch (TaskExecutionException e) {
                        if (e.getCause() instanceof Exception) {
                            entry.onFailure((Exception) e.getCause());
                            return;
                        }
                        entry.onFailure(e);
                        return;
                    } catch (CancellationException e) {
                        entry.onCanceled();
                        return;
                    } catch (Exception e) {
                        entry.onFailure(e);
                        return;
                    }
                    // A null task from the continuation becomes a NullPointerException failure on
                    // the entry.
                    if (next == null) {
                        entry.onFailure(new NullPointerException("Continuation returned null"));
                    } else {
                        ImmediateExecutor executor = TaskExecutors.IMMEDIATE;
                        ListenerEntry successEntry = new ListenerEntry(executor, (OnSuccessListener) entry);
                        next.listeners.add(successEntry);
                        next.notifyIfComplete();
                        next.addOnFailureListener(executor, entry);
                        ListenerEntry canceledEntry = new ListenerEntry(executor, (OnCanceledListener) entry);
                        next.listeners.add(canceledEntry);
                        next.notifyIfComplete();
                    }
                    return;
                }
                case 14: {
                    // Type 14 runs the Callable in secondary and completes the task in primary. An
                    // Exception is stored as it is, while any other Throwable, such as an Error,
                    // is wrapped in a RuntimeException, so setException always receives an
                    // Exception.
                    TaskImpl task = (TaskImpl) primary;
                    try {
                        task.setResult(((Callable) secondary).call());
                    } catch (Exception e) {
                        task.setException(e);
                    } catch (Throwable e) {
                        task.setException(new RuntimeException(e));
                    }
                    return;
                }
                case 15: {
                    // Type 15: primary is a future read through getDone. An ExecutionException is
                    // unwrapped to its cause, and a RuntimeException or Error is passed directly;
                    // either way the failure goes to callback.onFailure and this case stops there.
                    TriggerUriCallback callback = (TriggerUriCallback) secondary;
                    try {
                        FutureUtils.getDone((Future) primary);
                    } catch (ExecutionException e) {
                        callback.onFailure(e.getCause());
                        return;
                    } catch (RuntimeException | Error e) {
                        callback.onFailure(e);
                        return;
                    }
                    ((FrontendComponent) callback.component).checkOnWorkerThread();
                    // When the trigger URI sources flag is on, the URI's source is stored with its
                    // timestamp in the persisted sparse array, replacing any earlier timestamp for
                    // that source. The registering flag is then cleared and the backoff reset to 1
                    // before the queue is processed.
                    if (((FrontendComponent) callback.component).config().isEnabled(null, ConfigFlags.TRIGGER_URI_SOURCES)) {
                        SparseArray sources = ((FrontendComponent) callback.component).persistedSettings().triggerUriSources();
                        TriggerUri triggerUri = (TriggerUri) callback.triggerUri;
                        sources.put(triggerUri.source, triggerUri.timestampMillis);
                        ((FrontendComponent) callback.component).persistedSettings().setTriggerUriSources(sources);
                        FrontendComponent component = (FrontendComponent) callback.component;
                        component.registeringTrigger = false;
                        component.triggerBackoff = 1;
                        EventLogger logger = component.logger();
                        String uri = ((TriggerUri) callback.triggerUri).uri;
                        logger.debug.logWithValue(uri, "Successfully registered trigger URI");
                        ((FrontendComponent) callback.component).processTriggerQueue();
                    } else {
                        // With the flag off, nothing is persisted and the backoff keeps its value.
                        // Only the registering flag is cleared before the queue is processed.
                        FrontendComponent component = (FrontendComponent) callback.component;
                        component.registeringTrigger = false;
                        component.processTriggerQueue();
                        EventLogger logger = ((FrontendComponent) callback.component).logger();
                        String uri = ((TriggerUri) callback.triggerUri).uri;
                        logger.debug.logWithValue(uri, "registerTriggerAsync ran. uri");
                    }
                    return;
                }
                case 16:
                    // Type 16: secondary is the notifier and primary is the event it delivers.
                    Notifier.deliver((Notifier) secondary, (Event) primary);
                    return;
                case 17:
                    ((WebView) primary).destroy();
                    return;
                case 18: {
                    // Type 18: primary is a list of path strings. Empty paths and paths whose
                    // resolved document does not exist are dropped, and each remaining path
                    // becomes a MediaItem with 0 as its second argument.
                    ArrayList existing = new ArrayList<>();
                    Iterator iterator = ((ArrayList) primary).iterator();
                    while (iterator.hasNext()) {
                        String path = (String) iterator.next();
                        if (path.isEmpty()
                                || !DocumentResolver.resolve(((ConverterActivity) secondary).host, Uri.parse(path)).exists()) {
                            continue;
                        }
                        existing.add(new MediaItem(path, 0L));
                    }
                    ConverterActivity activity = (ConverterActivity) secondary;
                    ConverterViewModel viewModel = activity.viewModel;
                    // If the LiveData is missing, it is created and an empty list is posted.
                    // postValue hands the value to the main thread later, so getValue below can
                    // still return null right after.
                    if (viewModel.selectedImages == null) {
                        viewModel.selectedImages = new androidx.lifecycle.MutableLiveData();
                        ArrayList initial = new ArrayList<>();
                        viewModel.selectedImages.postValue(initial);
                    }
                    Object value = viewModel.selectedImages.getValue();
                    // A value not yet set (null) counts as no list, and only the filtered items
                    // are used.
                    ArrayList current = (ArrayList) value;
                    if (current != null) {
                        // The kept items are appended in place to the current list, and that same
                        // list is passed to updateImages, so earlier selections stay first.
                        current.addAll(existing);
                        activity.viewModel.updateImages(current);
                    } else {
                        activity.viewModel.updateImages(existing);
                    }
                    return;
                }
                case 19: {
                    // Types 19 to 21 do the same work for the converter, image viewer and main
                    // screens; they differ only in how the activity is reached through the
                    // callback chain. If the chosen URI's document exists, that activity's
                    // pdfOutput is set by FileStore.prepareOutput from the path, display name,
                    // size as text and ".pdf".
                    Object listener = ((CallbackHolder) ((ActionCallback) secondary).target).target;
                    ConverterActivity activity = ((ConverterResultListener) listener).activity;
                    // The document is resolved against host, while the result is stored on the
                    // listener's own activity.
                    ConverterActivity host = ((ConverterResultListener) listener).activity.host;
                    // String.valueOf turns a null URI into the text "null", which is not empty, so
                    // only exists() decides whether output is prepared.
                    String path = String.valueOf((Uri) primary);
                    if (!path.isEmpty()) {
                        UriDocument document = DocumentResolver.resolve(host, Uri.parse(path));
                        if (document.exists()) {
                            activity.pdfOutput = FileStore.prepareOutput(host, path, document.getDisplayName(),
                                    String.valueOf(document.getSize()), ".pdf");
                        }
                    }
                    return;
                }
                case 20: {
                    // The image viewer activity is reached through the dialog helper's callback,
                    // then its ActivityRef target.
                    Object holder = ((DialogsHelper) ((OwnerCallback) secondary).owner).callback;
                    ImageViewerActivity activity = (ImageViewerActivity) ((ActivityRef) ((ActionCallback) holder).target).activity;
                    ImageViewerActivity host = ((ImageViewerActivity) ((ActivityRef) ((ActionCallback) holder).target).activity).host;
                    String path = String.valueOf((Uri) primary);
                    if (!path.isEmpty()) {
                        UriDocument document = DocumentResolver.resolve(host, Uri.parse(path));
                        if (document.exists()) {
                            activity.pdfOutput = FileStore.prepareOutput(host, path, document.getDisplayName(),
                                    String.valueOf(document.getSize()), ".pdf");
                        }
                    }
                    return;
                }
                case 21: {
                    // The main activity is reached through the holder's OwnerCallback, whose owner
                    // is the ConversionStartListener.
                    Object listener = ((OwnerCallback) ((CallbackHolder) secondary).target).owner;
                    MainActivity activity = ((ConversionStartListener) listener).activity;
                    MainActivity host = ((ConversionStartListener) listener).activity.host;
                    String path = String.valueOf((Uri) primary);
                    if (!path.isEmpty()) {
                        UriDocument document = DocumentResolver.resolve(host, Uri.parse(path));
                        if (document.exists()) {
                            activity.pdfOutput = FileStore.prepareOutput(host, path, document.getDisplayName(),
                                    String.valueOf(document.getSize()), ".pdf");
                        }
                    }
                    return;
                }
                case 22:
                    // Type 22: each media item's path is resolved and deleted. A delete failure is
                    // swallowed, and exists() checked afterwards decides whether removeEntry runs.
                    for (MediaItem mediaItem : (ArrayList<MediaItem>) primary) {
                        Context context = (Context) secondary;
                        UriDocument document = DocumentResolver.resolve(context, Uri.parse(mediaItem.path));
                        try {
                            document.delete();
                        } catch (Exception ignored) {
                        }
                        if (!document.exists()) {
                            FileStore.removeEntry(context, null);
                        }
                    }
                    return;
                case 23: {
                    // Type 23 deletes a single document only if it exists. A delete error is
                    // printed and not propagated, so run returns normally.
                    UriDocument document = DocumentResolver.resolve((Context) primary, (Uri) secondary);
                    if (document.exists()) {
                        try {
                            document.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                case 24: {
                    // Type 24: when an ad helper is present, its progress message shows the failed
                    // text. The worker is then marked not running, and the document in primary is
                    // closed.
                    ConversionWorker worker = (ConversionWorker) secondary;
                    AdHelper adHelper = worker.adHelper;
                    if (adHelper != null) {
                        adHelper.updateProgressMessage(worker.context.getString(R.string.failed));
                    }
                    worker.running = false;
                    ((Document) primary).close();
                    return;
                }
                case 25: {
                    // Type 25 rebuilds the favourites list from stored entries. Each entry is
                    // parsed and kept only if its URI resolves to an existing document, and the
                    // resulting list is posted to the MainViewModel in secondary.
                    ArrayList favourites = new ArrayList<>();
                    Context context = (Context) primary;
                    List entries = FileStore.loadFavourites(context);
                    // Reversing puts the last stored entry first, and kept entries keep that order
                    // in the posted list.
                    Collections.reverse(entries);
                    // The count saved under favourite_update is taken before filtering, so it
                    // includes empty and stale entries.
                    int size = entries.size();
                    SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
                    editor.putInt("favourite_update", size);
                    editor.apply();
                    // Each entry holds uri, name, timestamp, size and extension joined by "_zalbezo".
                    for (String entry : (List<String>) entries) {
                        if (entry.isEmpty()) {
                            continue;
                        }
                        // An entry needs at least five fields, and the third must parse as a long.
                        // Otherwise the exception leaves run() through rethrow. For example,
                        // "a_ebuskyb_zalbezo1700_zalbezo12_zalbezo.pdf" splits into a, b, 1700, 12
                        // and .pdf.
                        String uri = entry.split("_zalbezo")[0];
                        String name = entry.split("_zalbezo")[1];
                        String date = ScreenHelpers.formatDate(Long.parseLong(entry.split("_zalbezo")[2]));
                        String fileSize = entry.split("_zalbezo")[3];
                        String extension = entry.split("_zalbezo")[4];
                        // The comparison includes the dot and ignores case, so ".PDF" counts as a
                        // PDF while "pdf" without a dot does not.
                        boolean isPdf = extension.equalsIgnoreCase(".pdf");
                        ConvertedFile item = new ConvertedFile(uri, name, date, isPdf, extension, fileSize, entry);
                        // An empty URI skips the entry without removing it from the store. A
                        // non-empty URI whose document is gone has its entry removed.
                        if (uri != null) {
                            if (!uri.isEmpty()) {
                                if (DocumentResolver.resolve(context, Uri.parse(uri)).exists()) {
                                    favourites.add(item);
                                    continue;
                                }
                                FileStore.removeEntry(context, entry);
                            }
                            continue;
                        }
                        FileStore.removeEntry(context, entry);
                    }
                    viewmodel.MainViewModel viewModel = (viewmodel.MainViewModel) secondary;
                    // The LiveData is created on demand, and the filtered list is posted with
                    // postValue, so observers receive it on the main thread.
                    if (viewModel.convertedFiles == null) {
                        viewModel.convertedFiles = new androidx.lifecycle.MutableLiveData();
                    }
                    viewModel.convertedFiles.postValue(favourites);
                    return;
                }
                case 26: {
                    // Type 26 loads AVIF images. On Android 11 and later it queries MediaStore
                    // directly; on earlier versions it uses a background MediaLoadTask whose
                    // results go to a ReportSender.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= Build.VERSION_CODES.R) {
                        GalleryViewModel viewModel = (GalleryViewModel) secondary;
                        Context context = (Activity) primary;
                        ArrayList images = new ArrayList<>();
                        // folderMap is reset on this view model, while folderNames is static, so
                        // the replaced names list is shared by every GalleryViewModel.
                        viewModel.folderMap = new LinkedHashMap<>();
                        GalleryViewModel.folderNames = new ArrayList<>();
                        Uri contentUri = sdk >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri("external")
                                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        String[] projection = {"_id", "_data", "_size", "date_added", "height", "width",
                                "bucket_display_name", "title"};
                        String[] selectionArgs = {"image/avif"};
                        // Only rows whose MIME type is image/avif are returned, with the most
                        // recently added first.
                        Cursor cursor = context.getContentResolver()
                                .query(contentUri, projection, "MIME_TYPE=?", selectionArgs, "date_added DESC");
                        try {
                            // getColumnIndexOrThrow throws when a column is absent, which takes
                            // the catch path below and closes the cursor.
                            int idColumn = cursor.getColumnIndexOrThrow("_id");
                            cursor.getColumnIndexOrThrow("_size");
                            int dateAddedColumn = cursor.getColumnIndexOrThrow("date_added");
                            int bucketColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
                            int titleColumn = cursor.getColumnIndexOrThrow("title");
                            while (cursor.moveToNext()) {
                                long id = cursor.getLong(idColumn);
                                cursor.getInt(dateAddedColumn);
                                String bucketName = cursor.getString(bucketColumn);
                                cursor.getString(titleColumn);
                                // Each item is a content URI built from the row id rather than a
                                // file path, hence isFilePath is false. The same URI is grouped
                                // under its bucket name as its folder.
                                Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                MediaItem mediaItem = new MediaItem(String.valueOf(imageUri), 0L);
                                mediaItem.isFilePath = false;
                                images.add(mediaItem);
                                viewModel.groupByFolder(String.valueOf(imageUri), bucketName, false);
                            }
                            if (viewModel.images == null) {
                                viewModel.images = new androidx.lifecycle.MutableLiveData();
                            }
                            viewModel.images.postValue(images);
                            // The folder map is walked with FolderEntryAction(0) after the images
                            // are posted, and the folder names are posted only if the list is not
                            // null.
                            viewModel.folderMap.forEach(new FolderEntryAction(0));
                            ArrayList folderNames = GalleryViewModel.folderNames;
                            if (folderNames != null) {
                                if (viewModel.folders == null) {
                                    viewModel.folders = new androidx.lifecycle.MutableLiveData();
                                }
                                viewModel.folders.postValue(folderNames);
                            }
                        } catch (Throwable e) {
                            // On any failure the cursor is closed, a close error is added as
                            // suppressed, and the original error is rethrown. On success the
                            // cursor is closed after all values are posted.
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable closeError) {
                                    e.addSuppressed(closeError);
                                }
                            }
                            throw e;
                        }
                        cursor.close();
                    } else {
                        GalleryViewModel viewModel = (GalleryViewModel) secondary;
                        Activity activity = (Activity) primary;
                        MediaQuery query = new MediaQuery();
                        SortField sortField = SortField.DATE;
                        SortOrder sortOrder = SortOrder.ASCENDING;
                        // The fallback loader sorts by date ascending, the opposite of the
                        // descending MediaStore query above.
                        ActionCallback callback = new ActionCallback(viewModel, 19);
                        MainThreadExecutor.executeInBackground(
                                new MediaLoadTask(query, activity, "", sortField, sortOrder, 3),
                                new ReportSender(query, activity, callback));
                    }
                    return;
                }
                case 27: {
                    ((View) primary).setVisibility(View.VISIBLE);
                    PurchaseRevenue purchaseRevenue = ((ViewClickListener) secondary).owner;
                    IapConnector iapConnector = purchaseRevenue.iapConnector;
                    if (iapConnector != null) {
                        iapConnector.purchase(purchaseRevenue, "zalbezo.avifimageviewer.remove_ads", "", "");
                    }
                    return;
                }
                case 28:
                    ((FeedbackSender) secondary).sendMessage((FeedbackMessage) primary);
                    return;
                default:
                    ((FeedbackSender) primary).sendEntry((FeedbackEntry) secondary);
                    return;
            }
        } catch (Throwable error) {
            // Any throwable, checked or not, is rethrown as it is. The throw in front lets the
            // compiler see that this path ends.
            throw rethrow(error);
        }
    }

    @Override
    public final String toString() {
        // Only type 15 has a custom string. A new holder carrying the callback is linked after the
        // builder's current tail and becomes the new tail before the builder's toString is called.
        // Other types use Object.toString.
        switch (taskType) {
            case 15: {
                ToStringBuilder builder = new ToStringBuilder(DispatchTask.class.getSimpleName(), 0);
                TriggerUriCallback callback = (TriggerUriCallback) secondary;
                ValueHolder holder = new ValueHolder();
                ((ValueHolder) builder.tail).next = holder;
                builder.tail = holder;
                holder.value = callback;
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * General constructor taking primary first, then the type, then secondary.
     */
    public DispatchTask(Object primary, int taskType, Object secondary) {
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Sets the same fields as the constructor above, but takes secondary first and the type last.
     * The parameter order decides which payload lands in which field, so callers must match what
     * the case reads.
     */
    public DispatchTask(Object secondary, Object primary, int taskType) {
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Builds a type 6 task that queues the given runnable on the engine.
     */
    public DispatchTask(MeasurementEngine engine, Runnable task) {
        this.taskType = 6;
        this.primary = engine;
        this.secondary = task;
    }

    // Rethrows any throwable unchanged, including checked ones.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // with its own type. T is inferred as RuntimeException at the call site, which lets
        // checked exceptions leave run without a throws clause.
        throw (T) thrown;
    }
}
