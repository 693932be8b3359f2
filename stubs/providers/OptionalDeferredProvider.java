// Stand-in for Firebase com.google.firebase.components.OptionalProvider. Nothing becomes available here,
// so handlers are kept and never called.
package providers;

import java.util.ArrayList;

import deferred.DeferredProvider;

public class OptionalDeferredProvider implements DeferredProvider {
    public final ArrayList<Object> handlers = new ArrayList<>();

    public void whenAvailable(Object handler) {
        // Only stored, where Firebase calls the handler once a provider is set.
        handlers.add(handler);
    }
}
