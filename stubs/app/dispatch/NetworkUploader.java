// Stand-in for a play-services-measurement (Firebase Analytics) internal: an engine component.
package app.dispatch;

public class NetworkUploader {
    public final MeasurementEngine engine;

    public NetworkUploader(MeasurementEngine engine) {
        this.engine = engine;
    }
}
