/*
 * Binds a report file manager to a new ReportFiles over the given data holder, whose session and
 * report ids start null.
 */
package app.ads;

import app.storage.DataHolder;

public final class ReportSession {

    public final ReportFileManager fileManager;
    public final ReportFiles metadata;

    public ReportSession(final ReportFileManager fileManager, final DataHolder dataHolder) {
        this.fileManager = fileManager;
        this.metadata = new ReportFiles(dataHolder);
    }
}
