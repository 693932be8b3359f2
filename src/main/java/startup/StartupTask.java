/*
 * Runnable for a background thread that initializes the Mobile Ads SDK with the given activity.
 */
package startup;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/**
 * Started on its own thread by the ad start-up (AdHelper kind 23): initializes the Mobile Ads SDK
 * off the main thread, as the SDK recommends.
 */
public final class StartupTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public StartupTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The completion listener ignores the status and only writes a debug log.
        MobileAds.initialize(activity, status -> Log.d("AdHelper", "Mobile Ads initialized"));
    }
}
