// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: OnSuccessListener.
package tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
