// Stand-in for iText 5 PdfAcroForm: the field templates and the document's top-level field references.
package color;

import java.util.HashSet;
import java.util.Set;

public class FormState {
    public final DocumentWriter writer;
    public final Set names = new HashSet();
    public final ArrayObject fieldRefs = new ArrayObject();

    public FormState(DocumentWriter writer) {
        this.writer = writer;
    }
}
