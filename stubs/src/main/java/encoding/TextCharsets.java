package encoding;

/** Stand-in for an internal of ExoPlayer's MPEG-TS extractor (DefaultTsPayloadReaderFactory's readers) that no served package holds publicly under this name; only the members the first commit's dead cases call. */
public class TextCharsets {
    public static final java.nio.charset.Charset DEFAULT = java.nio.charset.Charset.forName("US-ASCII");
}
