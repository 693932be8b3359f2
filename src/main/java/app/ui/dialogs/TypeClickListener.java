/*
 * Handles one option of the conversion-type dialog. It dismisses the dialog before reporting the
 * direction, so a new screen never opens over it.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * One option of the conversion-type dialog: closes the dialog and reports the direction,
 * 5 (AVIF to JPG/PNG/WEBP/PDF) for option 1 and 6 (JPG/PNG/WEBP to AVIF) otherwise.
 */
public final class TypeClickListener implements View.OnClickListener {
    public final FormatChoiceListener listener;
    public final Dialog dialog;
    public final int which;

    public TypeClickListener(FormatChoiceListener listener, Dialog dialog, int which) {
        this.listener = listener;
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Only option 1 gives 5, and every other index, 0 included, gives 6.
        listener.onFormatChosen(which == 1 ? 5 : 6);
    }
}
