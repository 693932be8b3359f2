// Stand-in for Google Play services' availability check (GoogleApiAvailabilityLight
// .isGooglePlayServicesAvailable with GOOGLE_PLAY_SERVICES_VERSION_CODE). Play services cannot be
// had here; the stand-in always answers 0 (SUCCESS: available).
package availability;

import android.content.Context;

public class AvailabilityChecker {
    public static final AvailabilityChecker instance = new AvailabilityChecker();
    public static int requiredCode = 12451000;

    public int check(Context context, int minimumVersion) {
        return 0;
    }
}
