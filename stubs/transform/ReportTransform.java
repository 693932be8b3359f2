// Stand-in for Firebase Crashlytics model.serialization.CrashlyticsReportJsonTransform. Type only.
package transform;

public class ReportTransform {
}
