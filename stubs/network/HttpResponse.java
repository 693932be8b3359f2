// Stand-in for Firebase Crashlytics network.HttpResponse.
package network;

public class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
