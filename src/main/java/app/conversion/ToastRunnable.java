/*
 * Posted to the main thread by ConversionTask to show a short toast of 1 followed by the
 * conversion_failed text. Both kinds show the same message.
 */
package app.conversion;

import android.widget.Toast;

import zalbezo.avif.image.viewer.converter.pdf.R;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final ConversionTask task;

    public ToastRunnable(ConversionTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        // Any exception while building or showing the toast is swallowed, so a failed toast does
        // not escape run on the main thread.
        switch (this.kind) {
            case 0:
                try {
                    final String toastContent = "1 " + this.task.context.getString(R.string.conversion_failed);
                    Toast.makeText(this.task.context, toastContent, Toast.LENGTH_SHORT).show();
                } catch (final Exception exp) { }
                break;
            default:
                try {
                    final String toastContent = "1 " + this.task.context.getString(R.string.conversion_failed);
                    Toast.makeText(this.task.context, toastContent, Toast.LENGTH_SHORT).show();
                } catch (final Exception exp) { }
                break;
        }
    }
}
