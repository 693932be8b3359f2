// Stand-in for a UMP consent SDK Dagger factory (the form builder provider).
package app.inject;

public class ServiceProvider implements Provider {
    public final Provider applicationProvider;
    public final Provider switchingProvider;
    public final Provider settingsProvider;
    public final Provider clockProvider;
    public final DelegateProvider delegateProvider;
    public final Provider executorProvider;

    public ServiceProvider(Provider applicationProvider, Provider switchingProvider, Provider settingsProvider,
            Provider clockProvider, DelegateProvider delegateProvider, Provider executorProvider) {
        this.applicationProvider = applicationProvider;
        this.switchingProvider = switchingProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.delegateProvider = delegateProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        // Null in this stub, where a Dagger factory's get builds an instance from its providers.
        return null;
    }
}
