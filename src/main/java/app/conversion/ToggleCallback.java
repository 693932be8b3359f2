/*
 * Receives a single boolean outcome, delivered by AccessHelper and CompatActivity.
 */
package app.conversion;

/**
 * Told whether an on/off request (the storage permission) ended on: true = granted.
 */
public interface ToggleCallback {
    void onToggled(boolean enabled);
}
