// Stand-in for a Firebase internal source of updates (renamed in the shrunk build) that
// AdHelper.subscribeToUpdates (no caller) registers an observer with.
package observers;

import updates.UpdateObserver;

public interface UpdateSource {
    void subscribe(UpdateObserver observer);
}
