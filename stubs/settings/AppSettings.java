// Stand-in for Firebase Crashlytics settings.Settings (also named settings.QueueSettings in the first
// commit). Only the on-demand upload fields crash.report.ReportRateLimiter reads; as it reads them,
// backoffBase holds the upload rate per minute (the queue capacity), backoffIncrement the backoff
// base and intervalSeconds the backoff step duration.
package settings;

public class AppSettings {
    public double backoffBase = 10;
    public double backoffIncrement = 1.2;
    public int intervalSeconds = 60;
}
