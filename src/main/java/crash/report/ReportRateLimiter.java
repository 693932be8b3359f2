/*
 * Sends crash reports through a transport client and keeps a rate score based on the queue of a
 * bounded single-thread executor. sendReport wraps each report's payload in a highest-priority
 * event and hands completion to a ReportSendListener. Reports sent within two seconds of
 * construction are flagged. computeRate raises the score while the queue is full and lowers it
 * otherwise, by one step per elapsed interval.
 */
package crash.report;

import android.os.SystemClock;
import android.util.Log;

import app.ads.AdHelper;
import app.ads.CrashReport;

import completion.TaskCompletion;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import model.CrashPayload;

import sender.TransportClient;

import settings.AppSettings;

public final class ReportRateLimiter {
    public final TransportClient client;
    public final AdHelper store;
    public final double backoffBase;
    public final double backoffIncrement;
    public final ArrayBlockingQueue queue;
    public final int capacity;
    public final ThreadPoolExecutor executor;
    public final long startTime;
    public final long intervalMillis;
    public long lastUpdate;
    public int count;

    public ReportRateLimiter(TransportClient transportClient, AppSettings settings, AdHelper AdHelper) {
        double d = settings.backoffBase;
        double d2 = settings.backoffIncrement;
        // intervalSeconds must be nonzero, because computeRate divides by intervalMillis.
        long j = settings.intervalSeconds * 1000L;
        this.backoffBase = d;
        this.backoffIncrement = d2;
        this.intervalMillis = j;
        this.client = transportClient;
        this.store = AdHelper;
        this.startTime = SystemClock.elapsedRealtime();
        // The queue capacity is backoffBase truncated to an int; ArrayBlockingQueue rejects values
        // below 1 with IllegalArgumentException.
        capacity = (int) d;
        queue = new ArrayBlockingQueue(capacity);
        // With one core and one maximum thread, queued tasks run one at a time, and the bounded
        // queue fills when work backs up.
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        count = 0;
        lastUpdate = 0L;
    }

    public final void sendReport(CrashReport report, TaskCompletion taskCompletion) {
        boolean z = true;
        String str = "Sending report through Google DataTransport: " + report.sessionId;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
        // Reports sent within 2000 ms of construction stay flagged, which makes ReportSendListener
        // wait on its latch.
        if (SystemClock.elapsedRealtime() - this.startTime >= 2000) {
            z = false;
        }
        transport.Priority priority = transport.Priority.HIGHEST;
        CrashPayload payload = report.payload;
        transport.Event event = new transport.Event(payload, priority);

        ReportSendListener l = new ReportSendListener(this, taskCompletion, z, report);
        this.client.schedule(event, l);
    }

    public final int computeRate() {
        // The first call starts the clock, so it sees zero elapsed intervals.
        if (this.lastUpdate == 0) {
            this.lastUpdate = System.currentTimeMillis();
        }
        // Counts whole intervals since lastUpdate; for example, with intervalMillis 60000 and
        // 150000 ms elapsed, min is 2.
        int min = (int) ((System.currentTimeMillis() - this.lastUpdate) / this.intervalMillis);
        // A full queue raises count by the elapsed intervals, capped at 100. Otherwise count falls
        // by them, floored at 0, so count 5 with 2 intervals becomes 3.
        if (this.queue.size() == this.capacity) {
            min = Math.min(100, this.count + min);
        } else {
            min = Math.max(0, this.count - min);
        }
        // lastUpdate moves only when count changes, so partial intervals keep accumulating until a
        // step happens.
        if (this.count != min) {
            this.count = min;
            this.lastUpdate = System.currentTimeMillis();
        }
        return min;
    }
}
