/*
 * Wraps a RoomDatabase with four statement adapters, built once in the constructor, and one
 * observed query. All adapters share the given database. getAll hands its query object and this
 * dao to ContinueWatchingQueryTask, and Room's invalidation tracker decides when that task runs.
 */
package app.continuewatching;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

/**
 * Data access for the continue_watching table, written by hand beside ContinueWatchingDatabase_Impl
 * in the form room-compiler gives a DAO implementation. ContinueWatchingAsyncTask runs the writes
 * through these statements; ContinueWatchingQueryTask reads the rows for getAll().
 */
public final class ContinueWatchingDao {
    public final RoomDatabase database;
    public final ContinueWatchingInsertAdapter insertAdapter;
    public final ContinueWatchingDeleteUpdateAdapter deleteAdapter;
    public final ContinueWatchingDeleteUpdateAdapter updateAdapter;
    public final ContinueWatchingInsertAdapter clearAdapter;

    public ContinueWatchingDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ContinueWatchingInsertAdapter(database, 0);
        this.deleteAdapter = new ContinueWatchingDeleteUpdateAdapter(database, 0);
        this.updateAdapter = new ContinueWatchingDeleteUpdateAdapter(database, 1);
        this.clearAdapter = new ContinueWatchingInsertAdapter(database, 1);
    }

    /** Every row; Room runs the query again whenever the table changes while it is observed. */
    public LiveData<List<ContinueWatchingModel>> getAll() {
        // The query has no bind arguments, so acquire is asked for 0 argument slots.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM continue_watching", 0);
        // The false flag means the query does not run inside a transaction. The table name array
        // tells the tracker which changes trigger it again.
        return database.getInvalidationTracker().createLiveData(new String[]{"continue_watching"}, false,
                new ContinueWatchingQueryTask(0, this, query));
    }
}
