/*
 * Holds one continue_watching row in memory, one public field per table column; the binding
 * adapters read these fields and the query task writes them.
 */
package app.continuewatching;

public final class ContinueWatchingModel {
   /**
    * Maps to content_id, the table's NOT NULL primary key, so there is at most one row per value.
    */
   public String contentId;
   public String imageUrl;
   public String name;
   public float progress;
   public long position;
   public String streamUrl;
   public String type;
   public String vType;

   public ContinueWatchingModel(String contentId, String name, String imageUrl, float progress, long position, String streamUrl, String type, String vType) {
      this.contentId = contentId;
      this.name = name;
      this.imageUrl = imageUrl;
      this.progress = progress;
      this.position = position;
      this.streamUrl = streamUrl;
      this.type = type;
      this.vType = vType;
   }

   /**
    * Used when reading rows from a cursor, which then assigns each field directly.
    */
   public ContinueWatchingModel() {
   }
}
