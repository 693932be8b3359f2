/*
 * Groups the mutable fields one PDF-writing run shares with the task that reports its failure.
 */
package background;

import android.content.Context;

import app.ads.AdHelper;

/**
 * The state of a PDF-writing run that DispatchTask 24 ends when writing failed: the progress
 * dialog helper that shows the failure, the context for its text, and whether the run is still
 * going.
 */
public final class ConversionWorker {
    public AdHelper adHelper;
    public Context context;
    public boolean running;
}
