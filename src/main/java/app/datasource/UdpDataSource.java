/*
 * Receives UDP datagrams and exposes them as a byte stream of unknown length. open resolves the
 * URI's host and port, binds a socket to that address (joining the group when it is multicast) and
 * sets an 8-second receive timeout. read receives one packet into a fixed 2000-byte buffer and
 * hands it out over as many calls as needed before receiving the next. close leaves the group,
 * closes the socket and clears all state. The packet, buffer and packetRemaining fields carry a
 * partly consumed datagram from one read to the next.
 */
package app.datasource;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.UdpDataSource.UdpDataSourceException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public final class UdpDataSource extends BaseDataSource {
    public InetAddress address;
    public final byte[] packetBuffer;
    public final int timeoutMs;
    public DatagramSocket socket;
    public Uri uri;
    public final DatagramPacket packet;
    public MulticastSocket multicastSocket;
    public int packetRemaining;
    public boolean opened;
    public InetSocketAddress socketAddress;

    public UdpDataSource() {
        // true tells the base class this source is network-backed.
        super(true);
        
        this.timeoutMs = 8000;
        byte[] buffer = new byte[2000];
        this.packetBuffer = buffer;
        // receive cuts any datagram longer than 2000 bytes to the buffer size.
        this.packet = new DatagramPacket(buffer, 0, 2000);
    }

    @Override
    public final void close() {
        this.uri = null;
        MulticastSocket multicastSocket = this.multicastSocket;
        if (multicastSocket != null) {
            try {
                // A failure to leave the group is ignored so that the socket still gets closed.
                multicastSocket.leaveGroup(this.address);
            } catch (IOException unused) {
            }
            this.multicastSocket = null;
        }
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.close();
            this.socket = null;
        }
        this.address = null;
        this.socketAddress = null;
        this.packetRemaining = 0;
        if (this.opened) {
            this.opened = false;
            transferEnded();
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataSpec dataSpec) throws UdpDataSourceException {
        Uri uri = (Uri) dataSpec.uri;
        this.uri = uri;
        String host = uri.getHost();
        int port = this.uri.getPort();
        transferInitializing(dataSpec);
        try {
            this.address = InetAddress.getByName(host);
            this.socketAddress = new InetSocketAddress(this.address, port);
            if (this.address.isMulticastAddress()) {
                MulticastSocket multicastSocket = new MulticastSocket(this.socketAddress);
                this.multicastSocket = multicastSocket;
                multicastSocket.joinGroup(this.address);
                // The multicast socket is also stored as socket, so read and close use a single
                // path.
                this.socket = this.multicastSocket;
            } else {
                this.socket = new DatagramSocket(this.socketAddress);
            }
        } catch (IOException e2) {
            throw new UdpDataSourceException(e2);
        }
        try {
            this.socket.setSoTimeout(this.timeoutMs);
        } catch (SocketException e) {
            throw new UdpDataSourceException(e);
        }
        this.opened = true;
        transferStarted(dataSpec);
        // -1 reports a stream of unknown length.
        return -1L;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws UdpDataSourceException {
        if (length == 0) {
            return 0;
        }
        // A new datagram is received only after the previous one is fully handed out; its whole
        // length counts as transferred on receipt, and a timeout surfaces as an exception.
        if (this.packetRemaining == 0) {
            try {
                this.socket.receive(this.packet);
            } catch (IOException e) {
                throw new UdpDataSourceException(e);
            }
            int packetLength = this.packet.getLength();
            this.packetRemaining = packetLength;
            bytesTransferred(packetLength);
        }
        int packetLength = this.packet.getLength();
        int remaining = this.packetRemaining;
        int min = Math.min(remaining, length);
        // The copy starts at packet length minus what is left: for a 1500-byte packet with 1000
        // left, copying starts at byte 500, and a 600-byte read leaves 400.
        System.arraycopy(this.packetBuffer, packetLength - remaining, buffer, offset, min);
        this.packetRemaining -= min;
        return min;
    }
}
