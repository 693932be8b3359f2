/*
 * Runnable that drives a ConvertTask's progress UI, with kind choosing the action.
 */
package app.conversion;

import app.ads.AdHelper;
import app.ui.ScreenHelpers;
import zalbezo.avif.image.viewer.converter.pdf.R;

public final class ProgressTask implements Runnable {

    public final int kind;
    public final ConvertTask owner;

    @Override
    public final void run() {
        int i = this.kind;
        ConvertTask owner = this.owner;
        // Kind 0 shows the progress dialog only once, because a second run finds it set and does
        // nothing. Any other kind marks the run finished, and it switches the message to the
        // completed text only when a dialog exists.
        switch (i) {
            case 0:
                if (owner.progressDialog == null) {
                    owner.progressDialog = ScreenHelpers.showProgress(owner.activity, owner.activity.getString(R.string.proccessing));
                    return;
                }
                return;
            default:
                AdHelper adHelper = owner.progressDialog;
                if (adHelper != null) {
                    adHelper.updateProgressMessage(owner.activity.getString(R.string.completed));
                }
                owner.finished = true;
                return;
        }
    }

    public ProgressTask(ConvertTask owner, int i) {
        this.kind = i;
        this.owner = owner;
    }
}
