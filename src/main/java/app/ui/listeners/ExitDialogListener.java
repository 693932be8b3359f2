/*
 * Dialog button listener whose action number decides what a click does. Actions 0 to 3 only
 * dismiss the dialog, and action 4 also leaves selection mode. Any other value treats the target
 * as an Activity: it starts MainActivity as a fresh task and finishes that Activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.conversion.SelectionManager;
import app.state.AppState;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;

// Dialog button listener: dismisses the dialog, leaves selection mode, or returns to the main screen.
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                // When the selection is null, the click only dismisses the dialog.
                SelectionManager selection = AppState.selection;
                if (selection != null) {
                    selection.exitSelectionMode();
                }
                break;
            default:
                // This branch needs the target to be an Activity. MainActivityActionListener
                // passes itself with action 4, so it stays in the case above and never reaches
                // this cast.
                Activity host = (Activity) target;

                Intent mainIntent = new Intent(host,
                        MainActivity.class);

                // CLEAR_TASK together with NEW_TASK removes the task's existing activities, so the
                // new MainActivity is the only screen left.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                AppState.getInstance().converted = true;

                host.startActivity(mainIntent);
                host.finish();
                break;
        }
    }

    public ExitDialogListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
