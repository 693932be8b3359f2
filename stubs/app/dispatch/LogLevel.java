// Stand-in for a play-services-measurement (Firebase Analytics) internal: one level of the measurement logger.
package app.dispatch;

public class LogLevel {
    public void log(String message) {
    }

    public void logWithValue(Object value, String message) {
    }

    public void logWithValues(String message, Object first, Object second) {
    }
}
