/*
 * Mirrors StartApp ad load results into StartAppInterstitial.loaded: true on receipt, false on
 * failure.
 */
package ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppAdListener implements AdEventListener {
    @Override
    public void onReceiveAd(Ad ad) {
        StartAppInterstitial.loaded = true;

    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        StartAppInterstitial.loaded = false;

    }
}
