package app.continuewatching;

import g1.j_2;
import g1.q_2;

/**
 * Statement holder for the continue_watching table; variant picks the SQL that b() returns.
 */
public final class ContinueWatchingInsertAdapter extends q_2 {
   // 0: insert-or-replace statement, otherwise: delete all rows
   public final int variant;

   public ContinueWatchingInsertAdapter(j_2 database, int variant) {
      super(database);
      this.variant = variant;
   }

   @Override
   public final String b() {
      switch (variant) {
         case 0:
            // A row with the same content_id, the primary key, is replaced, so saving a title
            // twice keeps one row.
            return "INSERT OR REPLACE INTO `continue_watching` (`content_id`,`name`,`image_url`,`progress`,`position`,`stream_url`,`type`,`v_type`) VALUES (?,?,?,?,?,?,?,?)";
         default:
            return "DELETE FROM continue_watching";
      }
   }

   /**
    * Fills the eight placeholders in column order. Null strings become SQL NULL, but contentId
    * must be non-null because the column is NOT NULL. The clear-all statement has no placeholders
    * and runs without this.
    */
   public void bind(k1.f_2 statement, Object entity) {
      ContinueWatchingModel model = (ContinueWatchingModel) entity;
      String value = model.contentId;
      if (value == null) {
         statement.j(1);
      } else {
         statement.k(1, value);
      }
      value = model.name;
      if (value == null) {
         statement.j(2);
      } else {
         statement.k(2, value);
      }
      value = model.imageUrl;
      if (value == null) {
         statement.j(3);
      } else {
         statement.k(3, value);
      }
      // progress and position are primitives and always bound as values; a takes (value, index)
      // while d takes (index, value).
      statement.a(model.progress, 4);
      statement.d(5, model.position);
      value = model.streamUrl;
      if (value == null) {
         statement.j(6);
      } else {
         statement.k(6, value);
      }

      value = model.type;
      if (value == null) {
         statement.j(7);
      } else {
         statement.k(7, value);
      }
      value = model.vType;
      if (value == null) {
         statement.j(8);
      } else {
         statement.k(8, value);
      }
   }
}
