// Stand-in for Adobe XMPCore XMPMetaFactory: writes the MetadataModel's properties as a plain
// XMP packet (one rdf:Description, arrays as rdf:Bag) followed by the requested padding.
package metadata;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import metamodel.MetadataModel;
import metaoptions.SerializeOptions;
import registry.SchemaRegistry;

public class MetadataFactory {
    public static final SchemaRegistry registry = new SchemaRegistry();

    public static void serialize(Metadata metadata, OutputStream out, SerializeOptions options) throws MetadataException {
        StringBuilder sb = new StringBuilder("<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n"
                + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
                + "<rdf:Description rdf:about=\"\">\n");
        for (Map.Entry<String, Object> e : ((MetadataModel) metadata).properties.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            String tag = key[1] + " xmlns=\"" + key[0] + "\"";
            if (e.getValue() instanceof List) {
                sb.append("<").append(tag).append("><rdf:Bag>");
                for (Object item : (List) e.getValue()) {
                    sb.append("<rdf:li>").append(escape(String.valueOf(item))).append("</rdf:li>");
                }
                sb.append("</rdf:Bag></").append(key[1]).append(">\n");
            } else {
                sb.append("<").append(tag).append(">").append(escape(String.valueOf(e.getValue())))
                        .append("</").append(key[1]).append(">\n");
            }
        }
        sb.append("</rdf:Description></rdf:RDF></x:xmpmeta>\n");
        // A null options gives no padding here, while XMPCore serializes with its default options,
        // whose padding is 2048.
        int padding = options == null ? 0 : options.padding;
        for (int i = 0; i < padding; i++) {
            sb.append(i % 100 == 99 ? '\n' : ' ');
        }
        sb.append("<?xpacket end=\"w\"?>");
        try {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new MetadataException(e.getMessage());
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
