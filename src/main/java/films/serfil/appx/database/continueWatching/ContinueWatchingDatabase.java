package films.serfil.appx.database.continueWatching;

import dao.ContinueWatchingDao;

import g1.j_2;

/**
 * Database type. The generated subclass supplies the DAO.
 */
public abstract class ContinueWatchingDatabase extends j_2 {
    public static ContinueWatchingDatabase instance;

    // get access to the data access object
    public abstract ContinueWatchingDao continueWatchingDao();
}
