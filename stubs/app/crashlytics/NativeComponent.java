// Stand-in for Firebase Crashlytics CrashlyticsNativeComponent (names as app.crashlytics.NativeSessionManager has them).
package app.crashlytics;

import app.dispatch.SessionFileProvider;
import common.SessionData;

public interface NativeComponent {
    SessionFileProvider getSession(String sessionId);

    boolean isSessionOpen();

    boolean hasSessionFor(String sessionId);

    void deferOpenSession(String sessionId, String generator, long startedAtSeconds, SessionData sessionData);
}
