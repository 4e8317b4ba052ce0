/*
 * Pairs a bandwidth-meter event listener with the handler to call it on, plus a released flag.
 */
package app.datasource;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class EventListenerHolder {
    public final Handler handler;
    public final BandwidthMeter.EventListener listener;
    public boolean released;

    public EventListenerHolder(Handler handler, BandwidthMeter.EventListener eventListener) {
        this.handler = handler;
        this.listener = eventListener;
    }
}
