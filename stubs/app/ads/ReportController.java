// Stand-in for Firebase Crashlytics' CrashlyticsController (renamed in the shrunk build), with the
// members AdHelper's Crashlytics role uses (a role nothing in the app calls): the reports sender,
// the "unsent reports handled" task and the background worker. There are no crash reports here,
// so sending has nothing to send.
package app.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.TaskImpl;

public class ReportController {
    public final ReportsSender sendTask = new ReportsSender();
    public final UnsentReportsTask unsentTask = new UnsentReportsTask();
    public final Worker worker = new Worker();
    // SessionReportingCoordinator (read by app.ads.ReportSender's crash-time continuation)
    public androidx.appcompat.widget.w_2 reportUploader;

    // Prepares the cached reports before they are sent; with no reports there is nothing to do.
    public static void prepareSend(ReportController controller) {
    }

    // SessionReportingCoordinator.sendReports: sends the stored reports on the executor.
    public static class ReportsSender {
        public void complete(Object sessionId, Executor executor) {
        }
    }

    // The TaskCompletionSource of "unsent reports handled".
    public static class UnsentReportsTask extends TaskImpl {
        public boolean trySetResult(Object value) {
            if (complete) {
                return false;
            }
            setResult(value);
            return true;
        }
    }

    // CrashlyticsBackgroundWorker: runs submitted jobs one at a time; the task gets the job's result.
    public static class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public TaskImpl submit(Callable job) {
            TaskImpl task = new TaskImpl();
            executor.execute(() -> {
                try {
                    task.setResult(job.call());
                } catch (Exception e) {
                    task.setException(e);
                }
            });
            return task;
        }
    }
}
