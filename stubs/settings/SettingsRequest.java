// Stand-in for Firebase Crashlytics settings.SettingsRequest. Only the fields app.ads.ReportSender reads.
package settings;

public class SettingsRequest {
    public String googleAppId, deviceModel, osBuildVersion, osDisplayVersion, buildVersion, displayVersion, instanceId;
    public int source;
    // an app.ads.InstallationIdProvider (Crashlytics InstallIdProvider)
    public Object installIdProvider;
}
