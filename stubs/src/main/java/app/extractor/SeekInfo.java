package app.extractor;

/** Stand-in for an internal of ExoPlayer (SeekMap) that no served package holds publicly; only the members the first commit's dead cases call. */
public class SeekInfo {
    public long getDurationUs() {
        return 0L;
    }

    public boolean isSeekable() {
        return false;
    }
}
