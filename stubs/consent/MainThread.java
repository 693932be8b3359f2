// Stand-in for the Google User Messaging Platform (UMP) consent SDK's main-thread handler holder,
// as renamed in the shrunk build.
package consent;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}
