// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: OnFailureListener.
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
