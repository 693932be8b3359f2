// Stand-in for iText's PdfResources as renamed in the shrunk build (app.color): a page's resource
// dictionary. Only the uncalled PDF-resources role of AdsInitializer reaches it.
package app.color;

public class ResourceDictionary extends NameDictionary {
    // As PdfResources.add: an empty dictionary is skipped; one already present takes the new entries.
    public void putDictionary(NameDictionary dictionary, NameKey key) {
        if (dictionary == null || dictionary.entries.isEmpty()) {
            return;
        }
        Object existing = entries.get(key);
        if (existing instanceof NameDictionary) {
            ((NameDictionary) existing).entries.putAll(dictionary.entries);
        } else {
            entries.put(key, dictionary);
        }
    }
}
