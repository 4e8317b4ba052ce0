package tracks;

import android.util.SparseArray;
import android.view.View;

import java.util.List;

import player.TrackSelectionDialog;
import selection.TrackOverride;

/**
 * Stand-in for the private state of ExoPlayer's TrackSelectionView, which no served package holds
 * publicly; only the members the first commit's dead case (ClickRouter kind 4) uses.
 */
public class TrackSelectionView {
    public SparseArray<TrackOverride> p;
    public View m;
    public View n;
    public boolean x;
    public boolean r;
    public Object u;
    public Group w;
    public TrackSelectionDialog.SelectionState z;

    public boolean a(int rendererIndex) {
        return false;
    }

    public void b() {
    }

    public boolean getIsDisabled() {
        return x;
    }

    /**
     * Returns null here, whereas ExoPlayer's TrackSelectionView returns a list of its overrides,
     * which is empty when there are none.
     */
    public List<TrackOverride> getOverrides() {
        return null;
    }

    /** The shown track group; k is its track count. */
    public static class Group {
        public int k;
    }
}
