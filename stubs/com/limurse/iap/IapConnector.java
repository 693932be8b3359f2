// Stand-in for the com.limurse.iap (Google Play Billing wrapper) IapConnector. There is no Play
// Store here, so it answers "unpaid": connection listeners are told the billing client is not
// connected (BILLING_UNAVAILABLE), no purchase or restore is ever reported, no prices are ever
// reported, and purchase() answers onPurchaseFailed. All answers come on the main thread, as the
// library gives them. Only a test may make it report a purchase or restore, through the static
// hooks at the bottom.
package com.limurse.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IapConnector {
    // BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
    public static final int BILLING_UNAVAILABLE = 3;

    // The billing connection keeps a connector alive until destroy(), as the Play service binding does.
    private static final List<IapConnector> connectors = new CopyOnWriteArrayList<>();

    private final List<BillingClientConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<PurchaseServiceListener> purchaseListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public IapConnector(Context context, List<String> nonConsumableKeys, List<String> consumableKeys,
            List<String> subscriptionKeys, String key, boolean enableLogging) {
        // The library's constructor starts a Play Billing connection; this stub only records the
        // connector for the test hooks.
        connectors.add(this);
    }

    public void addBillingClientConnectionListener(BillingClientConnectionListener listener) {
        connectionListeners.add(listener);
        // Each listener always hears a failed connection with BILLING_UNAVAILABLE, where the
        // library reports true once billing connects.
        mainHandler.post(() -> listener.onConnected(false, BILLING_UNAVAILABLE));
    }

    public void addPurchaseListener(PurchaseServiceListener listener) {
        purchaseListeners.add(listener);
    }

    public void purchase(Activity activity, String sku, String obfuscatedAccountId, String obfuscatedProfileId) {
        // The library launches the Play purchase flow; here every purchase listener just gets
        // onPurchaseFailed with null info.
        mainHandler.post(() -> {
            for (PurchaseServiceListener listener : purchaseListeners) {
                listener.onPurchaseFailed(null, BILLING_UNAVAILABLE);
            }
        });
    }

    public void destroy() {
        connectionListeners.clear();
        purchaseListeners.clear();
        connectors.remove(this);
    }

    // ---- test hooks: never called by the app ----

    /** For tests only: every live connector reports a purchase of sku to its purchase listeners. */
    public static void reportPurchaseForTest(String sku) {
        for (IapConnector connector : connectors) {
            for (PurchaseServiceListener listener : connector.purchaseListeners) {
                listener.onProductPurchased(new DataWrappers.PurchaseInfo(sku));
            }
        }
    }

    /** For tests only: every live connector reports an owned (restored) sku to its purchase listeners. */
    public static void reportRestoreForTest(String sku) {
        for (IapConnector connector : connectors) {
            for (PurchaseServiceListener listener : connector.purchaseListeners) {
                listener.onProductRestored(new DataWrappers.PurchaseInfo(sku));
            }
        }
    }
}
