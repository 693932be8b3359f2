// Stand-in for Firebase Crashlytics CrashlyticsController.logAnalyticsAppExceptionEvents. There is no
// analytics connector here, so no "_ae" event is logged and the task is complete at once.
package app.ads;

import tasks.Task;
import tasks.Tasks;

public class PendingReports {
    public static Task submit(ReportController core) {
        return Tasks.forResult(null);
    }
}
