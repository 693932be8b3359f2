/*
 * Implements two unrelated listeners over one payload. Neither method checks kind; each casts the
 * payload to the type it needs. A callback built for kind 13 therefore works only as a page
 * listener, and one built for kind 15 only as a selection listener.
 */
package app.callbacks;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import app.ads.AdHelper;
import app.conversion.SelectionListener;
import app.gallery.ConvertedItemClickListener;
import dispatch.CallbackHolder;

import zalbezo.avif.image.viewer.converter.pdf.PDFReader;

/**
 * A callback bound to one object, its role chosen by kind.
 * Kind 13 (payload: the PDF reader's CallbackHolder, whose target is the reader's AdHelper): the
 * PDF view's page listener; it shows "page/count" (1-based) in the reader's page indicator.
 * Kind 15 (payload: a ConvertedItemClickListener): the result of toggling a converted file's
 * selection; it shows or hides that row's check mark.
 */
public final class SharedCallback implements OnPageChangeListener, SelectionListener {
    public final Object payload;
    public final int kind;

    public SharedCallback(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onPageChanged(int page, int pageCount) {
        // A two-step unwrap: the holder's target is the reader's AdHelper, whose secondary is the
        // PDFReader.
        AdHelper readerBundle = (AdHelper) ((CallbackHolder) this.payload).target;
        PDFReader reader = (PDFReader) readerBundle.secondary;
        // When the indicator is absent, the page change is ignored.
        if (reader.pageIndicator != null) {
            // page arrives 0-based, so page 0 of 12 shows "1/12".
            reader.pageIndicator.setText((page + 1) + "/" + pageCount);
        }
    }

    @Override
    public final void onSelectionChanged(boolean selected) {
        ConvertedItemClickListener listener = (ConvertedItemClickListener) this.payload;
        // The row's check mark follows the new state.
        listener.holder.checkedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
