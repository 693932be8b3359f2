/*
 * Reacts to a Unity ad being shown. A show failure or a completion calls the optional callback,
 * and only a completion also schedules the next interstitial load six seconds later.
 */
package ads;

import android.app.Activity;
import android.os.Handler;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityShowListener implements IUnityAdsShowListener {
    public final Activity activity;


    public final adflow.AdCallback callback;

    public UnityShowListener(Activity firstActivity, adflow.AdCallback dismissCallback) {
        this.callback = dismissCallback;
        activity = firstActivity;
    }

    @Override
    public void onUnityAdsShowFailure(String p1, UnityAds.UnityAdsShowError unityAdsShowError, String s) {
        // The callback may be null, so both paths check it before calling.
        if (this.callback != null) this.callback.onAdFinished();
    }

    @Override
    public void onUnityAdsShowStart(String p1) {
    }

    @Override
    public void onUnityAdsShowClick(String p1) {
    }

    @Override
    public void onUnityAdsShowComplete(String p1, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        if (this.callback != null) {
            this.callback.onAdFinished();
        }
        // The no-argument Handler binds to the calling thread's Looper, so this callback must
        // arrive on a thread that has one; InterstitialReloadTask runs there after 6000 ms.
        new Handler().postDelayed(new InterstitialReloadTask(this), 6000L);
    }
}
