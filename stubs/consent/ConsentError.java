// Stand-in for the Google User Messaging Platform (UMP) consent SDK's FormError (and the builder
// that makes it), as renamed in the shrunk build: an error code and message.
package consent;

public class ConsentError {
    private final int errorCode;
    private final String message;

    public ConsentError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public ConsentError build() {
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
