// Stand-in for AndroidPdfViewer's DefaultLinkHandler (renamed in the shrunk build). The real
// handler opens tapped links; this stand-in shows no pages, so it only keeps its view.
package app.links;

import com.github.barteksc.pdfviewer.PDFView;

public class PdfLinkHandler {
    public final PDFView pdfView;

    public PdfLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }
}
