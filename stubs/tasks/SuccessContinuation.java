// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: SuccessContinuation.
package tasks;

public interface SuccessContinuation {
    TaskImpl then(Object result) throws Exception;
}
