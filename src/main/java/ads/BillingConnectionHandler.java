/*
 * Forwards a billing connection result into a LiveData, with tag choosing how target is read. Tag
 * 0 treats it as a PurchaseRevenue and sets its purchasedState. Any other tag treats target as the
 * LiveData itself.
 */
package ads;

import androidx.lifecycle.MutableLiveData;

import com.limurse.iap.BillingClientConnectionListener;

import zalbezo.incomegenerator.income.PurchaseRevenue;

public final class BillingConnectionHandler implements BillingClientConnectionListener{
    public final int tag;

    public final Object target;

    @Override // com.limurse.iap.BillingClientConnectionListener
    public final void onConnected(boolean z, int i) {
        // Each cast throws ClassCastException if target does not match its tag, and setValue must
        // be called on the main thread.
        switch (this.tag) {
            case 0:
                PurchaseRevenue purchaseRevenue = (PurchaseRevenue) this.target;
                purchaseRevenue.purchasedState.setValue(z);
                break;
            default:
                MutableLiveData owner = (MutableLiveData) this.target;
                int defaultValue2 = PurchaseRevenue.DEFAULT_VALUE;
                owner.setValue(z);
                break;
        }
    }

    public BillingConnectionHandler(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }
}
