/*
 * Wraps one target object, and as a SelectablePage it treats that target as the Converted page's
 * fragment. selectAll marks every file listed in the fragment as selected in the shared
 * SelectionManager. It then tells the count listener and the list adapter to redraw.
 */
package tasks;

import app.conversion.SelectedItem;
import app.conversion.SelectionManager;
import app.converter.ConvertedFragment;
import app.gallery.ConvertedAdapter;
import app.model.ConvertedFile;
import app.state.AppState;
import listeners.SelectablePage;
import media.MediaItem;

import java.util.ArrayList;

/**
 * An R8-merged holder of one object, target. It is the one class behind tasks.TaskHolder,
 * service.ServiceHandle, support.ServiceBinder and dispatch.ListenerHolder:
 * - target = ConvertedFragment: the Converted page's "select all" (MainActivity.thirdPage);
 * - target = ImageConversionService: the running service, handed to ConversionTask and stopped
 *   through DispatchRunnable 5 and 6;
 * - target = a TaskCallback: notified through DispatchRunnable 1.
 */
public final class TaskHolder implements SelectablePage {
    public final Object target;

    public TaskHolder(Object target) {
        this.target = target;
    }

    /**
     * Selects every converted file on the page, keyed by its path, and redraws the list.
     */
    @Override
    public void selectAll() {
        // The cast throws a ClassCastException unless the target really is a ConvertedFragment.
        ConvertedFragment fragment = (ConvertedFragment) this.target;
        SelectionManager selection = AppState.selection;
        ArrayList items = fragment.items;
        // Before the page has loaded its list, nothing is selected and no listener is told.
        if (items == null) {
            return;
        }
        for (Object object : items) {
            String path = ((ConvertedFile) object).path;
            // Entries are keyed by path, so a file that is already selected is replaced rather
            // than added twice.
            selection.selectedItems.put(path, new SelectedItem(new MediaItem(path), true));
        }
        if (selection.changeListener != null) {
            selection.changeListener.updateSelectionCount();
        }
        ConvertedAdapter adapter = fragment.converter;
        // The adapter can be null before the page's list view is built; the selection still holds
        // in that case.
        if (adapter != null) {
            adapter.notifyChanged();
        }
    }
}
