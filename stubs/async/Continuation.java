// Stand-in for Play services Tasks SuccessContinuation as app.ads.ReportSender implements it
// (then() named sendReports there).
package async;

import tasks.Task;

public interface Continuation {
    Task sendReports(Object result);
}
