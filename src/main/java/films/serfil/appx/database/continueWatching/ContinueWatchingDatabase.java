package films.serfil.appx.database.continueWatching;

import android.content.Context;

import androidx.room.Room;

import app.continuewatching.ContinueWatchingDao;

import androidx.room.RoomDatabase;

/**
 * Database type. The generated subclass supplies the DAO.
 */
public abstract class ContinueWatchingDatabase extends RoomDatabase {
    public static ContinueWatchingDatabase instance;

    // get access to the data access object
    public abstract ContinueWatchingDao continueWatchingDao();

    /**
     * The one database object of the process, built on first use from the file "Content_Watching_DB"
     * (version 3; an older file is rebuilt, as no migrations exist).
     */
    public static synchronized ContinueWatchingDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), ContinueWatchingDatabase.class, "Content_Watching_DB")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
