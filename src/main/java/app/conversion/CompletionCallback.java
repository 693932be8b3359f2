/*
 * Single callback invoked by ActionCallback once a task finishes and its dialog is dismissed.
 */
package app.conversion;

public interface CompletionCallback {
   void onFinished();
}
