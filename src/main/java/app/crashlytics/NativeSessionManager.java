/*
 * Forwards native session queries to a component that becomes available later through a deferred
 * provider. The constructor registers a ProviderCallback with whenAvailable. Until sessionRef
 * holds a component, getSession returns the shared NO_OP_SESSION and both boolean checks return
 * false. deferOpenSession logs a verbose message and queues a SessionOpenTask on the same provider
 * instead of opening the session directly.
 */
package app.crashlytics;

import android.util.Log;

import common.SessionData;

import app.dispatch.SessionFileProvider;

import java.util.concurrent.atomic.AtomicReference;

import tasks.SessionOpenTask;

import text.StringFormatter;

import providers.OptionalDeferredProvider;

import callbacks.ProviderCallback;

import deferred.DeferredProvider;

public final class NativeSessionManager implements NativeComponent {
    public static final SessionFileProvider NO_OP_SESSION = new SessionFileProvider();
    public final DeferredProvider provider;
    /**
     * Holds the native component; null until set.
     */
    public final AtomicReference sessionRef = new AtomicReference(null);

    public NativeSessionManager(DeferredProvider provider) {
        this.provider = provider;
        ProviderCallback callback = new ProviderCallback(this, 10);
        ((OptionalDeferredProvider) provider).whenAvailable(callback);
    }

    public final SessionFileProvider getSession(String sessionId) {
        // Read once into a local, so the null check and the call see the same value even if the
        // reference changes meanwhile.
        NativeComponent component = (NativeComponent) this.sessionRef.get();
        return component == null ? NO_OP_SESSION : component.getSession(sessionId);
    }

    public final boolean isSessionOpen() {
        NativeComponent component = (NativeComponent) this.sessionRef.get();
        return component != null && component.isSessionOpen();
    }

    public final boolean hasSessionFor(String sessionId) {
        NativeComponent component = (NativeComponent) this.sessionRef.get();
        return component != null && component.hasSessionFor(sessionId);
    }

    public final void deferOpenSession(final String sessionId, final String appId, final long startedAtSeconds, final SessionData sessionData) {
        String message = StringFormatter.concat("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE, so the message is logged only when verbose logging is enabled
        // for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        final DeferredProvider deferred = this.provider;
        SessionOpenTask task = new SessionOpenTask(sessionId, appId, startedAtSeconds, sessionData, 3);
        ((OptionalDeferredProvider) deferred).whenAvailable(task);
    }
}
