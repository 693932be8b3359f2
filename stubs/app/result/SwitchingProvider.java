// Stand-in for a Dagger SwitchingProvider (a provider chosen by an index into its owner component).
package app.result;

import app.inject.Provider;

public class SwitchingProvider implements Provider {
    public final Object owner;
    public final int id;

    public SwitchingProvider(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public Object get() {
        // Always gives null in this stub, unlike a Dagger SwitchingProvider, which returns the
        // binding chosen by id.
        return null;
    }
}
