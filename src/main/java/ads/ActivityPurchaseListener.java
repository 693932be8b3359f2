/*
 * Keeps the stored remove_ads preference in step with billing callbacks for one activity. A price
 * update writes false. A restore writes true only for the remove-ads SKU and false for any other.
 * Purchase and failure callbacks leave the preference untouched.
 */
package ads;

import android.app.Activity;

import com.limurse.iap.DataWrappers;
import com.limurse.iap.PurchaseServiceListener;

import java.util.Map;

import prefs.Prefs;

public final class ActivityPurchaseListener implements PurchaseServiceListener {
    public final Activity activity;

    public ActivityPurchaseListener(Activity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onPricesUpdated(Map map) {
        Prefs.putBoolean(activity, "remove_ads", false);
    }

    @Override
    public void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo) {

    }

    @Override
    public void onPurchaseFailed(DataWrappers.PurchaseInfo purchaseInfo, Integer i) {

    }

    @Override
    public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
        boolean equals = purchaseInfo.getSku().equals("zalbezo.avifimageviewer.remove_ads");
        if (equals) {
            Prefs.putBoolean(activity, "remove_ads", true);
        } else {
            // A restore of any other SKU resets the flag, so the last restore callback decides the
            // stored value.
            Prefs.putBoolean(activity, "remove_ads", false);
        }
    }
}
