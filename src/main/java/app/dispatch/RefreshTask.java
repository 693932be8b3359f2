/*
 * Reruns the albums gallery load whenever its completion is signaled. kind is stored but never
 * consulted.
 */
package app.dispatch;

import app.conversion.MainThreadExecutor;
import app.converter.AlbumFolderFragment;
import app.ui.listeners.CompletionCallback;

/**
 * The albums page's refresher (MainActivity.secondRefresher, kind 14): reloads the gallery in the
 * background (DispatchTask 26), which posts the new albums to the page's view model.
 */
public final class RefreshTask implements CompletionCallback {
    public final AlbumFolderFragment fragment;
    public final int kind;

    public RefreshTask(AlbumFolderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        AlbumFolderFragment fragment = this.fragment;
        // Nothing happens when the view model is not ready or the fragment is detached, since the
        // task needs both.
        if (fragment.viewModel != null && fragment.getActivity() != null) {
            // There is no completion callback; the results reach the page through the view model.
            MainThreadExecutor.executeInBackground(new DispatchTask(fragment.viewModel, fragment.getActivity(), 26), null);
        }
    }
}
