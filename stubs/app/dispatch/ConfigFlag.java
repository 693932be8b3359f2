// Stand-in for a play-services-measurement (Firebase Analytics) internal: a config flag with its default value.
package app.dispatch;

public class ConfigFlag {
    public final Object defaultValue;

    public ConfigFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object get(Object override) {
        return override != null ? override : defaultValue;
    }
}
