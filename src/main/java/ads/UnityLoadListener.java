/*
 * Records Unity interstitial load results in AdFlags.unityLoaded. When Unity reports NO_FILL, it
 * asks StartAppInterstitial to load for the same activity.
 */
package ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final Activity activity;

    public UnityLoadListener(Activity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onUnityAdsAdLoaded(String p) {
        AdFlags.unityLoaded = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String p1, UnityAds.UnityAdsLoadError error, String s1) {
        AdFlags.unityLoaded = false;
        // Other load errors only clear the flag and start no fallback.
        if (error.equals(UnityAds.UnityAdsLoadError.NO_FILL)) {
            StartAppInterstitial.load(activity);
        }
    }
}
