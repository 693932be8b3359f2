// Stand-in for the com.limurse.iap (Google Play Billing wrapper) DataWrappers: the purchase info
// handed to purchase listeners (only its product id is read).
package com.limurse.iap;

public final class DataWrappers {
    private DataWrappers() {
    }

    public static final class PurchaseInfo {
        private final String sku;

        public PurchaseInfo(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }
}
