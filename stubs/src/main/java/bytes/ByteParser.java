package bytes;

/** Stand-in for an internal of ExoPlayer's MPEG-TS extractor (DefaultTsPayloadReaderFactory's readers) that no served package holds publicly under this name; only the members the first commit's dead cases call. */
public class ByteParser {
    public int position;
    private final byte[] data;
    private final int limit;

    public ByteParser(int kind, boolean flag, byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public String readString(int length, java.nio.charset.Charset charset) {
        String text = new String(data, position, length, charset);
        position += length;
        return text;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
