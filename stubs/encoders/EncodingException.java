// Stand-in for firebase-encoders EncodingException (unchecked).
package encoders;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
