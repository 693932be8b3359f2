// Stand-in for iText 5 PdfArray. Only what app.ads.ReportSender uses.
package color;

import java.util.ArrayList;

public class ArrayObject extends BaseObject {
    public final ArrayList<BaseObject> items = new ArrayList<>();

    public ArrayObject() {
        this.type = 5;
    }

    public boolean add(BaseObject object) {
        return items.add(object);
    }

    public int size() {
        return items.size();
    }

    // = PdfArray.getAsNumber(int)
    public NumberObject getNumber(int index) {
        // A non-number item throws ClassCastException in this stub, unlike iText's getAsNumber,
        // which returns null.
        return (NumberObject) items.get(index);
    }
}
