/*
 * Dialog button listener that finishes the ConverterActivity for action 0 and ignores every other
 * action, without dismissing the dialog itself.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import zalbezo.avif.image.viewer.converter.pdf.ConverterActivity;

// Dialog button listener that closes the converter screen for action 0 and does nothing otherwise.
public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final ConverterActivity activity;
    public final int action;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ConverterFilePickListener builds this listener with action 2, so its button ends up in
        // the empty default branch.
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                break;
        }
    }

    public FinishActivityListener(ConverterActivity activity, int action) {
        this.action = action;
        this.activity =
                activity;
    }
}
