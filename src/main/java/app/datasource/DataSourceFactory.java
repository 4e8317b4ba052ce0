package app.datasource;

import android.content.Context;

import app.util.NamedThreadFactory;
import app.util.VersionInfo;

import java.util.concurrent.Executors;

/**
 * Each data source wraps a fresh upstream together with the application context, and gets the
 * listener attached when one was given.
 */
public final class DataSourceFactory implements DataSource.Factory {
    public Object transferListener;

    public Object builder;
    /**
     * -9223372036854775807 is Long.MIN_VALUE + 1.
     */
    public static final StringFormatter ACTION_TYPE_2 = new StringFormatter(2, -9223372036854775807L);
    public static final StringFormatter ACTION_TYPE_3 = new StringFormatter(3, -9223372036854775807L);
    public final Object applicationContext;

    public DataSourceFactory(Context context, String userAgent, DialogDismissListener listener) {
        UpstreamFactory builder = new UpstreamFactory(0);
        builder.userAgent = userAgent;

        // Keeps the application context rather than the context the caller passed.
        this.applicationContext = context.getApplicationContext();
        this.transferListener = listener;
        this.builder = builder;
    }

    @Override
    public DataSource createDataSource() {
        // A new upstream is built from the builder on every call.
        ServerChoiceListener dataSource = new ServerChoiceListener((Context) this.applicationContext, ((UpstreamFactory) this.builder).createDataSource());
        TransferListener dataSourceListener = (TransferListener) this.transferListener;
        if (dataSourceListener != null) {
            dataSource.addTransferListener(dataSourceListener);
        }
        return dataSource;
    }

    public boolean hasListener() {
        // False for instances built from a thread name, because they never set transferListener.
        DialogDismissListener2 listener = (DialogDismissListener2) this.transferListener;
        return listener != null;
    }

    // Holds a single-thread executor instead of a context when built this way.
    public DataSourceFactory(String threadName) {
        int sdkInt = VersionInfo.sdkInt;
        this.applicationContext = Executors.newSingleThreadExecutor(new NamedThreadFactory(threadName));
    }
}
