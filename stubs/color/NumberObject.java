// Stand-in for iText 5 PdfNumber, as returned by ArrayObject.getNumber. Only the value.
package color;

public class NumberObject extends BaseObject {
    public double value;

    public NumberObject(double value) {
        this.type = 2;
        this.value = value;
    }
}
