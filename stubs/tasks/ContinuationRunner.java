// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: the runner of a continuation into its result task.
package tasks;

public class ContinuationRunner implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public SuccessContinuation continuation;
    public TaskImpl resultTask = new TaskImpl();

    @Override
    public void onSuccess(Object result) {
        // continuation is never called, where Play services passes result through its then()
        // first.
        resultTask.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        resultTask.setException(e);
    }

    @Override
    public void onCanceled() {
        resultTask.cancel();
    }
}
