// Stand-in for a renamed library class under this name: a Dagger provider of the UMP consent form (DataHolder kind 10).
package androidx.appcompat.widget;

import app.callbacks.OwnerCallback;
import app.inject.ManagerProvider;
import app.inject.Provider;

public class w_2 implements Provider {
    public final Provider applicationProvider;
    public final Provider storageProvider;
    public final Provider switchingProvider;
    public final Provider executorProvider;
    public final OwnerCallback instance;
    public final ManagerProvider managerProvider;

    public w_2(Provider applicationProvider, Provider storageProvider, Provider switchingProvider, Provider executorProvider,
            OwnerCallback instance, ManagerProvider managerProvider) {
        this.applicationProvider = applicationProvider;
        this.storageProvider = storageProvider;
        this.switchingProvider = switchingProvider;
        this.executorProvider = executorProvider;
        this.instance = instance;
        this.managerProvider = managerProvider;
    }

    // Crashlytics role (crash helper): SessionReportingCoordinator.sendReports(sessionId, executor); no reports are stored here.
    public tasks.Task i(String sessionId, java.util.concurrent.Executor executor) {
        return tasks.Tasks.forResult(null);
    }

    @Override
    public Object get() {
        return null;
    }
}
