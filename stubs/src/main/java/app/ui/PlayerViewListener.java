package app.ui;

import android.view.View;

/** Stand-in for an internal of ExoPlayer that no served package holds publicly; only the members the first commit's dead cases call. */
public class PlayerViewListener {
    public PlayerViewHolder playerView;

    public static class PlayerViewHolder {
        public View shutterView;
    }
}
