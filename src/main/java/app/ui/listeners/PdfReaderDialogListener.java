/*
 * Dialog button listener for the PDF reader, keyed by action number. Action 0 passes the reader's
 * activity and documentUri to AccessHelper.processDocument with CallbackHolder code 12 wrapping
 * this listener. Any other action dismisses the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import zalbezo.avif.image.viewer.converter.pdf.PDFReader;

import app.access.AccessHelper;
import dispatch.CallbackHolder;

// PDF reader dialog buttons: action 0 hands the open document on, any other action dismisses.
public final class PdfReaderDialogListener implements DialogInterface.OnClickListener {
    public final PDFReader reader;
    public final int action;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // This branch leaves the dialog open; only the default branch dismisses it.
                AccessHelper.processDocument(
                        reader.activity,
                        reader.documentUri,
                        new CallbackHolder(this, 12)
                );
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

    public PdfReaderDialogListener(PDFReader reader, int action) {
        this.action = action;
        this.reader =
                reader;
    }
}
