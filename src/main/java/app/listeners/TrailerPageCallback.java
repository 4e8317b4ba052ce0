package app.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import films.serfil.appx.R;
import films.serfil.appx.TrailerPageActivity;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.home_content.Slide;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for one page of trailers, and the refresh hook for the n1.i_2 interface. Each
 * page is appended to the static TrailerPageActivity.items list, so that list outlives this
 * instance.
 */
public final class TrailerPageCallback implements n1.i_2, Callback {

    public final TrailerPageActivity activity;

    public TrailerPageCallback(TrailerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        TrailerPageActivity activity = this.activity;
        activity.isLoading = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.swipeRefreshLayout.setRefreshing(false);
        // The empty view is shown only when the first page fails; a failed later page keeps the
        // items already listed.
        if (activity.pageCount == 1)
            activity.noItemLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onResponse(Call call, Response response) {
        if (response.code() == 200) {
            this.activity.isLoading = false;
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.placeholderLayout.setVisibility(View.GONE);
            this.activity.swipeRefreshLayout.setRefreshing(false);

            // A page with fewer than 15 entries marks the list as ended. For example, 15 entries
            // leave it open and 14 close it.
            if (((List<Slide>) response.body()).size() < 15)
                this.activity.isLastPage = true;

            // An empty later page hides the empty view, because earlier pages are still shown.
            if (((List<Slide>) response.body()).size() == 0 && this.activity.pageCount == 1)
                this.activity.noItemLayout.setVisibility(View.VISIBLE);
            else
                this.activity.noItemLayout.setVisibility(View.GONE);

            for (int i = 0; i < ((List<Slide>) response.body()).size(); i++) {
                Slide items = ((List<Slide>) response.body()).get(i);
                CommonModels tempdata1 = new CommonModels();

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

            // The adapter is notified once, after the whole page has been added.
            this.activity.adapter.c();
            // Only the first page reveals and animates the list; later pages append to a list that
            // is already visible.
            if (this.activity.pageCount == 1) {
                this.activity.recyclerView.setVisibility(View.VISIBLE);
                this.activity.recyclerView.startLayoutAnimation();
            }
        } else {
            this.activity.isLoading = false;
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.placeholderLayout.setVisibility(View.GONE);
            this.activity.swipeRefreshLayout.setRefreshing(false);

            if (this.activity.pageCount == 1)
                this.activity.noItemLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restarts from page 1. Items and views are cleared before the adapter is notified, so it sees
     * the empty list. A reload happens only with a connected network.
     */
    @Override
    public final void b() {
        this.activity.pageCount = 1;
        this.activity.noItemLayout.setVisibility(View.GONE);
        TrailerPageActivity.items.clear();
        this.activity.recyclerView.removeAllViews();
        this.activity.recyclerView.clearAnimation();
        this.activity.recyclerView.setVisibility(View.GONE);
        this.activity.adapter.c();

        ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            // isLastPage is reset so that a short page from an earlier load does not end the new
            // list.
            this.activity.isLastPage = false;
            this.activity.loadPage(this.activity.pageCount);
        } else {
            // When offline, isLastPage is left unchanged and nothing is requested.
            this.activity.noItemText.setText(this.activity.getResources().getString(R.string.no_internet));
            this.activity.swipeRefreshLayout.setRefreshing(false);
            this.activity.noItemLayout.setVisibility(View.VISIBLE);
        }
    }

}
