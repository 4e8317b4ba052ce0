package app.continuewatching;

import films.serfil.appx.database.continueWatching.ContinueWatchingDatabase_Impl;
import films.serfil.appx.database.downlaod.DownloadDatabase_Impl;

import g1.j_2;
import g1.k_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open-helper callbacks for two databases. The continue-watching constructor sets variant 0
 * and the download constructor sets 1, and each passes different values to the superclass.
 */
public final class ContinueWatchingOpenHelperDelegate extends b4.c_2 {
   // 0: continue-watching database, otherwise: download database
   public final int variant;
   public final j_2 database;

   public ContinueWatchingOpenHelperDelegate(ContinueWatchingDatabase_Impl impl) {
      super(3, 1);
      this.variant = 0;
      this.database = impl;
   }

   private final void noOp() {
   }

   @Override
   public final void c(k1.b_2 db) {
      switch (variant) {
         case 0:
            // This definition has to agree with the columns checked in m(), the model fields and
            // the adapter statements; changing one means changing the others.
            db.r("CREATE TABLE IF NOT EXISTS `continue_watching` (`content_id` TEXT NOT NULL, `name` TEXT, `image_url` TEXT, `progress` REAL NOT NULL, `position` INTEGER NOT NULL, `stream_url` TEXT, `type` TEXT, `v_type` TEXT, PRIMARY KEY(`content_id`))");
            db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Room compares this stored identity hash with the one it expects on open, so it has
            // to change whenever the schema does.
            db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c24997d829055c1e4a1d4f0112e96ff0')");
            return;
         default:
            db.r("CREATE TABLE IF NOT EXISTS `download_table` (`download_id` INTEGER NOT NULL, `file_name` TEXT, `percentage` INTEGER NOT NULL, PRIMARY KEY(`download_id`))");
            db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc3ff2831369f1ec17dcea08b99093a')");
            return;
      }
   }

   @Override
   public final void d(k1.b_2 db) {
      switch (variant) {
         case 0:
            // Only the data table is dropped; room_master_table stays.
            db.r("DROP TABLE IF EXISTS `continue_watching`");
            return;
         default: {
            db.r("DROP TABLE IF EXISTS `download_table`");
            int initMarker = DownloadDatabase_Impl.initMarker;
            return;
         }
      }
   }

   @Override
   public final void h() {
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
    * Hands the opened db to the database object. In both variants field a is set before g(db)
    * runs.
    */
   @Override
   public final void i(k1.b_2 db) {
      switch (variant) {
         case 0:
            ((ContinueWatchingDatabase_Impl) this.database).a = db;
            ((ContinueWatchingDatabase_Impl) this.database).g(db);
            return;
         default: {
            j_2 downloadDatabase = (DownloadDatabase_Impl) this.database;
            int initMarker = DownloadDatabase_Impl.initMarker;
            downloadDatabase.a = db;
            ((DownloadDatabase_Impl) this.database).g(db);
            return;
         }
      }
   }

   @Override
   public final void l(k1.b_2 db) {
      switch (variant) {
         case 0:
            // Both variants make the same call on the opened db.
            s5.a_2.u(db);
            return;
         default:
            s5.a_2.u(db);
            return;
      }
   }

   @Override
   public final k_2 m(k1.b_2 db) {
      switch (variant) {
         case 0: {
            // Builds the expected table description and compares it with the one read from db. A
            // mismatch returns false, with both descriptions in the message.
            HashMap columns = new HashMap(8);
            // content_id, the primary key in c(), is the only entry with 1 as first argument;
            // download_id has the same role below.
            columns.put("content_id", new h1.a_2(1, 1, "content_id", "TEXT", null, true));
            columns.put("name", new h1.a_2(0, 1, "name", "TEXT", null, false));
            columns.put("image_url", new h1.a_2(0, 1, "image_url", "TEXT", null, false));
            columns.put("progress", new h1.a_2(0, 1, "progress", "REAL", null, true));
            columns.put("position", new h1.a_2(0, 1, "position", "INTEGER", null, true));
            columns.put("stream_url", new h1.a_2(0, 1, "stream_url", "TEXT", null, false));
            columns.put("type", new h1.a_2(0, 1, "type", "TEXT", null, false));
            columns.put("v_type", new h1.a_2(0, 1, "v_type", "TEXT", null, false));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            h1.e expected = new h1.e("continue_watching", columns, foreignKeys, indices);
            h1.e found = h1.e.a(db, "continue_watching");
            if (expected.equals(found)) {
               return new k_2((String) null, true);
            } else {
               return new k_2("continue_watching(films.serfil.appx.database.continueWatching.ContinueWatchingModel).\n Expected:\n"
                     + expected + "\n Found:\n" + found, false);
            }
         }
         default: {
            HashMap columns = new HashMap(3);
            columns.put("download_id", new h1.a_2(1, 1, "download_id", "INTEGER", null, true));
            columns.put("file_name", new h1.a_2(0, 1, "file_name", "TEXT", null, false));
            columns.put("percentage", new h1.a_2(0, 1, "percentage", "INTEGER", null, true));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            h1.e expected = new h1.e("download_table", columns, foreignKeys, indices);
            h1.e found = h1.e.a(db, "download_table");
            if (expected.equals(found)) {
               return new k_2((String) null, true);
            } else {
               return new k_2("download_table(films.serfil.appx.models.DownloadInfo).\n Expected:\n" + expected
                     + "\n Found:\n" + found, false);
            }
         }
      }
   }

   public ContinueWatchingOpenHelperDelegate(DownloadDatabase_Impl impl) {
      super(1, 1);
      this.variant = 1;
      this.database = impl;
   }
}
