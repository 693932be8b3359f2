// Stand-in for iText's PdfDictionary as renamed in the shrunk build (app.color): PDF names mapped
// to objects. Only the uncalled PDF-resources role of AdsInitializer reaches it.
package app.color;

import java.util.LinkedHashMap;
import java.util.Map;

public class NameDictionary extends DocumentObject {
    public final Map entries = new LinkedHashMap();

    public void put(NameKey key, DocumentObject value) {
        if (value == null) {
            entries.remove(key);
        } else {
            entries.put(key, value);
        }
    }
}
