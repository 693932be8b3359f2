// Stand-in for Adobe XMPCore XMPMetaImpl: keeps the properties as "namespace name" -> value
// (arrays as lists) for MetadataFactory.serialize.
package metamodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import metadata.Metadata;
import metadata.MetadataException;
import metaoptions.PropertyOptions;

public class MetadataModel implements Metadata {
    public static final String NS_DC = "http://purl.org/dc/elements/1.1/";

    public final MetadataNode root = new MetadataNode();
    public final LinkedHashMap<String, Object> properties = new LinkedHashMap<>();

    public void setProperty(String namespace, String name, String value) throws MetadataException {
        if (value == null) {
            throw new MetadataException("Empty property value");
        }
        properties.put(namespace + " " + name, value);
    }

    // x-default language alternative in the Dublin Core namespace
    public void setLocalizedText(String name, String value) throws MetadataException {
        // Stored as a plain value, where XMPCore keeps an rdf:Alt holding an x-default item.
        setProperty(NS_DC, name, value);
    }

    // item appended to a Dublin Core array
    public void appendArrayItem(String name, PropertyOptions options, String value) throws MetadataException {
        if (value == null) {
            throw new MetadataException("Empty array item");
        }
        // options is ignored, so an ordered array is written as rdf:Bag, not XMPCore's rdf:Seq.
        Object list = properties.get(NS_DC + " " + name);
        if (!(list instanceof ArrayList)) {
            list = new ArrayList<String>();
            properties.put(NS_DC + " " + name, list);
        }
        ((ArrayList<String>) list).add(value);
    }
}
