// Stand-in for a play-services-measurement (Firebase Analytics) internal: the engine settings holder.
package app.dispatch;

public class SettingsHolder {
    public EngineContext engineContext;
}
