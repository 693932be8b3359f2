/*
 * Runnable wrapper that runs a piece of work and then, when a callback was given, hands onComplete
 * to a Handler.
 */
package jobs;

import android.os.Handler;

import app.conversion.TaskCallback;

/**
 * One job of MainThreadExecutor's worker thread: runs the work there, then posts the callback's
 * onComplete() to the main thread (through handler) when there is a callback. A failing job is
 * logged and still completes.
 */
public final class BackgroundJob implements Runnable {
    public final Runnable work;
    public final Handler handler;
    public final TaskCallback callback;
    public final int kind;
    public final int flags;

    public BackgroundJob(Runnable work, Handler handler, TaskCallback callback, int kind, int flags) {
        this.work = work;
        this.handler = handler;
        this.callback = callback;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public void run() {
        try {
            // Catching Throwable means the callback is posted even after a failed run, so
            // onComplete can't tell success from failure.
            this.work.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        final TaskCallback callback = this.callback;
        if (callback != null) {
            // onComplete runs later on the handler's looper thread, not inside this run.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete();
                }
            });
        }
    }
}
