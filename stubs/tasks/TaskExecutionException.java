// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: RuntimeExecutionException.
package tasks;

public class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
