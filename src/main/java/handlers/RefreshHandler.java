/*
 * Completion callback that asks the Converted page's view model to reload, using the fragment's
 * host context.
 */
package handlers;

import app.converter.ConvertedFragment;
import app.ui.listeners.CompletionCallback;

/**
 * The Converted page's refresher (MainActivity.thirdRefresher, kind 17): reloads the converted
 * records through the page's view model.
 */
public final class RefreshHandler implements CompletionCallback {
    public final ConvertedFragment fragment;
    public final int kind;

    public RefreshHandler(ConvertedFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        ConvertedFragment fragment = this.fragment;
        // Skips the refresh when the view model is not set yet or no host context is available, so
        // a late completion does nothing.
        if (fragment.viewModel != null && fragment.getHostContext() != null) {
            fragment.viewModel.refresh(fragment.getHostContext());
        }
    }
}
