// Stand-in for Adobe XMPCore XMPException (checked).
package metadata;

public class MetadataException extends Exception {
    public MetadataException(String message) {
        super(message);
    }
}
