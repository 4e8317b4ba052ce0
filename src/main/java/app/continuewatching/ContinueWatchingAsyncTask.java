/*
 * Performs one write against the continue-watching table on AsyncTask's background thread, chosen
 * by variant: clear every row, delete one model, insert one model, or update one model. Each
 * branch takes the database and a shared statement from dao, runs the statement inside a
 * transaction, and hands the statement back to its adapter afterwards. The model branches use only
 * the first element of params. doInBackground always returns null, so callers get no result.
 */
package app.continuewatching;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs one continue-watching write off the main thread. dao must be set before execute,
 * because it is read with no null check.
 */
public final class ContinueWatchingAsyncTask extends AsyncTask {
   public ContinueWatchingDao dao;
   // 0: clear all, 1: delete, 2: insert, otherwise: update
   public final int variant;

   /**
    * variant is fixed at construction, so a task instance always performs the same kind of write;
    * AsyncTask also allows execute only once per instance.
    */
   public ContinueWatchingAsyncTask(int variant) {
      super();
      this.variant = variant;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      switch (variant) {
         case 0: {
            RoomDatabase database = dao.database;
            // Room rejects this blocking call if a coroutine-suspending transaction is open on the
            // current thread.
            database.assertNotSuspendingTransaction();
            SharedSQLiteStatement clearAdapter = dao.clearAdapter;
            // Here the statement is acquired before the transaction starts, and the finally block
            // still releases it when the delete fails.
            SupportSQLiteStatement statement = clearAdapter.acquire();
            database.beginTransaction();
            try {
               statement.executeUpdateDelete();
               // Reached only if executeUpdateDelete did not throw; otherwise endTransaction rolls
               // the delete back.
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
               clearAdapter.release(statement);
            }
            break;
         }
         case 1: {
            // The cast succeeds only when execute was called with ContinueWatchingModel arguments,
            // so the varargs array has that runtime type; a plain Object[] throws
            // ClassCastException. Models after index 0 are ignored.
            ContinueWatchingModel[] models = (ContinueWatchingModel[]) params;
            ContinueWatchingModel model = models[0];
            RoomDatabase database = dao.database;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
               ContinueWatchingDeleteUpdateAdapter deleteAdapter = (ContinueWatchingDeleteUpdateAdapter) dao.deleteAdapter;
               SupportSQLiteStatement statement = deleteAdapter.acquire();
               try {
                  // The delete statement has one placeholder, bound to model.contentId.
                  deleteAdapter.bind(statement, model);
                  statement.executeUpdateDelete();
               } finally {
                  // Released inside the transaction, before setTransactionSuccessful, so the
                  // statement goes back to the adapter even if binding or execution throws.
                  deleteAdapter.release(statement);
               }
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            break;
         }
         case 2: {
            ContinueWatchingModel[] models = (ContinueWatchingModel[]) params;
            ContinueWatchingModel model = models[0];
            RoomDatabase database = dao.database;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
               ContinueWatchingInsertAdapter insertAdapter = (ContinueWatchingInsertAdapter) dao.insertAdapter;
               SupportSQLiteStatement statement = insertAdapter.acquire();
               try {
                  insertAdapter.bind(statement, model);
                  // The insert statement replaces any row with the same content_id, so saving
                  // progress twice for one item leaves one row.
                  statement.executeInsert();
               } finally {
                  insertAdapter.release(statement);
               }
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            // Logged only after endTransaction returns without an exception.
            Log.e("123", "Inserted");
            break;
         }
         default: {
            ContinueWatchingModel[] models = (ContinueWatchingModel[]) params;
            ContinueWatchingModel model = models[0];
            RoomDatabase database = dao.database;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
               ContinueWatchingDeleteUpdateAdapter updateAdapter = (ContinueWatchingDeleteUpdateAdapter) dao.updateAdapter;
               SupportSQLiteStatement statement = updateAdapter.acquire();
               try {
                  updateAdapter.bind(statement, model);
                  // The row is matched by content_id; if no row has that id nothing changes and no
                  // error is raised.
                  statement.executeUpdateDelete();
               } finally {
                  updateAdapter.release(statement);
               }
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            // models[0] is the same object as model.
            Log.e("123", "updated: " + models[0].position);
            break;
         }
      }
      return null;
   }
}
