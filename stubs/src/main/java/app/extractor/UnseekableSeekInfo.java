package app.extractor;

/** Stand-in for an internal of ExoPlayer (SeekMap.Unseekable) that no served package holds publicly; only the members the first commit's dead cases call. */
public class UnseekableSeekInfo extends SeekInfo {
    private final long durationUs;

    public UnseekableSeekInfo(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
