package ads;

import com.google.android.gms.internal.measurement.q0_2;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppAdListener implements AdEventListener {
    @Override
    public void onReceiveAd(Ad ad) {
        q0_2.h = true;

    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        q0_2.h = false;

    }
}
