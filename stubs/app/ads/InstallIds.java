// Stand-in for Firebase Crashlytics common.InstallIdProvider.InstallIds. Only the Crashlytics install id.
package app.ads;

public class InstallIds {
    public String installationId;
}
