/*
 * Launches a view intent for the app's store listing, trying the market: scheme first and a web
 * address from a string resource as a fallback.
 */
package rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import zalbezo.avif.image.viewer.converter.pdf.R;

/**
 * Opens the app's store page: the store app when there is one, the web page otherwise.
 */
public final class RateApp {
    private RateApp() {
    }

    public static void open(Context context) {
        String packageName = context.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets the launch work from a non-activity context.
        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            // Reached only when no app handles market: links. The web URL is the resource text
            // followed by the package name, and a failure here propagates to the caller.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.rate_us_play_store) + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(web);
        }
    }
}
