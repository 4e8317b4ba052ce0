package app.continuewatching;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import persistence.ContinueWatchingDao;

import g1.j_2;
import g1.q_2;

/**
 * Runs one continue-watching write off the main thread. repository must be set before execute,
 * because it is read with no null check.
 */
public final class ContinueWatchingAsyncTask extends AsyncTask {
   public ContinueWatchingDao repository;
   // 0: clear all, 1: delete, 2: insert, otherwise: update
   public final int variant;

   public ContinueWatchingAsyncTask(int variant) {
      super();
      this.variant = variant;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      switch (variant) {
         case 0: {
            ContinueWatchingDao dao = this.repository;
            j_2 database = (j_2) dao.database;
            // Here the statement is obtained before c() and released after f(); the other cases
            // acquire and release it inside that span.
            database.b();
            q_2 clearAdapter = (ContinueWatchingInsertAdapter) dao.clearAdapter;
            k1.f_2 statement = clearAdapter.a();
            database.c();
            try {
               // Only a run that reaches setTransactionSuccessful is marked successful. A throw
               // skips it, and f() in finally still runs.
               statement.n.executeUpdateDelete();
               ((SQLiteDatabase) database.c.b().l).setTransactionSuccessful();
            } finally {
               database.f();
               clearAdapter.c(statement);
            }
            break;
         }
         case 1: {
            // params must be a ContinueWatchingModel[]. Only the first element is used, and an
            // empty array throws ArrayIndexOutOfBoundsException.
            ContinueWatchingModel[] models = (ContinueWatchingModel[]) params;
            ContinueWatchingDao dao = this.repository;
            ContinueWatchingModel model = models[0];
            j_2 database = (j_2) dao.database;
            database.b();
            database.c();
            try {
               ContinueWatchingDeleteUpdateAdapter deleteAdapter = (ContinueWatchingDeleteUpdateAdapter) dao.deleteAdapter;
               k1.f_2 statement = deleteAdapter.a();
               try {
                  deleteAdapter.bind(statement, model);
                  statement.n.executeUpdateDelete();
               } finally {
                  // The statement is released even if binding or execution throws, and before the
                  // transaction ends.
                  deleteAdapter.c(statement);
               }
               ((SQLiteDatabase) database.c.b().l).setTransactionSuccessful();
            } finally {
               database.f();
            }
            break;
         }
         case 2: {
            ContinueWatchingModel[] models = (ContinueWatchingModel[]) params;
            ContinueWatchingDao dao = this.repository;
            ContinueWatchingModel model = models[0];
            j_2 database = (j_2) dao.database;
            database.b();
            database.c();
            try {
               ContinueWatchingInsertAdapter insertAdapter = (ContinueWatchingInsertAdapter) dao.insertAdapter;
               k1.f_2 statement = insertAdapter.a();
               try {
                  insertAdapter.bind(statement, model);
                  // With INSERT OR REPLACE, an existing row for the same content_id is
                  // overwritten, not rejected.
                  statement.n.executeInsert();
               } finally {
                  insertAdapter.c(statement);
               }
               ((SQLiteDatabase) database.c.b().l).setTransactionSuccessful();
            } finally {
               database.f();
            }
            Log.e("123", "Inserted");
            break;
         }
         default: {
            ContinueWatchingModel[] models = (ContinueWatchingModel[]) params;
            ContinueWatchingDao dao = this.repository;
            ContinueWatchingModel model = models[0];
            j_2 database = (j_2) dao.database;
            database.b();
            database.c();
            try {
               ContinueWatchingDeleteUpdateAdapter updateAdapter = (ContinueWatchingDeleteUpdateAdapter) dao.updateAdapter;
               k1.f_2 statement = updateAdapter.a();
               try {
                  updateAdapter.bind(statement, model);
                  // Updates by contentId; when no row matches, zero rows change and no error is
                  // raised.
                  statement.n.executeUpdateDelete();
               } finally {
                  updateAdapter.c(statement);
               }
               ((SQLiteDatabase) database.c.b().l).setTransactionSuccessful();
            } finally {
               database.f();
            }
            Log.e("123", "updated: " + models[0].position);
            break;
         }
      }
      return null;
   }
}
