/*
 * Wraps one of three background lookups behind Callable, chosen by variant: reading
 * continue_watching rows from a prepared Room query into a list of models, asking a measurement
 * store for records of an app id, and returning an app instance id only when analytics storage
 * consent allows it. target holds the object to work on and argument its input, each cast to the
 * type its branch expects. For the Room query, finalize releases the query once the task itself is
 * collected.
 */
package app.continuewatching;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.measurement.AppMetadata;
import app.measurement.ConsentSettings;
import app.measurement.ConsentType;
import app.measurement.MeasurementBinder;
import app.measurement.MeasurementService;
import app.measurement.MeasurementStore;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import app.gms.Preconditions;

public final class ContinueWatchingQueryTask implements Callable {
   // Selects which task call() and finalize() run
   public final int variant;
   /**
    * A RoomSQLiteQuery, an app id String, or an AppMetadata, depending on variant.
    */
   public final Object argument;
   public final Object target;

   /**
    * Parameters come in the order variant, target, argument; each is stored in the field of the
    * same name.
    */
   public ContinueWatchingQueryTask(int variant, Object target, Object argument) {
      this.variant = variant;
      this.argument = argument;
      this.target = target;
   }

   @Override
   public final Object call() {
      switch (this.variant) {
         case 0: {
            // The query must already have its arguments bound; the cursor is closed in the finally
            // block even when reading fails.
            Cursor cursor = ((ContinueWatchingDao) this.target).database.query((RoomSQLiteQuery) this.argument);

            List result;
            try {
               // Columns are found by name, so the SELECT may list them in any order; a missing
               // column throws IllegalArgumentException before any row is read.
               int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
               int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
               int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
               int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_url");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
               int vTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "v_type");
               // Presized to the row count; an empty result yields an empty list, not null.
               ArrayList models = new ArrayList(cursor.getCount());

               // Each row becomes a new model; NULL text columns give null strings, while progress
               // and position are read as numbers.
               while (cursor.moveToNext()) {
                  ContinueWatchingModel model = new ContinueWatchingModel();
                  model.contentId = cursor.getString(contentIdIndex);
                  model.name = cursor.getString(nameIndex);
                  model.imageUrl = cursor.getString(imageUrlIndex);
                  model.progress = cursor.getFloat(progressIndex);
                  model.position = cursor.getLong(positionIndex);
                  model.streamUrl = cursor.getString(streamUrlIndex);
                  model.type = cursor.getString(typeIndex);
                  model.vType = cursor.getString(vTypeIndex);
                  models.add(model);
               }

               result = models;
            } finally {
               cursor.close();
            }

            return result;
         }
         case 1: {
            MeasurementService service = ((MeasurementBinder) this.target).service;
            // prepare runs before the store is read, and checkInitialized is given the store
            // before queryByAppId uses it.
            service.prepare();
            MeasurementStore store = service.store;
            MeasurementService.checkInitialized(store);
            return store.queryByAppId((String) this.argument);
         }
         default: {
            MeasurementService service = (MeasurementService) this.target;
            AppMetadata appInfo = (AppMetadata) this.argument;
            String appId = appInfo.appId;
            // The app id is checked before any consent is looked up for it.
            Preconditions.checkNotEmpty(appId);
            ConsentSettings consent = service.getConsent(appId);
            ConsentType storageType = ConsentType.ANALYTICS_STORAGE;
            String instanceId;
            // An id is returned only when both the app's stored consent and the one built from
            // appInfo.consentSetting with 100 grant analytics storage; otherwise the result is null.
            if (consent.isGranted(storageType) && ConsentSettings.fromSetting(100, appInfo.consentSetting).isGranted(storageType)) {
               // Only this branch reads the app record, so no record is touched when consent is
               // denied.
               instanceId = service.getAppRecord(appInfo).getAppInstanceId();
            } else {
               service.i().x.a("Analytics storage consent denied. Returning null app instance id");
               instanceId = null;
            }
            return instanceId;
         }
      }
   }

   @Override
   public void finalize() throws Throwable {
      switch (variant) {
         case 0: {
            // Returns the query to the shared pool and trims the pool when it grows too large
            RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
            query.release();
            return;
         }
         default:
            // Other variants hold no pooled query and use the inherited finalize.
            super.finalize();
            return;
      }
   }
}
