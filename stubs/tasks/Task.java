// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: Task.
package tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract Object getResult();

    public abstract Exception getException();

    public abstract Task addOnFailureListener(Executor executor, OnFailureListener listener);
}
