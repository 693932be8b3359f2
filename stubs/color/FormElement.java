// Stand-in for iText 5 PdfAnnotation. Only what app.ads.ReportSender uses.
package color;

import java.util.HashSet;

public class FormElement extends Dictionary {
    public int pageNumber;
    public boolean isField;
    public boolean isAnnotation = true;
    public boolean written;
    public HashSet names;
    public Reference reference = new Reference();

    public Reference getReference() {
        return reference;
    }

    // = PdfDictionary.getAsArray(PdfName)
    public ArrayObject getArray(KeyName key) {
        // A non-array value throws ClassCastException in this stub, unlike iText's getAsArray,
        // which returns null.
        return (ArrayObject) get(key);
    }

    // = setUsed()
    public void release() {
        written = true;
    }
}
