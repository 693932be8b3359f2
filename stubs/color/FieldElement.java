// Stand-in for iText 5 PdfFormField. Only what app.ads.ReportSender uses.
package color;

import java.util.ArrayList;

public class FieldElement extends FormElement {
    public FieldElement parent;
    public ArrayList kids;

    public FieldElement() {
        isField = true;
    }
}
