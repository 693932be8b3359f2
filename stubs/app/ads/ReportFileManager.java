// Stand-in for Firebase Crashlytics common.DataCollectionArbiter. Type only.
package app.ads;

public class ReportFileManager {
}
