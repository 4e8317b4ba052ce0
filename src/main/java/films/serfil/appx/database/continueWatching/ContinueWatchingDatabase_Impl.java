/*
 * Opens the file "Content_Watching_DB" through the configured SQLite helper factory, with a
 * RoomOpenHelper around ContinueWatchingOpenHelperDelegate to create and check the schema. Change
 * tracking covers the single table continue_watching. The DAO is built lazily, once per database
 * object, and clearAllTables empties that table off the main thread.
 */
package films.serfil.appx.database.continueWatching;

import android.content.Context;

import app.continuewatching.ContinueWatchingOpenHelperDelegate;

import app.continuewatching.ContinueWatchingDao;

import androidx.room.RoomOpenHelper;

import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;

import java.util.HashMap;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ContinueWatchingDatabase_Impl
        extends ContinueWatchingDatabase {
    /**
     * volatile, so a thread that reads it without the lock sees a fully built DAO.
     */
    public volatile ContinueWatchingDao continueWatchingDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two fixed strings go unchanged to RoomOpenHelper as its identity hashes.
        RoomOpenHelper ohc = new RoomOpenHelper(configuration, new ContinueWatchingOpenHelperDelegate(this), "c24997d829055c1e4a1d4f0112e96ff0", "f1e8dddeaabaefbcfa9a3672dbb7c3cb");

        Context context = configuration.context;
        // A null context is rejected with IllegalArgumentException before any file work.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory = configuration.sqliteOpenHelperFactory;
        // Database file name.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context).name("Content_Watching_DB").callback(ohc).build();
        return sqliteOpenHelperFactory.create(config);

    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // There are no shadow tables and no views, so only writes to continue_watching notify
        // observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "continue_watching");

    }

    @Override
    public final ContinueWatchingDao continueWatchingDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists. The second
        // check inside the lock keeps two racing threads from each creating one.
        if (continueWatchingDao != null) {
            return continueWatchingDao;
        } else {
            synchronized (this) {
                if (continueWatchingDao == null) {
                    continueWatchingDao = new ContinueWatchingDao(this);
                }
                return continueWatchingDao;
            }
        }
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `continue_watching`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs even if the delete failed, copying the write-ahead log into the
            // main file; the cursor it returns is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the file is not compacted when the
            // caller holds an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Called by the open-helper delegate once the file is open. */
    public final void setDatabase(SupportSQLiteDatabase db) {
        // mDatabase is the RoomDatabase field that later queries run against.
        mDatabase = db;
    }

    /** Called by the open-helper delegate after setDatabase. */
    public final void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }
}
