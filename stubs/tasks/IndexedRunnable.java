// Stand-in for the merged Crashlytics lambda class; kind 9 is ReportQueue's forced DataTransport flush
// (ForcedSender.sendBlocking), which has no sender here, so it only releases the waiting latch.
package tasks;

import java.util.concurrent.CountDownLatch;

public class IndexedRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final CountDownLatch latch;

    public IndexedRunnable(Object owner, int kind, CountDownLatch latch) {
        this.owner = owner;
        this.kind = kind;
        this.latch = latch;
    }

    @Override
    public void run() {
        latch.countDown();
    }
}
