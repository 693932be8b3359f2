// Stand-in for the Google User Messaging Platform (UMP) consent SDK's consent-info requester, as
// renamed in the shrunk build. Its executor runs the request; here there is no network, so the
// request runs at once on the calling thread and its answer is posted to the main thread.
package requester;

import java.util.concurrent.Executor;

import consent.ConsentInfo;

public class ConsentRequester {
    public final Object executor = (Executor) Runnable::run;
    // The consent information this requester updates.
    public final ConsentInfo info;

    public ConsentRequester(ConsentInfo info) {
        this.info = info;
    }
}
