/*
 * Acts on the result of the storage-permission request on the images page. A grant starts the
 * gallery load in the background through a DispatchTask on the fragment's view model. A refusal
 * closes the hosting activity.
 */
package app.observers;

import app.conversion.MainThreadExecutor;
import app.conversion.ToggleCallback;
import app.converter.AlbumImagesFragment;
import app.dispatch.DispatchTask;

/**
 * The images page's answer to the storage-permission request: granted loads the gallery in the
 * background (DispatchTask 26), denied closes the screen.
 */
public final class ObserverHandler implements ToggleCallback {
    public final AlbumImagesFragment fragment;

    public ObserverHandler(AlbumImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggled(boolean enabled) {
        AlbumImagesFragment fragment = this.fragment;
        if (enabled) {
            // Without a view model there is nothing to load into, so a grant then does nothing.
            if (fragment.viewModel != null) {
                MainThreadExecutor.executeInBackground(new DispatchTask(fragment.viewModel, fragment.getActivity(), 26), null);
            }
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
