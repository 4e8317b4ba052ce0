package films.serfil.appx.database.continueWatching;

import android.content.Context;

import app.continuewatching.ContinueWatchingOpenHelperDelegate;

import dao.ContinueWatchingDao;

import d4.b0_2;

import g1.f_2;

import ic.h2_2;

import j1.a_2;

import java.util.HashMap;
import java.util.Set;

import qc.c_2;

public final class ContinueWatchingDatabase_Impl
        extends ContinueWatchingDatabase {
    public volatile ContinueWatchingDao continueWatchingDao;

    @Override
    public final a_2 e(g1.a_2 configuration) {
        b0_2 ohc = new b0_2(configuration, new ContinueWatchingOpenHelperDelegate(this), "c24997d829055c1e4a1d4f0112e96ff0", "f1e8dddeaabaefbcfa9a3672dbb7c3cb");

        Context context = (Context) configuration.d;
        // A context is required. Without one this throws before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        c_2 sqliteOpenHelperFactory = (c_2) configuration.c;
        // Database file name. DownloadDatabase_Impl uses the same name.
        h2_2 config = new h2_2(context,"Content_Watching_DB", ohc);
        return sqliteOpenHelperFactory.q(config);

    }

    @Override
    public final f_2 d() {
        HashMap<String, Set<String>> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // No shadow or view tables. Only "continue_watching" is tracked.
        return new f_2(this, _shadowTablesMap, _viewTables, "continue_watching");

    }

    @Override
    public final ContinueWatchingDao continueWatchingDao() {
        // Double-checked creation. volatile lets the unlocked read see a fully built DAO, and the
        // synchronized recheck makes sure racing threads create only one.
        if (continueWatchingDao != null) {
            return continueWatchingDao;
        } else {
            synchronized (this) {
                if (continueWatchingDao == null) {
                    continueWatchingDao = new ContinueWatchingDao(this);
                }
                return continueWatchingDao;
            }
        }
    }
}
