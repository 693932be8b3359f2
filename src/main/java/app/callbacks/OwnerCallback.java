/*
 * Dispatches a completion on the runtime type of its one owner, so a single class serves thumbnail
 * loading, gallery refresh and ad-finished flows. Both entry points lead to onComplete. Owners of
 * any other type fall through with no action here, and callers that read owner directly act on it
 * themselves.
 */
package app.callbacks;

import adflow.AdCallback;

import app.conversion.MainThreadExecutor;
import app.conversion.TaskCallback;
import app.conversion.ThumbnailLoader;
import app.converter.AlbumImagesFragment;
import app.converter.DispatchRunnable;
import app.dispatch.DispatchTask;
import app.ui.listeners.CompletionCallback;

/**
 * An R8-merged holder of one object, owner, whose role depends on what owner is:
 * - a ThumbnailLoader: the completion of a background thumbnail decode (DispatchRunnable 3); it
 *   shows the result and starts the next item (DispatchRunnable 4).
 * - an AlbumImagesFragment: the images tab's refresher; it reloads the gallery (DispatchTask 26).
 * - the callback of the images-to-PDF flow (owner = ConversionStartListener, ImageViewerActivity
 *   or DialogsHelper), of dialogs (owner = AdHelper) and of library pieces; those callers read
 *   owner themselves.
 */
public final class OwnerCallback implements TaskCallback, CompletionCallback, AdCallback {
    public final Object owner;

    public OwnerCallback(Object owner) {
        this.owner = owner;
    }

    /**
     * Runs on the main thread (MainThreadExecutor posts it there, MainActivity's refresh runs it
     * there).
     */
    @Override
    public void onComplete() {
        Object target = this.owner;
        if (target instanceof ThumbnailLoader) {
            // DispatchRunnable kind 4 runs right away on this thread, with this holder as its
            // payload.
            new DispatchRunnable(this, 4).run();
        } else if (target instanceof AlbumImagesFragment) {
            AlbumImagesFragment fragment = (AlbumImagesFragment) target;
            // The reload is skipped when the fragment has no view model yet or is detached
            // (getActivity() returns null).
            if (fragment.viewModel != null && fragment.getActivity() != null) {
                // The reload runs off the main thread and has no completion callback.
                MainThreadExecutor.executeInBackground(new DispatchTask(fragment.viewModel, fragment.getActivity(), 26), null);
            }
        }
    }

    /**
     * An interstitial closed (or none was shown): the flow this holder carries goes on.
     */
    @Override
    public void onAdFinished() {
        // An ad closing therefore has the same effect as a finished task.
        onComplete();
    }
}
