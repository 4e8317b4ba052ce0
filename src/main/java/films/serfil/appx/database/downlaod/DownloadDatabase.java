/*
 * Abstract Room database type for downloads, made concrete by DownloadDatabase_Impl.
 */
package films.serfil.appx.database.downlaod;

import androidx.room.RoomDatabase;

import java.util.concurrent.Executors;

public abstract class DownloadDatabase extends RoomDatabase {
    static {
        Executors.newFixedThreadPool(4);
    }
}
