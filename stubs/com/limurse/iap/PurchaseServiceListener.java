// Stand-in for the com.limurse.iap (Google Play Billing wrapper) PurchaseServiceListener.
package com.limurse.iap;

import java.util.Map;

public interface PurchaseServiceListener {
    void onPricesUpdated(Map map);

    void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo);

    void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo);

    void onPurchaseFailed(DataWrappers.PurchaseInfo purchaseInfo, Integer billingResponseCode);
}
