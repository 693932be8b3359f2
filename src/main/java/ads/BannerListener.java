/*
 * Handles Unity banner callbacks for one container. A successful load only logs. A failed load
 * either hides the container for ad-free users or replaces its contents with a centered StartApp
 * banner.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

import prefs.Prefs;

public final class BannerListener implements BannerView.IListener {

    public final Activity activity;

    public final RelativeLayout container;

    public BannerListener(Activity firstActivity, RelativeLayout relativeLayout) {
        activity = firstActivity;
        container = relativeLayout;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        Log.e("eeee", "unity banner loaded");
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
        if (Prefs.isAdFree(activity)) {
            // GONE, unlike INVISIBLE, frees the container's layout space for ad-free users.
            container.setVisibility(View.GONE);
        } else {
            // Removes every earlier child so that the fallback banner is the only one in the
            // container.
            container.removeAllViews();
            Banner banner = new Banner(activity);
            // WRAP_CONTENT with CENTER_IN_PARENT centers the banner at its own size inside the
            // container.
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(banner, layoutParam);
        }
        // Runs in both branches, so each failure is logged with the library's message.
        Log.e("eeee", "unity banner failed to load" + bannerErrorInfo.errorMessage);
    }

    @Override
    public void onBannerClick(BannerView bannerView) {

    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {

    }
}
