/*
 * Callback contract with a single no-argument method that runs when something completes.
 */
package app.ui.listeners;

public interface CompletionCallback {
    void onComplete();
}
