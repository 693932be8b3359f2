// Stand-in for Firebase Crashlytics MissingNativeSessionFileProvider (no native session files).
package app.dispatch;

public class SessionFileProvider {
}
