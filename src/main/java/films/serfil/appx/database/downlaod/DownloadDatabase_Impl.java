package films.serfil.appx.database.downlaod;

import android.content.Context;

import app.continuewatching.ContinueWatchingOpenHelperDelegate;

import d4.b0_2;

import g1.f_2;

import ic.h2_2;

import j1.a_2;

import java.util.HashMap;
import java.util.Set;

import qc.c_2;

public final class DownloadDatabase_Impl
        extends DownloadDatabase {

    @Override
    public final a_2 e(g1.a_2 configuration) {
        b0_2 ohc = new b0_2(configuration, new ContinueWatchingOpenHelperDelegate(this), "8cc3ff2831369f1ec17dcea08b99093a", "d1ecc2db8429b3219cacc52407e31ce9");

        Context context = (Context) configuration.d;
        // A context is required. Without one this throws before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        c_2 sqliteOpenHelperFactory = (c_2) configuration.c;
        // ContinueWatchingDatabase_Impl uses the same file name, so both open the same database
        // file.
        h2_2 config = new h2_2(context,"Content_Watching_DB", ohc);
        return sqliteOpenHelperFactory.q(config); //Use provided factory callback to get a connection

    }

    @Override
    public final f_2 d() {
        HashMap<String, Set<String>> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // No shadow or view tables. Only "download_table" is tracked.
        return new f_2(this, _shadowTablesMap, _viewTables, "download_table");

    }

    /**
     * Always 0; it is set only in the static block below.
     */
    public static final int VERSION;

    static {
        VERSION = 0;
    }
}
