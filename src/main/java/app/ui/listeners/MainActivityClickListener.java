/*
 * Dispatches the main screen's entry buttons by action number. Action 0 requests access with a new
 * MainActivityCallbacks as the callback. Action 1 builds the conversion-direction dialog, whose
 * two options share one ConversionTypeListener. Any other action opens the format dialog with a
 * ConversionStartListener, but only when at least one item is selected.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.access.AccessHelper;
import app.conversion.SelectionManager;
import app.state.AppState;
import app.ui.ScreenHelpers;
import app.ui.dialogs.TypeClickListener;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.HashMap;

// Click handler for main activity entry buttons and selection actions.
public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                AccessHelper.requestAccess(
                        activity.host,
                        new MainActivityCallbacks(activity)
                );
                return;
            case 1:
                MainActivity host =
                        activity.host;
                ConversionTypeListener callback =
                        new ConversionTypeListener(activity);

                // A new Dialog is built on every click instead of being reused.
                Dialog dialog = new Dialog(host);
                dialog.setContentView(R.layout.conversion_type_dialog);

                LinearLayout avifToOption = dialog.findViewById(R.id.avif_to);
                LinearLayout toAvifOption = dialog.findViewById(R.id.to_avif);

                // The avif_to option passes 1 and the to_avif option passes 0 to
                // TypeClickListener, and both also receive the dialog.
                avifToOption.setOnClickListener(new TypeClickListener(
                        callback,
                        dialog,
                        1));

                toAvifOption.setOnClickListener(new TypeClickListener(
                        callback,
                        dialog,
                        0));

                // The window spans the full width with content height, and the transparent
                // background leaves only the layout's own drawing visible.
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                return;
            default:
                SelectionManager selection = AppState.selection;
                if (selection != null) {
                    HashMap selected = selection.selectedItems;
                    // A null or empty map opens no dialog, so this path never starts a format
                    // choice with nothing selected.
                    if ((selected == null ? 0 : selected.size()) > 0) {
                        ScreenHelpers.showFormatDialog(
                                activity.host,
                                activity.adHelper,
                                new ConversionStartListener(activity),
                                false
                        );
                    }
                }
                return;
        }
    }

    public MainActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
