// Stand-in for Firebase Crashlytics common.Utils. Only the shared executor crash.report.ReportSendListener reads.
package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
