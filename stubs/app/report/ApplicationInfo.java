// Stand-in for Crashlytics CrashlyticsReport.Session.Application (built by DataHolder.buildIdentity, no caller).
package app.report;

public class ApplicationInfo {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    /**
     * Accepts a null identifier or version, unlike Crashlytics' builder, which rejects missing
     * required properties.
     */
    public ApplicationInfo(String identifier, String version, String displayVersion, String installationUuid,
            String developmentPlatform, String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }
}
