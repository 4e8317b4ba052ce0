/*
 * Paged loader for the trailer list. A request made through the activity's loadPage is answered
 * here: each Slide becomes a CommonModels entry, the entries are appended to the shared items list
 * and the adapter is told to redraw. Both success and failure clear the loading flag and the
 * refresh spinner. The activity's coordinatorLayout is shown only when the first page fails or
 * comes back empty, so a failure on a later page keeps the rows already shown. A pull-to-refresh
 * resets to page 1, empties the list and reloads when a network is available.
 */
package app.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import films.serfil.appx.R;
import films.serfil.appx.TrailerPageActivity;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.home_content.Slide;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for one page of trailers, and the refresh hook for SwipeRefreshLayout.OnRefreshListener. Each
 * page is appended to the static TrailerPageActivity.items list, so that list outlives this
 * instance.
 */
public final class TrailerPageCallback implements SwipeRefreshLayout.OnRefreshListener, Callback {

    public final TrailerPageActivity activity;

    public TrailerPageCallback(TrailerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        TrailerPageActivity activity = this.activity;
        // Cleared on every outcome so the flag never stays set after a request has ended.
        activity.isLoading = false;
        activity.itemProgressBar.setVisibility(View.GONE);
        activity.swipeLayout.setRefreshing(false);
        // Only a failure on page 1 reveals coordinatorLayout; on later pages the existing rows
        // stay visible.
        if (activity.page == 1)
            activity.coordinatorLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onResponse(Call call, Response response) {
        if (response.code() == 200) {
            this.activity.isLoading = false;
            this.activity.itemProgressBar.setVisibility(View.GONE);
            this.activity.loadingProgress.setVisibility(View.GONE);
            this.activity.swipeLayout.setRefreshing(false);

            // A page shorter than 15 is taken as the last one: 9 items set hasLoaded, but 15 items
            // leave it false, so a final page of exactly 15 is followed by a request that returns
            // 0 and sets it then.
            if (((List<Slide>) response.body()).size() < 15)
                this.activity.hasLoaded = true;

            // An empty first page shows coordinatorLayout; an empty later page, such as page 3,
            // hides it and keeps the list.
            if (((List<Slide>) response.body()).size() == 0 && this.activity.page == 1)
                this.activity.coordinatorLayout.setVisibility(View.VISIBLE);
            else
                this.activity.coordinatorLayout.setVisibility(View.GONE);

            for (int i = 0; i < ((List<Slide>) response.body()).size(); i++) {
                Slide items = ((List<Slide>) response.body()).get(i);
                CommonModels tempdata1 = new CommonModels();

                    // Slide fields go into differently named slots: action type becomes video
                    // type, action button text becomes release date, action id becomes file size,
                    // action URL becomes poster URL and date becomes brief. Code reading items
                    // must use these slots.
                    tempdata1.setId(items.getId());
                    tempdata1.setTitle(items.getTitle());
                    tempdata1.setImageUrl(items.getImageLink());
                    tempdata1.setdescription(items.getDescription());
                    tempdata1.setVideoType(items.getActionType());
                    tempdata1.setReleaseDate(items.getActionBtnText());
                    tempdata1.setFileSize(items.getActionId());
                    tempdata1.setPosterUrl(items.getActionUrl());
                    tempdata1.setBrief(items.getdate());
                    TrailerPageActivity.items.add(tempdata1);

            }

            // The whole list is redrawn, not just the appended range.
            this.activity.adapter.notifyDataSetChanged();
            // Only the first page reveals the list and plays its layout animation.
            if (this.activity.page == 1) {
                this.activity.recyclerView.setVisibility(View.VISIBLE);
                this.activity.recyclerView.startLayoutAnimation();
            }
        } else {
            // A non-200 reply is handled like a failure: flags and spinners are reset, and page 1
            // shows coordinatorLayout.
            this.activity.isLoading = false;
            this.activity.itemProgressBar.setVisibility(View.GONE);
            this.activity.loadingProgress.setVisibility(View.GONE);
            this.activity.swipeLayout.setRefreshing(false);

            if (this.activity.page == 1)
                this.activity.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRefresh() {
        this.activity.page = 1;
        this.activity.coordinatorLayout.setVisibility(View.GONE);
        // Clearing the shared list before the reload means the refreshed page replaces the old
        // rows instead of being appended to them.
        TrailerPageActivity.items.clear();
        this.activity.recyclerView.removeAllViews();
        this.activity.recyclerView.clearAnimation();
        this.activity.recyclerView.setVisibility(View.GONE);
        // The adapter is told about the empty list before the request goes out, so stale rows are
        // not drawn while it loads.
        this.activity.adapter.notifyDataSetChanged();

        ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            // hasLoaded is reset so that a short page from an earlier load does not end the new
            // list.
            this.activity.hasLoaded = false;
            // Requests page 1; the reply comes back through onResponse or onFailure of the
            // callback loadPage uses.
            this.activity.loadPage(this.activity.page);
        } else {
            // When offline, hasLoaded is left unchanged and nothing is requested.
            this.activity.noItemText.setText(this.activity.getResources().getString(R.string.no_internet));
            this.activity.swipeLayout.setRefreshing(false);
            this.activity.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

}
