// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: a listener registered on a task with the executor it runs on.
package tasks;

import java.util.concurrent.Executor;

public class ListenerEntry implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Executor executor;
    public Object target = new Object();
    public Object listener;

    public ListenerEntry(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(Task task) {
        final TaskImpl impl = (TaskImpl) task;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (target) {
                    if (listener instanceof OnCompleteListener) {
                        ((OnCompleteListener) listener).onComplete(impl);
                    } else if (impl.canceled) {
                        if (listener instanceof OnCanceledListener) {
                            ((OnCanceledListener) listener).onCanceled();
                        }
                    } else if (impl.getException() != null) {
                        if (listener instanceof OnFailureListener) {
                            ((OnFailureListener) listener).onFailure(impl.getException());
                        }
                    } else if (listener instanceof OnSuccessListener) {
                        ((OnSuccessListener) listener).onSuccess(impl.getResult());
                    }
                }
            }
        });
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onCanceled() {
    }
}
