// Stand-in for the Google User Messaging Platform (UMP) consent SDK's consent-form loader of the
// form subcomponent, as renamed in the shrunk build. Loading answers the success listener on the
// main thread with a stand-in form that shows nothing.
package consent;

public class FormPresenter {
    private final ConsentInfo info;

    public FormPresenter(ConsentInfo info) {
        this.info = info;
    }

    /**
     * failureListener is never called, since this load cannot fail.
     */
    public void load(ConsentForm.OnConsentFormLoadSuccessListener successListener, Object failureListener) {
        MainThread.handler.post(() -> {
            if (successListener != null) {
                successListener.onConsentFormLoadSuccess(new ConsentForm(info));
            }
        });
    }
}
