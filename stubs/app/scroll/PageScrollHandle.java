// Stand-in for AndroidPdfViewer's DefaultScrollHandle (renamed in the shrunk build). The real
// handle is a draggable page bubble; this stand-in draws nothing and only keeps its context.
package app.scroll;

import android.content.Context;

public class PageScrollHandle {
    public final Context context;

    public PageScrollHandle(Context context) {
        this.context = context;
    }
}
