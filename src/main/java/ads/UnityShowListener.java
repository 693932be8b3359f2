package ads;

import android.app.Activity;
import android.os.Handler;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityShowListener implements IUnityAdsShowListener {
    public final Activity activity;


    public final callbacks.AdDismissCallback callback;

    public UnityShowListener(Activity firstActivity, callbacks.AdDismissCallback dismissCallback) {
        this.callback = dismissCallback;
        activity = firstActivity;
    }

    @Override
    public void onUnityAdsShowFailure(String p1, UnityAds.UnityAdsShowError unityAdsShowError, String s) {
        if (this.callback != null) this.callback.onDismissed();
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
            this.callback.onDismissed();
        }
        new Handler().postDelayed(new InterstitialReloadTask(this), 6000L);
    }
}
