// Stand-in for a play-services-measurement (Firebase Analytics) internal: the session manager (DispatchTask type 1).
package helpers;

import app.dispatch.EventLogger;
import app.dispatch.PersistedSettings;

public class SessionHelper {
    public PersistedSettings persistedSettings() {
        return null;
    }

    public EventLogger logger() {
        return null;
    }

    public void clock() {
    }
}
