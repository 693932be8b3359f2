// Stand-in for the com.limurse.iap (Google Play Billing wrapper) BillingClientConnectionListener.
package com.limurse.iap;

public interface BillingClientConnectionListener {
    void onConnected(boolean status, int billingResponseCode);
}
