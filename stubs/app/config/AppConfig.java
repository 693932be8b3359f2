// Stand-in for Crashlytics ProcessDetailsProvider: reads the current process details (its name as the identifier).
package app.config;

import android.content.Context;

import app.report.IdentifierResult;

public class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public Object read(Context context) {
        return new IdentifierResult(context.getApplicationInfo().processName != null
                ? context.getApplicationInfo().processName : context.getPackageName());
    }
}
