// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: OnCompleteListener.
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
