// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: zzw, the Task implementation that holds its listeners.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskImpl extends Task {
    private final Object lock = new Object();
    public final List listeners = new ArrayList();
    public boolean complete;
    public boolean canceled;
    private Object result;
    private Exception exception;

    @Override
    public Object getResult() {
        synchronized (lock) {
            // An incomplete or canceled task returns null here, where Play services throws
            // IllegalStateException or CancellationException.
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        listeners.add(new ListenerEntry(executor, listener));
        notifyIfComplete();
        return this;
    }

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        notifyIfComplete();
    }

    /**
     * A null e is accepted and leaves the task reading as successful, where Play services rejects
     * it with a NullPointerException.
     */
    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        notifyIfComplete();
    }

    public boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        notifyIfComplete();
        return true;
    }

    public void notifyIfComplete() {
        ArrayList entries;
        synchronized (lock) {
            if (!complete) {
                return;
            }
            entries = new ArrayList(listeners);
            listeners.clear();
        }
        for (Object entry : entries) {
            ((ListenerEntry) entry).onComplete(this);
        }
    }
}
