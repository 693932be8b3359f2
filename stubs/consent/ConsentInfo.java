// Stand-in for the Google User Messaging Platform (UMP) consent SDK's ConsentInformation, as
// renamed in the shrunk build: the consent status and whether a consent form is available, set by
// the last consent-info update (the stand-in's update always answers "not required", no form).
package consent;

import requester.ConsentRequester;

public class ConsentInfo {
    // ConsentInformation.ConsentStatus values.
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    public final Object lock = new Object();
    public boolean requested;
    public final ConsentRequester requester;
    private int consentStatus = UNKNOWN;
    private boolean formAvailable;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(ConsentError error);
    }

    public ConsentInfo() {
        this.requester = new ConsentRequester(this);
    }

    public void update(int consentStatus, boolean formAvailable) {
        synchronized (lock) {
            this.consentStatus = consentStatus;
            this.formAvailable = formAvailable;
        }
    }

    public int getConsentStatus() {
        synchronized (lock) {
            return consentStatus;
        }
    }

    public boolean isConsentFormAvailable() {
        synchronized (lock) {
            return formAvailable;
        }
    }
}
