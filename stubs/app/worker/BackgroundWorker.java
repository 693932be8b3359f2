// Stand-in for Crashlytics CrashlyticsBackgroundWorker: runs submitted jobs one at a time.
package app.worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable job) {
        executor.execute(job);
    }
}
