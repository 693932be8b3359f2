// Stand-in for a UMP consent SDK Dagger factory (the form manager provider).
package app.inject;

public class ManagerProvider implements Provider {
    public final Provider provider;
    public final ServiceProvider serviceProvider;

    public ManagerProvider(Provider provider, ServiceProvider serviceProvider) {
        this.provider = provider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        // Null in this stub, where a Dagger factory's get builds an instance.
        return null;
    }
}
