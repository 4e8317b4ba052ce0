package app.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.player.PlayerApi;

/** Stand-in for an internal of ExoPlayer that no served package holds publicly; only the members the first commit's dead cases call. */
public class VideoSurfaceView {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public PlayerApi player;
}
