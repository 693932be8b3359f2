/*
 * Connects to billing for a single in-app product as soon as the screen is created and destroys
 * the connector in onDestroy, so the connector lives exactly as long as the activity. Connection
 * changes and purchase events go to separate listeners that both receive this activity; the two
 * buttons share one listener class, told apart by 0 and 1.
 */
package zalbezo.incomegenerator.income;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.limurse.iap.IapConnector;

import java.util.ArrayList;
import java.util.Collections;

import ads.BillingConnectionHandler;
import ads.RemoveAdsPurchaseListener;
import ads.ViewClickListener;

import zalbezo.avif.image.viewer.converter.pdf.R;

/**
 * The remove-ads purchase screen: a buy button that starts the purchase of the remove_ads product
 * and a close button. The billing connection state is kept in purchasedState; a purchase or
 * restore of the product is recorded in pref "remove_ads" by RemoveAdsPurchaseListener.
 */
public class PurchaseRevenue extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public PurchaseRevenue activity;
    public IapConnector iapConnector;
    /**
     * Holds Boolean values and starts at false, so observers see false until a listener posts
     * otherwise.
     */
    public final MutableLiveData purchasedState = new MutableLiveData(Boolean.FALSE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.purchase_revenue);

        // The product id goes in the first list and the other two lists are empty, so only that
        // one product is queried.
        iapConnector = new IapConnector(this, Collections.singletonList("zalbezo.avifimageviewer.remove_ads"),
                new ArrayList<>(), new ArrayList<>(), "YOUR_PLAY_LICENSE_KEY", true);
        iapConnector.addBillingClientConnectionListener(new BillingConnectionHandler(this, 0));
        iapConnector.addPurchaseListener(new RemoveAdsPurchaseListener(this));

        findViewById(R.id.buy).setOnClickListener(new ViewClickListener(this, 0));
        findViewById(R.id.close).setOnClickListener(new ViewClickListener(this, 1));
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate stopped before the connector was made; destroy ends its billing
        // connection.
        if (iapConnector != null) {
            iapConnector.destroy();
        }
        super.onDestroy();
    }
}
