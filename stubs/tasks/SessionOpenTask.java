// Stand-in for the Crashlytics DeferredHandler that opens a native session once the component exists. Constructor only.
package tasks;

import common.SessionData;

public class SessionOpenTask {
    public final String sessionId, generator;
    public final long startedAtSeconds;
    public final SessionData sessionData;
    public final int kind;

    public SessionOpenTask(String sessionId, String generator, long startedAtSeconds, SessionData sessionData, int kind) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAtSeconds = startedAtSeconds;
        this.sessionData = sessionData;
        this.kind = kind;
    }
}
