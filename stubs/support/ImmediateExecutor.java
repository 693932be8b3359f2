// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks) under its renamed name: the executor that runs a command at once on the calling thread.
package support;

import java.util.concurrent.Executor;

public class ImmediateExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
