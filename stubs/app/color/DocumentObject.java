// Stand-in for iText's PdfObject as renamed in the shrunk build (app.color): the base of PDF
// objects. Only the uncalled PDF-resources role of AdsInitializer reaches it.
package app.color;

public class DocumentObject {
}
