// Stand-in for a play-services-measurement (Firebase Analytics) internal: the measurement database.
package app.dispatch;

import android.database.sqlite.SQLiteDatabase;

public class MeasurementDatabase {
    public final MeasurementEngine engine;

    public MeasurementDatabase(MeasurementEngine engine) {
        this.engine = engine;
    }

    public void initialize() {
    }

    public void removeExpiredData() {
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    /**
     * Always false here, and getWritableDatabase gives null; the real store opens SQLite.
     */
    public boolean isDatabaseReady() {
        return false;
    }

    public SQLiteDatabase getWritableDatabase() {
        return null;
    }

    public void clock() {
    }

    public EventLogger logger() {
        return null;
    }
}
