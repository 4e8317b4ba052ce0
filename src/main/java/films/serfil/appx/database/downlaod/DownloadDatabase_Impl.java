/*
 * Opens the file named in the builder's configuration through the configured SQLite helper
 * factory. It wraps ContinueWatchingOpenHelperDelegate in a RoomOpenHelper with its own pair of
 * hash strings and tracks changes to download_table. It defines no DAO, clearAllTables empties
 * download_table off the main thread, and VERSION and initMarker are both the constant 0.
 */
package films.serfil.appx.database.downlaod;

import android.content.Context;

import app.continuewatching.ContinueWatchingOpenHelperDelegate;

import androidx.room.RoomOpenHelper;

import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;

import java.util.HashMap;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DownloadDatabase_Impl
        extends DownloadDatabase {

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is the continue-watching class, given this object, and the two fixed
        // strings go unchanged to RoomOpenHelper as its identity hashes.
        RoomOpenHelper ohc = new RoomOpenHelper(configuration, new ContinueWatchingOpenHelperDelegate(this), "8cc3ff2831369f1ec17dcea08b99093a", "d1ecc2db8429b3219cacc52407e31ce9");

        Context context = configuration.context;
        // A null context is rejected before any file is touched.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory = configuration.sqliteOpenHelperFactory;
        // The file is the one named by the builder, not the continue-watching database's file.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(ohc).build();
        return sqliteOpenHelperFactory.create(config); //Use provided factory callback to get a connection

    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only download_table is observed; there are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_table");

    }

    /**
     * Assigned 0 in the static block that follows and, being final, never changed.
     */
    public static final int VERSION;

    static {
        VERSION = 0;
    }

    /** Read by the open-helper delegate's download variant; like VERSION, always 0. */
    public static final int initMarker = 0;

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed when the database was
        // built.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `download_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete to move the write-ahead log into the main file; the
            // returned cursor is closed right away.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is not allowed inside a transaction, so it is skipped when the caller wrapped
            // this call in one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Called by the open-helper delegate once the file is open. */
    public final void setDatabase(SupportSQLiteDatabase db) {
        // Stores the open connection in the RoomDatabase field that later queries use.
        mDatabase = db;
    }

    /** Called by the open-helper delegate after setDatabase. */
    public final void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }
}
