/*
 * Ties a click to an OwnerCallback. Every kind closes the PDF reader reached through the
 * callback's AdHelper.
 */
package clicks;

import android.view.View;

import app.ads.AdHelper;
import app.callbacks.OwnerCallback;

import zalbezo.avif.image.viewer.converter.pdf.PDFReader;

/**
 * A click listener bound to a callback holder, chosen by kind. Kind 5 is the cancel button of the
 * PDF password dialog: the holder carries the PDF reader's AdHelper, and cancelling closes the
 * reader (its dialog goes with it), since the document can't be shown without the password.
 */
public final class CallbackClickListener implements View.OnClickListener {
    public final OwnerCallback callback;
    public final int kind;

    public CallbackClickListener(OwnerCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Case 5 and default share one body, so any kind value finishes the reader.
        switch (kind) {
            case 5:
            default: {
                // Both casts assume the owner is the reader's AdHelper with the PDFReader as its
                // secondary.
                AdHelper readerHelper = (AdHelper) callback.owner;
                PDFReader pdfReader = (PDFReader) readerHelper.secondary;
                pdfReader.activity.finish();
                break;
            }
        }
    }
}
