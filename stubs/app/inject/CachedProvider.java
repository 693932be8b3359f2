// Stand-in for Dagger's DoubleCheck: a provider that computes its value once.
package app.inject;

public class CachedProvider implements Provider {
    private final Provider delegate;
    private Object value;
    private boolean computed;

    private CachedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider of(Provider delegate) {
        // Unlike DoubleCheck, a null delegate is accepted here and fails only on get.
        if (delegate instanceof CachedProvider) {
            return delegate;
        }
        return new CachedProvider(delegate);
    }

    @Override
    public synchronized Object get() {
        if (!computed) {
            value = delegate.get();
            computed = true;
        }
        return value;
    }
}
