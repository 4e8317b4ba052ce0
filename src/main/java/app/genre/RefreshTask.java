/*
 * Handles pull-to-refresh for one of GenresTabFragment's lists: it empties the list and its view,
 * then reloads through loadGenres or loadCollections when a network is connected. Without a
 * network it shows the Hawk "no_internet" text in noItemText, stops the spinner and reveals
 * coordinatorLayout. Clearing first matters because the shown response handling appends to these
 * lists.
 */
package app.genre;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.hawk.Hawk;

/**
 * Pull-to-refresh action for GenresTabFragment. Kind 0 reloads genres; any other value reloads
 * collections.
 */
public final class RefreshTask implements SwipeRefreshLayout.OnRefreshListener {
    public final GenresTabFragment owner;
    public final int kind;

    public RefreshTask(GenresTabFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        GenresTabFragment fragment;
        NetworkInfo networkInfo;
        // Both branches follow the same steps and differ only in which recycler, list, adapter,
        // spinner and loader they use.
        switch(kind) {
            case 0:
                fragment = this.owner;
                fragment.coordinatorLayout.setVisibility(View.GONE);
                fragment.genreRecycler.removeAllViews();
                fragment.genreRecycler.setVisibility(View.GONE);
                fragment.genreRecycler.clearAnimation();
                fragment.genres.clear();
                // The adapter is notified right after clearing, so it does not keep positions for
                // entries that are gone.
                fragment.genreAdapter.notifyDataSetChanged();
                networkInfo = ((ConnectivityManager)fragment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    fragment.loadGenres();
                } else {
                    // The no-internet text comes from Hawk, so it is only as current as the stored
                    // value.
                    fragment.noItemText.setText((CharSequence)Hawk.get("no_internet"));
                    // No request starts in this branch, so the spinner is stopped here or it would
                    // keep spinning.
                    fragment.genreRefresh.setRefreshing(false);
                    fragment.coordinatorLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                fragment = this.owner;
                fragment.coordinatorLayout.setVisibility(View.GONE);
                fragment.collectionRecycler.removeAllViews();
                fragment.collectionRecycler.setVisibility(View.GONE);
                fragment.collectionRecycler.clearAnimation();
                // The collection list is emptied before the reload so the appending callback does
                // not duplicate entries.
                fragment.collections.clear();
                fragment.collectionAdapter.notifyDataSetChanged();
                networkInfo = ((ConnectivityManager)fragment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    fragment.loadCollections();
                } else {
                    fragment.noItemText.setText((CharSequence)Hawk.get("no_internet"));
                    fragment.collectionRefresh.setRefreshing(false);
                    fragment.coordinatorLayout.setVisibility(View.VISIBLE);
                }
        }

    }
}
