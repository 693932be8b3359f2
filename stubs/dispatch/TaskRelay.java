// Stand-in for a Firebase Crashlytics internal task (the CrashlyticsController callable that acts
// on the "send unsent reports" answer, renamed in the shrunk build). Only AdHelper's Crashlytics
// role, which nothing in the app calls, builds it; owner is that AdHelper and flag the answer.
package dispatch;

import java.util.concurrent.Callable;

public class TaskRelay implements Callable<Object> {
    public final Object owner;
    public final int kind;
    public final Boolean flag;

    public TaskRelay(Object owner, int kind, Boolean flag) {
        this.owner = owner;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object call() {
        // Returns flag and does no other work.
        return flag;
    }
}
