/*
 * Streams a file packaged in the app's assets as a media data source. open turns the request URI's
 * path into an asset name, opens the asset through the AssetManager, skips to the requested
 * position and records how many bytes may still be read. read hands out chunks capped by that
 * count, and close releases the stream. The three calls share the uri, inputStream, bytesRemaining
 * and opened fields, so open must come before read, and close resets them for the next open.
 * Transfer events go to the base class in the order initializing, started, bytes transferred,
 * ended; ended is reported only after a successful open.
 */
package app.datasource;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import app.util.VersionInfo;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.upstream.AssetDataSource.AssetDataSourceException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends BaseDataSource {
    /**
     * Bytes read may still return, or -1 when the length is unknown; 0 makes read report end of
     * input.
     */
    public long bytesRemaining;
    public boolean opened;
    public final AssetManager assetManager;
    public InputStream inputStream;
    public Uri uri;

    public AssetDataSource(Context context) {
        // false tells the base class this source is not network-backed.
        super(false);
        this.assetManager = context.getAssets();
    }

    @Override
    public final void close() throws AssetDataSourceException {
        this.uri = null;
        try {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new AssetDataSourceException(e);
        } finally {
            this.inputStream = null;
            if (this.opened) {
                this.opened = false;
                transferEnded();
            }
        }
    }
    
    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataSpec dataSpec) throws AssetDataSourceException {
        try {
            Uri uri = (Uri) dataSpec.uri;
            long position = dataSpec.position;
            this.uri = uri;
            String substring = uri.getPath();
            // A path starting with "/android_asset/" loses that 15-character prefix, so
            // "/android_asset/video.mp4" becomes the asset name "video.mp4".
            if (substring.startsWith("/android_asset/")) {
                substring = substring.substring(15);
            } else if (substring.startsWith("/")) {
                substring = substring.substring(1);
            }
            transferInitializing(dataSpec);
            // Access mode 1 is AssetManager.ACCESS_RANDOM.
            InputStream open = this.assetManager.open(substring, 1);
            this.inputStream = open;
            // A short skip counts as reading past the end, for example position 5000 in a
            // 4000-byte asset, and the catch below wraps the EOFException.
            if (open.skip(position) < position) {
                throw new EOFException();
            }
            long length = dataSpec.length;
            if (length != -1) {
                this.bytesRemaining = length;
            } else {
                // With no requested length, available() serves as the size; Integer.MAX_VALUE is
                // taken to mean the size is unknown and becomes -1.
                long available = this.inputStream.available();
                this.bytesRemaining = available;
                if (available == 2147483647L) {
                    this.bytesRemaining = -1L;
                }
            }
        } catch (IOException e) {
            throw new AssetDataSourceException(e);
        }
        // opened is set only after every step above succeeded, so close reports transferEnded only
        // for a transfer that actually started.
        this.opened = true;
        transferStarted(dataSpec);
        return this.bytesRemaining;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws AssetDataSourceException {
        // A zero-length request returns 0 without touching the stream, even at end of input.
        if (length == 0) {
            return 0;
        }
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        int read;
        try {
            if (remaining != -1) {
                // The request is capped at the bytes left: with 100 remaining and length 4096, at
                // most 100 bytes are read.
                length = (int) Math.min(remaining, length);
            }
            int sdkInt = VersionInfo.sdkInt;
            read = this.inputStream.read(buffer, offset, length);
        } catch (IOException e) {
            throw new AssetDataSourceException(e);
        }
        // Running out of data while a known count is still positive is an error; with an unknown
        // length (-1), -1 simply means end of input.
        if (read == -1) {
            if (this.bytesRemaining != -1) {
                throw new AssetDataSourceException(new EOFException());
            }
            return -1;
        }
        long currentRemaining = this.bytesRemaining;
        // An unknown length stays -1 and is never decremented.
        if (currentRemaining != -1) {
            this.bytesRemaining = currentRemaining - read;
        }
        bytesTransferred(read);
        return read;
    }
}
