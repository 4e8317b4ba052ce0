/*
 * Builds its DAO from ContinueWatchingDatabase.getInstance for the given application and asks it
 * for the live row list only once. Every reader of allItems therefore shares one LiveData instead
 * of starting a new query.
 */
package app.continuewatching;

import android.app.Application;

import androidx.lifecycle.LiveData;

import films.serfil.appx.database.continueWatching.ContinueWatchingDatabase;

import java.util.List;

/**
 * Holds the continue-watching DAO of the app's database and the observed list of its rows. The
 * writes go through ContinueWatchingAsyncTask with this dao.
 */
public final class ContinueWatchingRepository {
    public final ContinueWatchingDao dao;
    public final LiveData<List<ContinueWatchingModel>> allItems;

    public ContinueWatchingRepository(Application application) {
        this.dao = ContinueWatchingDatabase.getInstance(application).continueWatchingDao();
        this.allItems = dao.getAll();
    }
}
