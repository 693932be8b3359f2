// Stand-in for a library entry type sent by FeedbackSender (type only).
package feedbackdata;

public class FeedbackEntry {
}
