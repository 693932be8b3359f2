// Stand-in for Firebase Crashlytics CrashlyticsReportWithSessionId.
package app.ads;

import model.CrashPayload;

public class CrashReport {
    public String sessionId;
    public CrashPayload payload;
}
