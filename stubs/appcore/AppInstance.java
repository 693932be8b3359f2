// Stand-in for Firebase's com.google.firebase.FirebaseApp as renamed in the shrunk build: the app
// context and the key that names its persisted files. Only AdHelper's Firebase-installations
// role (which nothing calls) reaches it.
package appcore;

import android.content.Context;
import android.util.Base64;

public class AppInstance {
    public final Context context;
    private final String name;
    private final String applicationId;

    public AppInstance(Context context, String name, String applicationId) {
        this.context = context;
        this.name = name;
        this.applicationId = applicationId;
    }

    // FirebaseApp.checkNotDeleted: a stand-in app is never deleted.
    public void ensureActive() {
    }

    // FirebaseApp.getPersistenceKey: "<name>+<application id>", each URL-safe Base64.
    public String persistenceKey() {
        // Keeps '=' padding in this stub, unlike FirebaseApp, which encodes both parts URL-safe
        // with no padding.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP;
        return Base64.encodeToString(name.getBytes(), flags) + "+" + Base64.encodeToString(applicationId.getBytes(), flags);
    }
}
