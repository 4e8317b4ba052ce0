/*
 * Tells Room how to create, drop, open and validate the schema of one of two databases,
 * continue-watching or download. The constructor used fixes which one, passes that database's
 * schema version to RoomOpenHelper.Delegate and sets variant to match. Every callback switches on
 * variant and runs only that database's branch. Room calls createAllTables for a new file, onOpen
 * once the connection is ready, and onValidateSchema to compare the tables on disk with the layout
 * expected here.
 */
package app.continuewatching;

import films.serfil.appx.database.continueWatching.ContinueWatchingDatabase_Impl;
import films.serfil.appx.database.downlaod.DownloadDatabase_Impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

public final class ContinueWatchingOpenHelperDelegate extends RoomOpenHelper.Delegate {
   // 0: continue-watching database, otherwise: download database
   public final int variant;
   /**
    * Held as RoomDatabase and cast back to the concrete class in onOpen; the cast matches because
    * each constructor stores the type its variant expects.
    */
   public final RoomDatabase database;

   /**
    * Passes 3 as the schema version of the continue-watching database.
    */
   public ContinueWatchingOpenHelperDelegate(ContinueWatchingDatabase_Impl impl) {
      super(3);
      this.variant = 0;
      this.database = impl;
   }

   private final void noOp() {
   }

   @Override
   public final void createAllTables(SupportSQLiteDatabase db) {
      // Both branches also create room_master_table and write a fixed identity hash into it, which
      // Room compares on later opens to detect a schema that differs from what this code expects.
      switch (variant) {
         case 0:
            // Column types and NOT NULL flags here must match the expectations built in
            // onValidateSchema, or validation fails on the next open.
            db.execSQL("CREATE TABLE IF NOT EXISTS `continue_watching` (`content_id` TEXT NOT NULL, `name` TEXT, `image_url` TEXT, `progress` REAL NOT NULL, `position` INTEGER NOT NULL, `stream_url` TEXT, `type` TEXT, `v_type` TEXT, PRIMARY KEY(`content_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c24997d829055c1e4a1d4f0112e96ff0')");
            return;
         default:
            db.execSQL("CREATE TABLE IF NOT EXISTS `download_table` (`download_id` INTEGER NOT NULL, `file_name` TEXT, `percentage` INTEGER NOT NULL, PRIMARY KEY(`download_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc3ff2831369f1ec17dcea08b99093a')");
            return;
      }
   }

   @Override
   public final void dropAllTables(SupportSQLiteDatabase db) {
      // Drops only the data table of the selected database; room_master_table is left in place.
      switch (variant) {
         case 0:
            db.execSQL("DROP TABLE IF EXISTS `continue_watching`");
            return;
         default: {
            db.execSQL("DROP TABLE IF EXISTS `download_table`");
            int initMarker = DownloadDatabase_Impl.initMarker;
            return;
         }
      }
   }

   @Override
   public final void onCreate(SupportSQLiteDatabase db) {
      switch (variant) {
         case 0:
            break;
         default: {
            int initMarker = DownloadDatabase_Impl.initMarker;
            break;
         }
      }
   }

   /**
    * Both branches store the opened connection on the database object and then start its
    * invalidation tracker, so Room can report which tables change on this connection.
    */
   @Override
   public final void onOpen(SupportSQLiteDatabase db) {
      switch (variant) {
         case 0:
            ((ContinueWatchingDatabase_Impl) this.database).setDatabase(db);
            ((ContinueWatchingDatabase_Impl) this.database).initInvalidationTracker(db);
            return;
         default: {
            DownloadDatabase_Impl downloadDatabase = (DownloadDatabase_Impl) this.database;
            int initMarker = DownloadDatabase_Impl.initMarker;
            downloadDatabase.setDatabase(db);
            ((DownloadDatabase_Impl) this.database).initInvalidationTracker(db);
            return;
         }
      }
   }

   @Override
   public final void onPreMigrate(SupportSQLiteDatabase db) {
      switch (variant) {
         case 0:
            // Removes Room's full-text-search sync triggers before a migration runs; both branches
            // do the same.
            DBUtil.dropFtsSyncTriggers(db);
            return;
         default:
            DBUtil.dropFtsSyncTriggers(db);
            return;
      }
   }

   @Override
   public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
      switch (variant) {
         case 0: {
            // Sized for the eight continue_watching columns. Each Column gives name, SQL type,
            // whether it is NOT NULL, its position in the primary key (1 for the only key column,
            // 0 otherwise) and no default value.
            HashMap columns = new HashMap(8);
            columns.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("stream_url", new TableInfo.Column("stream_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("v_type", new TableInfo.Column("v_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            // The expected table has no foreign keys and no indices, so an extra index on disk
            // also makes it differ from the table found.
            TableInfo expected = new TableInfo("continue_watching", columns, foreignKeys, indices);
            TableInfo found = TableInfo.read(db, "continue_watching");
            // TableInfo.read builds the same kind of description from the file; equality means the
            // on-disk table matches exactly and the open continues.
            if (expected.equals(found)) {
               return new RoomOpenHelper.ValidationResult(true, null);
            } else {
               // On mismatch the message carries both descriptions so the differing column can be
               // seen; Room then refuses to open the database.
               return new RoomOpenHelper.ValidationResult(false, "continue_watching(films.serfil.appx.database.continueWatching.ContinueWatchingModel).\n Expected:\n"
                     + expected + "\n Found:\n" + found);
            }
         }
         default: {
            // Sized for the three download_table columns; download_id is the only primary key
            // column and percentage is NOT NULL.
            HashMap columns = new HashMap(3);
            columns.put("download_id", new TableInfo.Column("download_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("percentage", new TableInfo.Column("percentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo("download_table", columns, foreignKeys, indices);
            TableInfo found = TableInfo.read(db, "download_table");
            if (expected.equals(found)) {
               return new RoomOpenHelper.ValidationResult(true, null);
            } else {
               return new RoomOpenHelper.ValidationResult(false, "download_table(films.serfil.appx.models.DownloadInfo).\n Expected:\n" + expected
                     + "\n Found:\n" + found);
            }
         }
      }
   }

   /**
    * Passes 1 as the schema version of the download database; variant 1 selects the default branch
    * in every callback.
    */
   public ContinueWatchingOpenHelperDelegate(DownloadDatabase_Impl impl) {
      super(1);
      this.variant = 1;
      this.database = impl;
   }
}
