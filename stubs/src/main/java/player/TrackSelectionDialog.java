package player;

import java.util.List;

import selection.TrackOverride;

/** Stand-in for the track-selection listener that the first commit's dead case (ClickRouter kind 4) reports to; only the members it writes. The app's own track sheet is app.webui.BottomSheetLauncher. */
public class TrackSelectionDialog {

    /** The listener's copy of the view's state. */
    public static class SelectionState {
        public boolean isDisabled;
        public List<TrackOverride> overrides;
    }
}
