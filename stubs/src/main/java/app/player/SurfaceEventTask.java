package app.player;

import android.view.Surface;

import app.analytics.EventStamp;

/** Stand-in for an internal of ExoPlayer that no served package holds publicly; only the members the first commit's dead cases call. */
public class SurfaceEventTask {
    public SurfaceEventTask(EventStamp eventStamp, Surface surface) {
    }
}
