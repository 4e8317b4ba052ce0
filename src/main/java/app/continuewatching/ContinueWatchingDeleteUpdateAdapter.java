/*
 * Supplies the SQL and the parameter binding for removing or rewriting one continue_watching row
 * keyed by content_id. variant, set once in the constructor, selects both the query text and the
 * binding branch, which must agree: the delete statement has one placeholder and the update has
 * nine. ContinueWatchingAsyncTask acquires the statement from this adapter, calls bind with a
 * model, executes it and releases it.
 */
package app.continuewatching;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContinueWatchingDeleteUpdateAdapter extends SharedSQLiteStatement {
   // 0: delete by content id, otherwise: update by content id
   public final int variant;

   /**
    * The database is passed to SharedSQLiteStatement, which uses it to compile the text from
    * createQuery.
    */
   public ContinueWatchingDeleteUpdateAdapter(RoomDatabase database, int variant) {
      super(database);
      this.variant = variant;
   }

   @Override
   public final String createQuery() {
      switch (variant) {
         case 0:
            return "DELETE FROM `continue_watching` WHERE `content_id` = ?";
         default:
            return "UPDATE OR ABORT `continue_watching` SET `content_id` = ?,`name` = ?,`image_url` = ?,`progress` = ?,`position` = ?,`stream_url` = ?,`type` = ?,`v_type` = ? WHERE `content_id` = ?";
      }
   }

   /**
    * entity must be a ContinueWatchingModel or the cast throws ClassCastException; null String
    * fields are bound as SQL NULL.
    */
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      switch (variant) {
         case 0: {
            String contentId = ((ContinueWatchingModel) entity).contentId;
            if (contentId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, contentId);
            }
            return;
         }
         default: {
            ContinueWatchingModel model = (ContinueWatchingModel) entity;
            String value = model.contentId;
            if (value == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value);
            }
            value = model.name;
            if (value == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value);
            }
            value = model.imageUrl;
            if (value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value);
            }
            // progress and position are primitives and cannot be null, so they are bound directly
            // as REAL and INTEGER values.
            statement.bindDouble(4, model.progress);
            statement.bindLong(5, model.position);
            value = model.streamUrl;
            if (value == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value);
            }
            value = model.type;
            if (value == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value);
            }
            value = model.vType;
            if (value == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value);
            }
            // Placeholder 9 is the WHERE key; because it repeats contentId from placeholder 1, an
            // update rewrites the other columns and leaves the key unchanged. Example: contentId
            // "a" with position 120 sets position to 120 on the row whose content_id is "a".
            value = model.contentId;
            if (value == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value);
            }
            return;
         }
      }
   }
}
