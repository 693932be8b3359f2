// Stand-in for Firebase Installations PersistedInstallationEntry (its values, built by DataHolder kind 14).
package app.install;

public class InstallationEntry {
    public final String id;
    public final RegistrationStatus registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final Long expiresInSecs;
    public final Long tokenCreationEpochInSecs;
    public final String errorMessage;
    // Read (and unused) by AdHelper.readInstallation.
    public static int defaultValue;

    public InstallationEntry(String id, RegistrationStatus registrationStatus, String authToken, String refreshToken,
            Long expiresInSecs, Long tokenCreationEpochInSecs, String errorMessage) {
        this.id = id;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.errorMessage = errorMessage;
    }
}
