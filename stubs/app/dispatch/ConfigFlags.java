// Stand-in for a play-services-measurement (Firebase Analytics) internal: the config flags used here.
package app.dispatch;

public class ConfigFlags {
    public static final ConfigFlag TRIGGER_URI_MAX_AGE = new ConfigFlag(0L);
    public static final ConfigFlag TRIGGER_URI_SOURCES = new ConfigFlag(false);
}
