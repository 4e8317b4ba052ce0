package ts;

/** Stand-in for an internal of ExoPlayer's MPEG-TS extractor (DefaultTsPayloadReaderFactory's readers) that no served package holds publicly under this name; only the members the first commit's dead cases call. */
public class SectionReader implements TsPayloadReader {
    public SectionReader(Object reader) {
    }
}
