// Stand-in for Firebase Crashlytics common.InstallIdProvider (IdManager). Only getInstallIds().
package app.ads;

public class InstallationIdProvider {
    public InstallIds installIds = new InstallIds();

    public InstallIds getInstallIds() {
        return installIds;
    }
}
