// Stand-in for Dagger's DelegateFactory: a provider whose delegate is set once, later.
package app.inject;

public class DelegateProvider implements Provider {
    /**
     * Settable many times, unlike DelegateFactory's one-time setDelegate.
     */
    public Provider delegate;

    @Override
    public Object get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
