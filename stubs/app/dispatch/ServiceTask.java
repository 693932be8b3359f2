// Stand-in for a play-services-measurement (Firebase Analytics) internal: a task run on the MeasurementService.
package app.dispatch;

public class ServiceTask implements Runnable {
    public final ServiceClient client;
    public final int kind;

    public ServiceTask(ServiceClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
