// Stand-in for Adobe XMPCore com.adobe.xmp.XMPMeta (bundled in iText 5). Type only.
package metadata;

public interface Metadata {
}
