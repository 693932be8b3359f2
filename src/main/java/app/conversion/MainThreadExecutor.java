/*
 * Wraps a runnable, a main-looper Handler and a callback in a BackgroundJob and queues it on one
 * shared worker thread. Jobs therefore run one at a time, in submission order.
 */
package app.conversion;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jobs.BackgroundJob;

public abstract class MainThreadExecutor {
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void executeInBackground(final Runnable runnable, final TaskCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Recreates the executor if the static field has been set to null.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new BackgroundJob(runnable, handler, callback, 27, 0));
    }
}
