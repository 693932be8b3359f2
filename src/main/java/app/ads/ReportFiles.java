/*
 * Holds the data storage used for report files plus session and report ids, both null until
 * assigned; the shared static filter accepts file names starting with "aqs.".
 */
package app.ads;

import app.storage.DataHolder;
import support.KindSelector;

public final class ReportFiles {

    public final static NameFilter aqsFilter = new NameFilter(0);
    public final static KindSelector charset = new KindSelector(1);

    final public DataHolder fileStore;
    public String sessionId, reportId;

    public ReportFiles(final DataHolder dataHolder) {
        this.reportId = null;
        this.sessionId = null;
        this.fileStore = dataHolder;
    }
}
