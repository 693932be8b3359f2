/*
 * Drives the remove-ads purchase for a PurchaseRevenue. Once prices arrive it starts buying the
 * remove-ads SKU. A purchase or restore of that SKU stores remove_ads as true, and a purchase also
 * finishes the revenue screen.
 */
package ads;

import com.limurse.iap.DataWrappers;
import com.limurse.iap.IapConnector;
import com.limurse.iap.PurchaseServiceListener;

import zalbezo.incomegenerator.income.PurchaseRevenue;

import java.util.Map;

import prefs.Prefs;

public final class RemoveAdsPurchaseListener implements PurchaseServiceListener {
    public final PurchaseRevenue revenue;


    @Override // com.limurse.iap.PurchaseServiceListener
    public final void onPurchaseFailed(DataWrappers.PurchaseInfo purchaseInfo, Integer num) {
    }

    @Override // com.limurse.iap.PurchaseServiceListener
    public final void onPricesUpdated(Map map) {
        PurchaseRevenue revenue = this.revenue;
        IapConnector iapConnector = revenue.iapConnector;
        // If the connector is null, the price update starts no purchase.
        if (iapConnector != null) {
            iapConnector.purchase(revenue, "zalbezo.avifimageviewer.remove_ads", "", "");
        }
    }

    @Override // com.limurse.iap.PurchaseServiceListener
    public final void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
        String sku = purchaseInfo.getSku();
        // Purchases of other SKUs neither write the flag nor finish the screen.
        if (sku.equals("zalbezo.avifimageviewer.remove_ads")) {
            PurchaseRevenue revenue = this.revenue;
            // The flag is written before finish, so it is already stored when the screen closes.
            Prefs.putBoolean(revenue.activity, "remove_ads", true);
            revenue.finish();
        }
    }

    @Override // com.limurse.iap.PurchaseServiceListener
    public final void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
        String sku = purchaseInfo.getSku();
        boolean equals = sku.equals("zalbezo.avifimageviewer.remove_ads");
        PurchaseRevenue purchaseRevenue = this.revenue;
        // A restore of any other SKU writes false, so the last restore callback decides the stored
        // value.
        if (equals) {
            Prefs.putBoolean(purchaseRevenue.activity, "remove_ads", true);
        } else {
            Prefs.putBoolean(purchaseRevenue.activity, "remove_ads", false);
        }
    }

    public RemoveAdsPurchaseListener(PurchaseRevenue purchaseRevenue) {
        this.revenue = purchaseRevenue;
    }
}
