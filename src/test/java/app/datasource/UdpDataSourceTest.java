package app.datasource;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UdpDataSourceTest {

    @Test
    public void readsTheDatagramSentToItsAddress() throws Exception {
        int port;
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            port = probe.getLocalPort();
        }
        UdpDataSource source = new UdpDataSource();
        source.open(new DataSpec(Uri.parse("udp://127.0.0.1:" + port)));
        byte[] sent = "datagram".getBytes(StandardCharsets.US_ASCII);
        try (DatagramSocket sender = new DatagramSocket()) {
            sender.send(new DatagramPacket(sent, sent.length, InetAddress.getByName("127.0.0.1"), port));
        }

        byte[] buffer = new byte[32];
        int read = source.read(buffer, 0, buffer.length);
        source.close();

        assertEquals("datagram", new String(buffer, 0, read, StandardCharsets.US_ASCII));
    }
}
