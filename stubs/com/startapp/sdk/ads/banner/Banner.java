// Stand-in for Start.io's com.startapp.sdk.ads.banner.Banner: an empty view that never loads or
// draws an ad.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Activity activity) {
        super(activity);
    }
}
