// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView, whose renderer
// (PdfiumAndroid) is native Android code. This view draws nothing: it loads the document with
// OpenPDF (com.lowagie.text.pdf.PdfReader, with the password when one is given), reports the page
// count to the load listener and the shown page to the page listener, and reports a failure to
// the error listener. A missing or wrong password is reported with a message containing
// "Password", as PdfiumAndroid's PdfPasswordException does.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.pdf.PdfLoadConfig;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfReader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import pdfview.PdfErrorListener;

public class PDFView extends View {
    private int pageCount;
    private int currentPage;
    private boolean recycled = true;
    private OnPageChangeListener pageChangeListener;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called by PdfLoadConfig.load(). Loading is done at once on the calling thread.
     */
    public void load(PdfLoadConfig config) {
        recycle();
        pageChangeListener = config.pageChangeListener;
        OnLoadCompleteListener completeListener = config.completeListener;
        PdfErrorListener errorListener = config.errorListener;

        int pages;
        try {
            InputStream in = config.documentSource.open(getContext());
            try {
                byte[] password = config.password == null ? null : config.password.getBytes(StandardCharsets.UTF_8);
                PdfReader reader = new PdfReader(in, password);
                pages = reader.getNumberOfPages();
                reader.close();
            } finally {
                in.close();
            }
        } catch (Throwable t) {
            Throwable reported = t;
            if (t instanceof BadPasswordException) {
                reported = new IOException("Password required or incorrect password.", t);
            }
            if (errorListener != null) {
                errorListener.onError(reported);
            } else {
                Log.e("PDFView", "load pdf error", reported);
            }
            return;
        }

        // Because loading is synchronous, loadComplete and onPageChanged run before load returns,
        // unlike the library, which calls them later from its asynchronous decoding task.
        recycled = false;
        pageCount = pages;
        if (completeListener != null) {
            completeListener.loadComplete(pageCount);
        }
        jumpTo(config.defaultPage);
    }

    /**
     * Shows the given page (0-based, kept inside the document) and tells the page listener.
     */
    public void jumpTo(int page) {
        if (recycled || pageCount <= 0) {
            return;
        }
        if (page < 0) {
            page = 0;
        } else if (page >= pageCount) {
            page = pageCount - 1;
        }
        currentPage = page;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void recycle() {
        recycled = true;
        pageCount = 0;
        currentPage = 0;
        pageChangeListener = null;
    }
}
