// Stand-in for a play-services-measurement (Firebase Analytics) internal: the current screen.
package app.dispatch;

public class ScreenInfo {
    public long screenId;
    public String screenName;
    public String screenClass;
}
