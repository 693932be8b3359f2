/*
 * Completes a crash report's TaskCompletion once the transport reports how scheduling went. An
 * error becomes the task's exception; otherwise the task gets the report as its result. For
 * reports flagged as recent, it first starts a thread running an IndexedRunnable on the rate
 * limiter and blocks for at most two seconds on the latch passed to it.
 */
package crash.report;

import app.ads.CrashReport;
import app.ads.ExecutorHolder;

import completion.TaskCompletion;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import tasks.IndexedRunnable;

import transport.ScheduleCallback;

public final class ReportSendListener implements ScheduleCallback {

    public final ReportRateLimiter limiter;

    public final TaskCompletion callback;

    public final boolean isRecent;

    public final CrashReport report;

    @Override
    public final void onSchedule(Exception exc) {
        ReportRateLimiter reportRateLimiter = this.limiter;
        // getClass throws NullPointerException here if the limiter is null, before any outcome is
        // set.
        reportRateLimiter.getClass();
        TaskCompletion taskCompletion = this.callback;
        if (exc != null) {
            // On error the method returns at once, so the report is never set as the result.
            taskCompletion.setException(exc);
            return;
        }
        if (this.isRecent) {
            // Wait up to two seconds for the background task, keeping the interrupt status
            ExecutorService executorService = ExecutorHolder.executor;
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new IndexedRunnable(reportRateLimiter, 9, countDownLatch)).start();
            boolean z = false;
            long nanos = TimeUnit.SECONDS.toNanos(2L);
            // The deadline is fixed once, so each interrupted wait resumes with only the time
            // left, and a negative remainder makes await return at once.
            long nanoTime = System.nanoTime() + nanos;
            while (true) {
                try {
                    countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                    // await returns when the latch reaches zero or when time runs out, and both
                    // cases leave the loop the same way, so the result is set even after a
                    // timeout.
                    break;
                } catch (InterruptedException unused) {
                    z = true;
                    nanos = nanoTime - System.nanoTime();
                } catch (Throwable th) {
                    if (z) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
            if (z) {
                Thread.currentThread().interrupt();
            }
        }
        taskCompletion.setResult(this.report);
    }

    public ReportSendListener(ReportRateLimiter reportRateLimiter, TaskCompletion taskCompletion, boolean z, CrashReport crashReport) {
        this.limiter = reportRateLimiter;
        this.callback = taskCompletion;
        this.isRecent = z;
        this.report = crashReport;
    }
}
