// Stand-in for a Firebase internal update observer (renamed in the shrunk build) that
// AdHelper.subscribeToUpdates (no caller) registers; it keeps the AdHelper it reports to.
package updates;

import app.ads.AdHelper;

public class UpdateObserver {
    public final AdHelper owner;

    public UpdateObserver(AdHelper owner) {
        this.owner = owner;
    }
}
