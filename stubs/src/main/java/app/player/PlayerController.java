package app.player;

import java.util.ArrayList;

/** Stand-in for an internal of ExoPlayer (ExoPlayerImpl) that no served package holds publicly; only the members the first commit's dead cases call. */
public class PlayerController {
    public final ArrayList sourceEntries = new ArrayList();
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public PlaybackInfo playbackInfo;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;

    public void updatePlaybackInfo(PlaybackInfo playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed) {
    }
}
