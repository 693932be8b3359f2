// Stand-in for iText 5 PdfDictionary. Only what app.ads.ReportSender uses.
package color;

import java.util.HashMap;
import java.util.Map;

public class Dictionary extends BaseObject {
    public Map entries = new HashMap();

    public Dictionary() {
        this.type = 6;
    }

    public BaseObject get(KeyName key) {
        return (BaseObject) entries.get(key);
    }

    public void put(KeyName key, BaseObject value) {
        // A null value is stored in this stub, unlike iText's put, which removes the key.
        entries.put(key, value);
    }
}
