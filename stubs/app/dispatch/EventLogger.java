// Stand-in for a play-services-measurement (Firebase Analytics) internal: the measurement logger with its levels.
package app.dispatch;

public class EventLogger {
    public final LogLevel warning = new LogLevel();
    public final LogLevel error = new LogLevel();
    public final LogLevel verbose = new LogLevel();
    public final LogLevel info = new LogLevel();
    public final LogLevel debug = new LogLevel();
}
