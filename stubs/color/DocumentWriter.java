// Stand-in for iText 5 PdfWriter. Only what app.ads.ReportSender uses; writing needs the real writer.
package color;

import java.io.IOException;

public class DocumentWriter {
    public int currentPage = 1;

    // = PdfWriter.addToBody(PdfObject, PdfIndirectReference)
    public void write(FormElement element, Reference reference) throws IOException {
        throw new IOException("no PDF body writer in this stand-in");
    }
}
