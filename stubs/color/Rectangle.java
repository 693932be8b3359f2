// Stand-in for iText 5 PdfRectangle. Only the constructors and corners app.ads.ReportSender uses.
package color;

public class Rectangle extends ArrayObject {
    public final float left, bottom, right, top;

    /**
     * Corners are kept as given in this stub, unlike iText's PdfRectangle, which swaps them so
     * left <= right and bottom <= top.
     */
    public Rectangle(float llx, float lly, float urx, float ury) {
        left = llx;
        bottom = lly;
        right = urx;
        top = ury;
        add(new NumberObject(llx));
        add(new NumberObject(lly));
        add(new NumberObject(urx));
        add(new NumberObject(ury));
    }

    public Rectangle(float urx, float ury) {
        this(0, 0, urx, ury);
    }
}
