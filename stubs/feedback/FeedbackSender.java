// Stand-in for a library sender (two send entry points reached from DispatchTask type 28 / default), no network.
package feedback;

import feedbackdata.FeedbackEntry;

public class FeedbackSender {
    public void sendMessage(FeedbackMessage message) {
    }

    public void sendEntry(FeedbackEntry entry) {
    }
}
