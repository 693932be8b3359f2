/*
 * Drives a loop between consent-info updates and form loading, with helper.secondary as the shared
 * ConsentInfo that both steps read.
 */
package adflow;

import android.app.Activity;

import app.ads.AdHelper;

import consent.ConsentForm;
import consent.ConsentInfo;

/**
 * The consent flow's success listener. After a consent-info update it loads the consent form
 * when one is available; once a form is loaded it is shown while consent is required, and after
 * it is dismissed the form is loaded again, which shows it again only if consent is still
 * required.
 */
public final class ConsentListener implements ConsentInfo.OnConsentInfoUpdateSuccessListener, ConsentForm.OnConsentFormLoadSuccessListener {
    public final AdHelper helper;
    public final Activity activity;

    public ConsentListener(AdHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // helper.secondary must hold the ConsentInfo; when it is null the flow stops here.
        ConsentInfo consentInfo = (ConsentInfo) helper.secondary;
        if (consentInfo != null && consentInfo.isConsentFormAvailable()) {
            AdHelper.loadConsentForm(helper, activity);
        }
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        ConsentInfo consentInfo = (ConsentInfo) helper.secondary;
        if (consentInfo != null && consentInfo.getConsentStatus() == ConsentInfo.REQUIRED) {
            // Dismissal reloads the form, with or without an error. The next
            // onConsentFormLoadSuccess then decides whether to show it, so the loop ends once the
            // status is no longer REQUIRED.
            form.show(activity, error -> AdHelper.loadConsentForm(helper, activity));
        }
    }
}
