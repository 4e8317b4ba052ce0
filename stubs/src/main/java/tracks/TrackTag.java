package tracks;

/** Stand-in for the private per-track view tag of ExoPlayer's TrackSelectionView, which no served package holds publicly; only the members the first commit's dead case (ClickRouter kind 4) reads. */
public class TrackTag {
    public int rendererIndex;
    public int trackIndex;
}
