/*
 * A reusable click handler that only dismisses. It stores kind, but onClick ignores both kind and
 * the pressed button.
 */
package alerts;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog.
 */
public final class AlertButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public AlertButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
