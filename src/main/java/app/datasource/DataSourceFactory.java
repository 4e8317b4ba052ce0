/*
 * Creates data sources for the player. Each createDataSource call builds a DefaultDataSource over
 * the application context and a fresh HTTP source from a factory carrying the user agent, then
 * attaches the stored transfer listener if there is one. The second constructor instead puts a
 * single-thread executor named after the given thread into the same field and leaves the HTTP
 * factory null. createDataSource therefore needs an instance made by the first constructor.
 */
package app.datasource;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.TransferListener;
import app.util.VersionInfo;

import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.Executors;

public final class DataSourceFactory implements DataSource.Factory {
    public Object transferListener;

    public Object builder;
    public static final Loader.LoadErrorAction ACTION_TYPE_2 = Loader.DONT_RETRY;
    public static final Loader.LoadErrorAction ACTION_TYPE_3 = Loader.DONT_RETRY_FATAL;
    public final Object applicationContext;

    public DataSourceFactory(Context context, String userAgent, TransferListener listener) {
        DefaultHttpDataSource.Factory builder = new DefaultHttpDataSource.Factory();
        builder.setUserAgent(userAgent);

        // The application context is kept instead of the passed one, so the factory does not hold
        // a shorter-lived context.
        this.applicationContext = context.getApplicationContext();
        this.transferListener = listener;
        this.builder = builder;
    }

    @Override
    public DataSource createDataSource() {
        // Every call creates a new HTTP source, so the returned sources do not share one.
        DefaultDataSource dataSource = new DefaultDataSource((Context) this.applicationContext, ((DefaultHttpDataSource.Factory) this.builder).createDataSource());
        TransferListener dataSourceListener = (TransferListener) this.transferListener;
        if (dataSourceListener != null) {
            dataSource.addTransferListener(dataSourceListener);
        }
        return dataSource;
    }

    public boolean hasListener() {
        TransferListener listener = (TransferListener) this.transferListener;
        return listener != null;
    }

    // Holds a single-thread executor instead of a context when built this way.
    public DataSourceFactory(String threadName) {
        int sdkInt = VersionInfo.sdkInt;
        this.applicationContext = Util.newSingleThreadExecutor(threadName);
    }
}
