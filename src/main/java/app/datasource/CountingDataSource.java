/*
 * Wraps another DataSource and forwards open, read, close, headers and listener registration to
 * it, while adding up the bytes every successful read returns. open first records the requested
 * URI, then replaces it with the upstream's URI once the upstream has opened. getUri asks the
 * upstream directly instead of using the stored field.
 */
package app.datasource;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements DataSource {

    public final DataSource upstream;
    /**
     * A running total across all reads; neither open nor close resets it.
     */
    public long bytesTransferred;
    public Uri uri;

    public CountingDataSource(DataSource dataSource) {
        // A null upstream fails immediately with a NullPointerException.
        dataSource.getClass();
        this.upstream = dataSource;
        this.uri = Uri.EMPTY;
        Map map = Collections.EMPTY_MAP;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final void close() throws IOException {
        this.upstream.close();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        this.uri = (Uri) dataSpec.uri;
        Map map = Collections.EMPTY_MAP;
        DataSource dataSource = this.upstream;
        long open = dataSource.open(dataSpec);
        Uri uri = dataSource.getUri();
        // The upstream must report a non-null URI after opening.
        uri.getClass();
        this.uri = uri;
        dataSource.getResponseHeaders();
        return open;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.upstream.read(buffer, offset, length);
        // -1 means end of input and is not counted.
        if (read != -1) {
            this.bytesTransferred += (long) read;
        }
        return read;
    }
}
