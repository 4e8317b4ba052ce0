package app.player;

import app.analytics.AnalyticsDispatcher;

import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for an internal of ExoPlayer (SimpleExoPlayer's private members) that no served package holds publicly; only the members the first commit's dead cases call. */
public class VideoPlayer implements PlayerApi {
    public AnalyticsDispatcher analyticsCollector;
    public Object videoOutput;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    public void verifyApplicationThread() {
    }

    public void removeSurfaceCallbacks() {
    }

    public void sendRendererMessage(int trackType, int messageType, Object payload) {
    }

    public void setVideoOutput(Object videoOutput, boolean releaseOld) {
    }

    public void onSurfaceSizeChanged(int width, int height) {
    }
}
