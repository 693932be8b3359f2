// Stand-in for iText 5 PdfIndirectReference. Type only.
package color;

public class Reference extends BaseObject {
}
