// Stand-in for iText 5 com.itextpdf.text.Rectangle (the page size). Only what app.ads.ReportSender uses.
package document;

public class PageBox {
    public float width, height;
    public int rotation;

    public int getRotation() {
        return rotation;
    }
}
