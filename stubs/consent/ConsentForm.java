// Stand-in for the Google User Messaging Platform (UMP) consent SDK's ConsentForm and its
// listeners. The stand-in form shows nothing: show() reports it dismissed at once, as after a
// user's choice, and records consent as obtained.
package consent;

import android.app.Activity;

public class ConsentForm {
    private final ConsentInfo info;

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(ConsentError error);
    }

    public ConsentForm(ConsentInfo info) {
        this.info = info;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        MainThread.handler.post(() -> {
            info.update(ConsentInfo.OBTAINED, false);
            if (listener != null) {
                listener.onConsentFormDismissed(null);
            }
        });
    }
}
