// Stand-in for iText 5 PdfString. Only what app.ads.ReportSender uses.
package color;

public class StringObject extends BaseObject {
    public String value;

    public StringObject(String value) {
        this.type = 3;
        this.value = value;
    }

    // = PdfString.toUnicodeString()
    public String toText() {
        return value;
    }
}
