// Stand-in for the Callable of Firebase Crashlytics CrashlyticsController.handleUncaughtException
// that app.ads.ReportSender's crash-time continuation reads: the controller and isOnDemand.
package app.ads;

public class CrashHandler {
    public ReportController core;
    public boolean useSessionId;
}
