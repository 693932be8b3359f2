// Stand-in for the Google User Messaging Platform (UMP) consent SDK's consent-info update request,
// as renamed in the shrunk build. There is no network: the update always succeeds with consent not
// required and no form available, and the success listener is told on the main thread.
package requests;

import android.app.Activity;

import consent.ConsentInfo;
import consent.MainThread;
import consentparams.RequestParams;
import requester.ConsentRequester;

public class RequestRunnable implements Runnable {
    private final ConsentRequester requester;
    private final Activity activity;
    private final RequestParams params;
    private final ConsentInfo.OnConsentInfoUpdateSuccessListener successListener;
    private final ConsentInfo.OnConsentInfoUpdateFailureListener failureListener;

    public RequestRunnable(ConsentRequester requester, Activity activity, RequestParams params,
            ConsentInfo.OnConsentInfoUpdateSuccessListener successListener,
            ConsentInfo.OnConsentInfoUpdateFailureListener failureListener) {
        this.requester = requester;
        this.activity = activity;
        this.params = params;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        // activity, params and failureListener are never read, where the UMP SDK builds its
        // request from params and reports errors to failureListener.
        MainThread.handler.post(() -> {
            requester.info.update(ConsentInfo.NOT_REQUIRED, false);
            if (successListener != null) {
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }
}
