package app.datasource;

import android.os.Handler;

import app.playback.PlaybackListener;

/**
 * Pairs a playback listener with a handler. released starts false.
 */
public final class EventListenerHolder {
    public final Handler handler;
    public final PlaybackListener listener;
    public boolean released;

    public EventListenerHolder(Handler handler, PlaybackListener eventListener) {
        this.handler = handler;
        this.listener = eventListener;
    }
}
