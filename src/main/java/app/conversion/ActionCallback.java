/*
 * Runs when a background task finishes. It dismisses the helper's dialog, then calls the
 * completion callback, skipping either step when its reference is null.
 */
package app.conversion;

import app.ads.AdHelper;

public final class ActionCallback implements TaskCallback {
    public final int kind;
    public final AdHelper adHelper;
    public final CompletionCallback callback;

    public ActionCallback(AdHelper adHelper, CompletionCallback completionCallback, int kind) {
        this.kind = kind;
        this.adHelper = adHelper;
        this.callback = completionCallback;
    }

    @Override
    public final void onComplete() {
        // Every kind takes the same steps. The dialog is dismissed before onFinished, so the
        // callback runs after it is gone.
        switch (this.kind) {
            case 0:
                AdHelper adHelper = this.adHelper;
                if (adHelper != null) {
                    adHelper.dismissDialog();
                }
                CompletionCallback completionCallback = this.callback;
                if (completionCallback != null) {
                    completionCallback.onFinished();
                    return;
                }
                return;
            default:
                AdHelper adHelper2 = this.adHelper;
                if (adHelper2 != null) {
                    adHelper2.dismissDialog();
                }
                CompletionCallback completionCallback2 = this.callback;
                if (completionCallback2 != null) {
                    completionCallback2.onFinished();
                    return;
                }
                return;
        }
    }
}
