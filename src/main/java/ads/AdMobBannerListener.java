/*
 * Reacts to the result of a banner load in a RelativeLayout container. Success makes the container
 * visible. Failure swaps in a banner from a second network, unless the user is ad-free.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import prefs.Prefs;

/**
 * The AdMob banner's listener. When the AdMob banner fails to load, the container falls back to
 * a Unity banner (whose BannerListener in turn falls back to a StartApp banner); with ads removed
 * the container is hidden instead.
 */
public final class AdMobBannerListener extends AdListener {
    public final Activity activity;
    public final RelativeLayout container;

    public AdMobBannerListener(Activity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Ad-free users get no fallback, and the container is hidden so that it takes no space.
        if (Prefs.isAdFree(activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        // The fallback is a 320x50 banner with placement id "Banner_Android". Its listener gets
        // the same container so that it can carry the chain on.
        BannerView bannerView = new BannerView(activity, "Banner_Android", new UnityBannerSize(320, 50));
        bannerView.setListener(new BannerListener(activity, container));
        // The failed banner view is cleared first, so only the fallback sits in the container.
        container.removeAllViews();
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(bannerView, layoutParam);
        // Loading starts only after the view is attached and centered.
        bannerView.load();
    }
}
