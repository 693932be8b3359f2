// Stand-in for a library message type sent by FeedbackSender (type only).
package feedback;

public class FeedbackMessage {
}
