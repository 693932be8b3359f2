// Stand-in for AndroidPdfViewer's OnPageChangeListener: told the current page (0-based) and the
// page count whenever the shown page changes.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
