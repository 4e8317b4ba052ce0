/*
 * Supplies the SQL for inserting or replacing one continue_watching row, or, in the other variant,
 * for deleting every row, and binds a model's eight fields to the insert's placeholders. bind does
 * not look at variant; its eight indices line up with the column list of the variant 0 statement.
 */
package app.continuewatching;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContinueWatchingInsertAdapter extends SharedSQLiteStatement {
   // 0: insert-or-replace statement, otherwise: delete all rows
   public final int variant;

   /**
    * variant decides which of the two statements createQuery returns, and it cannot change after
    * construction.
    */
   public ContinueWatchingInsertAdapter(RoomDatabase database, int variant) {
      super(database);
      this.variant = variant;
   }

   @Override
   public final String createQuery() {
      switch (variant) {
         case 0:
            // OR REPLACE means a row whose content_id already exists is deleted and the new values
            // written in its place, instead of the insert failing on the primary key.
            return "INSERT OR REPLACE INTO `continue_watching` (`content_id`,`name`,`image_url`,`progress`,`position`,`stream_url`,`type`,`v_type`) VALUES (?,?,?,?,?,?,?,?)";
         default:
            // This statement has no placeholders and needs no binding.
            return "DELETE FROM continue_watching";
      }
   }

   /**
    * Indices follow the INSERT column list: content_id 1, name 2, image_url 3, progress 4,
    * position 5, stream_url 6, type 7, v_type 8. A null contentId becomes SQL NULL, which the NOT
    * NULL primary key column rejects when the statement runs.
    */
   public void bind(SupportSQLiteStatement statement, Object entity) {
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
      // progress and position are primitives and always bound as values.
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
   }
}
