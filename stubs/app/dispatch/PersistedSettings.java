// Stand-in for a play-services-measurement (Firebase Analytics) internal: the persisted measurement settings.
package app.dispatch;

import android.content.SharedPreferences;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.ds1;

public class PersistedSettings {
    public ds1 sessionId;

    public ConsentSettings consentSettings() {
        return null;
    }

    public boolean hasSessionTimedOut(long now) {
        return true;
    }

    public void checkOnWorkerThread() {
    }

    public DmaConsentSettings dmaConsentSettings() {
        return null;
    }

    public SharedPreferences sharedPreferences() {
        return null;
    }

    /**
     * Always new and empty, since setTriggerUriSources stores nothing; the real settings persist
     * them.
     */
    public SparseArray triggerUriSources() {
        return new SparseArray();
    }

    public void setTriggerUriSources(SparseArray sources) {
    }
}
