// Stand-in for iText 5 ExceptionConverter: an unchecked wrapper around a checked exception.
package document;

public class DocumentException extends RuntimeException {
    public DocumentException(Exception cause) {
        super(cause);
    }
}
