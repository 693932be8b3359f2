// Stand-in for iText 5 com.itextpdf.text.pdf.PdfObject (not served; OpenPDF's API differs).
// Only what app.ads.ReportSender uses: the object type (3 = string).
package color;

public class BaseObject {
    public int type;
}
