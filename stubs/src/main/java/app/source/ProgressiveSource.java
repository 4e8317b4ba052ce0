package app.source;

import com.google.android.exoplayer2.extractor.SeekMap;

/** Stand-in for an internal of ExoPlayer (ProgressiveMediaPeriod) that no served package holds publicly; only the members the first commit's dead cases call. */
public class ProgressiveSource {
    public SeekMap seekMap;
    public Object headers;
    public long durationUs;
    public long length;
    public boolean isLive;
    public int dataType;
    public boolean prepared;
    public Listener listener;

    public void maybeFinishPrepare() {
    }

    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }
}
