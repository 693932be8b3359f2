// Stand-in for iText 5 PdfName. The constants carry the PDF Info keys iText maps to XMP:
// CREATOR = /Author (dc:creator), DESCRIPTION = /Subject (dc:description), CREATOR_TOOL = /Creator.
package color;

public class KeyName extends BaseObject {
    public static final KeyName TITLE = new KeyName("Title", true);
    public static final KeyName CREATOR = new KeyName("Author", true);
    public static final KeyName DESCRIPTION = new KeyName("Subject", true);
    public static final KeyName KEYWORDS = new KeyName("Keywords", true);
    public static final KeyName PRODUCER = new KeyName("Producer", true);
    public static final KeyName CREATOR_TOOL = new KeyName("Creator", true);
    public static final KeyName CREATE_DATE = new KeyName("CreationDate", true);
    public static final KeyName MODIFY_DATE = new KeyName("ModDate", true);
    public static final KeyName RECT = new KeyName("Rect", true);

    public final String name;

    /**
     * lengthCheck is ignored in this stub, unlike iText's PdfName, which rejects names longer than
     * 127 characters when it is true.
     */
    public KeyName(String name, boolean lengthCheck) {
        this.type = 4;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyName && ((KeyName) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
