// Stand-in for a play-services-measurement (Firebase Analytics) internal: the measurement worker scheduler.
package app.dispatch;

public class Scheduler {
    public void checkOnWorkerThread() {
    }
}
