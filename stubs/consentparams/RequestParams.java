// Stand-in for the Google User Messaging Platform (UMP) consent SDK's ConsentRequestParameters
// and its Builder, as renamed in the shrunk build: tagged = tag for under age of consent.
package consentparams;

public class RequestParams {
    public boolean tagged;

    public RequestParams() {
    }

    public RequestParams(RequestParams builder) {
        this.tagged = builder.tagged;
    }
}
