// Stand-in for a play-services-measurement (Firebase Analytics) internal: the MeasurementService connection callbacks.
package app.dispatch;

public class ServiceConnectionHandler {
    public ServiceClient client;
}
