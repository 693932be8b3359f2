// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: OnCanceledListener.
package tasks;

public interface OnCanceledListener {
    void onCanceled();
}
