// Stand-in for Firebase Crashlytics CrashlyticsController.logAnalyticsAppExceptionEvents. There is no
// analytics connector here, so no "_ae" event is logged and the task is complete at once.
package app.ads;

import com.google.android.gms.internal.measurement.y4_2;

import tasks.Task;

public class PendingReports {
    public static Task submit(ReportController core) {
        return y4_2.e(null);
    }
}
