// Stand-in for a play-services-measurement (Firebase Analytics) internal: the measurement config flags lookup.
package app.dispatch;

public class MeasurementConfig {
    public boolean isEnabled(String appId, ConfigFlag flag) {
        return false;
    }
}
