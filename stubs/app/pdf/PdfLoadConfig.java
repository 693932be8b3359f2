// Stand-in for AndroidPdfViewer's PDFView.Configurator (renamed in the shrunk build, its builder
// calls turned into fields). load() hands the settings to the PDFView stand-in.
package app.pdf;

import app.links.PdfLinkHandler;
import app.scroll.PageScrollHandle;
import app.source.DocumentSource;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import pdfview.PdfErrorListener;

public class PdfLoadConfig {
    public final PDFView pdfView;
    public final DocumentSource documentSource;
    public boolean swipeEnabled = true;
    public boolean horizontalSwipe = false;
    public boolean doubleTapEnabled = true;
    public int defaultPage = 0;
    public boolean antialiasing = true;
    public int spacing = 0;
    public OnPageChangeListener pageChangeListener;
    public PageScrollHandle scrollHandle;
    public PdfLinkHandler linkHandler;
    public String password;
    public OnLoadCompleteListener completeListener;
    public PdfErrorListener errorListener;

    public PdfLoadConfig(PDFView pdfView, DocumentSource documentSource) {
        this.pdfView = pdfView;
        this.documentSource = documentSource;
    }

    /**
     * As in the library, the view forgets its previous document and listeners and loads this one.
     */
    public void load() {
        pdfView.load(this);
    }
}
