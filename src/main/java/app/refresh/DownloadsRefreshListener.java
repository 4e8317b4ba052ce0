/*
 * Acts as both a refresh listener and an insets listener: a refresh calls the static
 * DownloadsActivity.refreshDownloads, and an insets pass returns the insets with their system
 * window part consumed, so child views receive none of it.
 */
package app.refresh;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import films.serfil.appx.DownloadsActivity;

/**
 * Mode 2 is the downloads list's pull-to-refresh, which rebuilds the list. Modes 1 (details) and
 * 3 (splash) take the system window insets on the content view: the screens draw under the status
 * bar and pad their own top bar, so the insets are consumed rather than applied as padding.
 */
public final class DownloadsRefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    public final int mode;

    public DownloadsRefreshListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onRefresh() {
        // This is a static call, so no activity instance is needed here.
        DownloadsActivity.refreshDownloads();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return insets.consumeSystemWindowInsets();
    }
}
