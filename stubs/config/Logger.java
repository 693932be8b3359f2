// Stand-in for Firebase Crashlytics internal.Logger: android.util.Log under the tag FirebaseCrashlytics.
package config;

import android.util.Log;

public class Logger {
    public static final Logger shared = new Logger();

    public boolean isLoggable(int level) {
        return Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void logDebug(String message) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void logError(String message, Throwable error) {
        if (isLoggable(Log.ERROR)) {
            Log.e("FirebaseCrashlytics", message, error);
        }
    }
}
