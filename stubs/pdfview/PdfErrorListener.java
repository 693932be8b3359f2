// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnErrorListener
// (renamed in the shrunk build): told when a document cannot be loaded.
package pdfview;

public interface PdfErrorListener {
    void onError(Throwable throwable);
}
