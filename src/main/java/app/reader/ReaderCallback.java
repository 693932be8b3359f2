/*
 * Reacts once the reader's PDF view has finished loading. It reaches the PDFReader through the
 * CallbackHolder's target AdHelper and shows the page indicator, starting at the first page.
 */
package app.reader;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import app.ads.AdHelper;
import dispatch.CallbackHolder;

import zalbezo.avif.image.viewer.converter.pdf.PDFReader;

/**
 * The PDF view's load listener for the reader (payload: the reader's CallbackHolder, whose target
 * is the reader's AdHelper). Once the document is open it shows the page indicator at the first
 * page; the page listener keeps it current afterwards.
 */
public final class ReaderCallback implements OnLoadCompleteListener {
    public final CallbackHolder handler;

    public ReaderCallback(CallbackHolder handler) {
        this.handler = handler;
    }

    @Override
    public final void loadComplete(int nbPages) {
        // Both casts assume the holder was built by the reader, with an AdHelper target whose
        // secondary is the PDFReader.
        PDFReader reader = (PDFReader) ((AdHelper) this.handler.target).secondary;
        if (reader.pageIndicator != null) {
            reader.pageIndicator.setVisibility(View.VISIBLE);
            // The text is page 1 over the total, for example "1/12" for 12 pages, and "0/0" for a
            // document with no pages.
            reader.pageIndicator.setText((nbPages > 0 ? 1 : 0) + "/" + nbPages);
        }
    }
}
