/*
 * One class that serves as two kinds of callback, storing a target and a kind. The consent-failure
 * method ignores kind and only logs. onFinished branches on kind and casts target to the listener
 * type that kind expects, so a holder must be built with a matching pair.
 */
package dispatch;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import app.conversion.CompletionCallback;
import app.ui.ScreenHelpers;
import app.ui.listeners.ImageViewerDialogListener;
import app.ui.listeners.PdfReaderDialogListener;
import zalbezo.avif.image.viewer.converter.pdf.ImageViewerActivity;

import consent.ConsentError;
import consent.ConsentInfo;

/**
 * A callback bound to one object, with its role chosen by kind. Kind 17 is the consent-info
 * update failure listener of the ad start-up: the failure is logged and the app goes on without a
 * consent form. The other kinds only carry their target to whoever unwraps them.
 */
public final class CallbackHolder implements ConsentInfo.OnConsentInfoUpdateFailureListener, CompletionCallback {
    public final Object target;
    public final int kind;

    public CallbackHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentError error) {
        // A null error logs nothing.
        if (error != null) {
            Log.w("AdHelper", "consent info update failed: " + error.getErrorCode() + " " + error.getMessage());
        }
    }

    /**
     * Kind 9: the viewer's current image was deleted (target: its ImageViewerDialogListener); the
     * item leaves the pager and the viewer closes when none is left. Kind 12: the PDF reader's
     * document was deleted (target: its PdfReaderDialogListener); the reader closes. Kind 8 (the
     * converter's images-to-PDF callback) only carries its target.
     */
    @Override
    public void onFinished() {
        switch (kind) {
            case 9: {
                // The cast throws ClassCastException unless kind 9 was paired with an
                // ImageViewerDialogListener.
                ImageViewerActivity viewer = ((ImageViewerDialogListener) target).activity;
                ViewPager2 pager = viewer.pagerHolder.viewPager;
                int index = pager.getCurrentItem();
                // The current item is removed only when its index is inside the list. With 3 items
                // and index 2, the last one goes and 2 remain.
                if (viewer.mediaItems != null && index < viewer.mediaItems.size()) {
                    viewer.mediaItems.remove(index);
                }
                // Runs whether or not an item was removed.
                ScreenHelpers.setConvertedUpdate(viewer, true);
                // An empty or missing list closes the viewer. Otherwise notifyDataSetChanged makes
                // the pager rebind its pages to the shortened list.
                if (viewer.mediaItems == null || viewer.mediaItems.isEmpty()) {
                    viewer.finish();
                } else if (pager.getAdapter() != null) {
                    pager.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case 12:
                ((PdfReaderDialogListener) target).reader.activity.finish();
                break;
            default:
                break;
        }
    }
}
