// Stand-in for Play services Tasks com.google.android.gms.tasks.Tasks: forResult and whenAll.
package tasks;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class Tasks {
    // forResult: a task already completed with the value
    public static TaskImpl forResult(Object value) {
        TaskImpl task = new TaskImpl();
        task.setResult(value);
        return task;
    }

    // whenAll: completes (null result) once every task has; fails with the first failure
    public static TaskImpl whenAll(List tasks) {
        final TaskImpl all = new TaskImpl();
        if (tasks == null || tasks.isEmpty()) {
            all.setResult(null);
            return all;
        }
        final AtomicInteger left = new AtomicInteger(tasks.size());
        final AtomicReference<Exception> failure = new AtomicReference<>();
        for (Object t : tasks) {
            TaskImpl task = (TaskImpl) t;
            task.listeners.add(new ListenerEntry(Runnable::run, (OnCompleteListener) done -> {
                if (done.getException() != null) {
                    failure.compareAndSet(null, done.getException());
                }
                if (left.decrementAndGet() == 0) {
                    if (failure.get() != null) {
                        // When a task fails, this stub fails with that task's own exception,
                        // unlike Play services, which fails whenAll with an ExecutionException
                        // that wraps a failure.
                        all.setException(failure.get());
                    } else {
                        all.setResult(null);
                    }
                }
            }));
            task.notifyIfComplete();
        }
        return all;
    }
}
