package selection;

/**
 * Stand-in for the track override that ExoPlayer's TrackSelectionView keeps privately; only the
 * members the first commit's dead case (ClickRouter kind 4) uses. Live code uses
 * DefaultTrackSelector.SelectionOverride.
 */
public class TrackOverride {
    public final int[] tracks;
    public final int count;
    public final int index;

    public TrackOverride(int[] tracks, int index) {
        this.tracks = tracks;
        this.count = tracks.length;
        this.index = index;
    }
}
