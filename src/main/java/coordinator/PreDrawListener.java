/*
 * Pre-draw hook whose mode is chosen by the constructor. One mode passes a coordinator layout and
 * 0 to CoordinatorInternals.p on every pre-draw. The other waits until a ViewSizeWatcher's view
 * has a usable size, reports it once to the watcher's listeners and then unregisters. Both modes
 * always return true, so drawing always goes ahead.
 */
package coordinator;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import request.SizeListener;
import sizing.TargetListener;
import sizing.ViewSizeWatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                androidx.coordinatorlayout.widget.CoordinatorInternals.p((CoordinatorLayout) obj, 0);
                return true;
            default:
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                // The watcher is held weakly, so once it is collected the callback does nothing.
                ViewSizeWatcher watcher = (ViewSizeWatcher) ((WeakReference) obj).get();
                if (watcher != null) {
                    ArrayList arrayList = watcher.listeners;
                    if (!arrayList.isEmpty()) {
                        int width = watcher.width();
                        int height = watcher.height();
                        // Each dimension must be positive or Integer.MIN_VALUE; a width of 0, for
                        // example, leaves everything registered until a later pre-draw pass.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Iterating over a copy lets listeners change the watcher's list
                            // inside onSizeReady without disturbing the loop.
                            Iterator it = new ArrayList(arrayList).iterator();
                            while (it.hasNext()) {
                                ((SizeListener) ((TargetListener) it.next())).onSizeReady(width, height);
                            }
                            // Removing the listener, nulling the field and clearing the list
                            // together make the notification happen only once per registration.
                            ViewTreeObserver viewTreeObserver = watcher.view.getViewTreeObserver();
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(watcher.preDrawListener);
                            }
                            watcher.preDrawListener = null;
                            arrayList.clear();
                        }
                    }
                }
                return true;
        }
    }

    public PreDrawListener(CoordinatorLayout layout) {
        this.kind = 0;
        this.target = layout;
    }

    public PreDrawListener(ViewSizeWatcher watcher) {
        this.kind = 1;
        this.target = new WeakReference(watcher);
    }
}
