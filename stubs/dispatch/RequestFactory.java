// Stand-in for Firebase Crashlytics network.HttpRequestFactory. Type only.
package dispatch;

public class RequestFactory {
}
