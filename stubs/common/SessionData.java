// Stand-in for Firebase Crashlytics model.StaticSessionData. Type only.
package common;

public class SessionData {
}
