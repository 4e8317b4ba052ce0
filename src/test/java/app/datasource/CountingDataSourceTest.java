package app.datasource;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountingDataSourceTest {

    @Test
    public void countsTheBytesThatPassThrough() throws Exception {
        CountingDataSource source = new CountingDataSource(new ByteArrayDataSource(new byte[10]));
        source.open(new DataSpec(Uri.parse("data:ten-bytes")));
        byte[] buffer = new byte[4];
        while (source.read(buffer, 0, buffer.length) != -1) {
            // drain
        }
        source.close();

        assertEquals(10L, source.bytesTransferred);
    }
}
