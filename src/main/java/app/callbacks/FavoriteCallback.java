/*
 * Loads the favourite movies and series for the fragment's user_id, page by page, for
 * FavoriteFragment. A refresh resets page to 1, empties favorites and, when a network is
 * connected, calls loadFavorites with that page and user_id; the Retrofit answer comes back to
 * onResponse. A 200 response converts each Movie into a CommonModels and appends it, so items from
 * successive responses build up until the next refresh clears them. Any other status is routed
 * through onFailure. The isLoading flag, page counter, progress bar, shimmer and refresh spinner
 * on the fragment are shared state that these callbacks reset when a request ends.
 */
package app.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.Movie;
import films.serfil.appx.nav_fragments.FavoriteFragment;

import java.util.List;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the refresh listener and the Retrofit callback; all effects go through the public
 * fields of favoriteFragment.
 */
public final class FavoriteCallback implements SwipeRefreshLayout.OnRefreshListener, Callback<List<Movie>> {
    public final FavoriteFragment favoriteFragment;

    public FavoriteCallback(FavoriteFragment favoriteFragment) {
        this.favoriteFragment = favoriteFragment;
    }

    // Resets to the first page and loads the favorites again when online.
    @Override
    public void onRefresh() {
        favoriteFragment.recyclerView.removeAllViews();
        // The page must be reset before the load call below, because it is passed as the page
        // argument.
        favoriteFragment.page = 1;
        favoriteFragment.favorites.clear();
        favoriteFragment.adapter.notifyDataSetChanged();
        // The fragment is the Context for the lookup; a null active network counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) favoriteFragment.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            favoriteFragment.loadFavorites(favoriteFragment.page, favoriteFragment.user_id);
        } else {
            // Offline: no request is sent, so the shimmer and spinner are stopped here and the
            // no-internet text fills the empty view.
            favoriteFragment.emptyText.setText(favoriteFragment.getString(R.string.no_internet));
            favoriteFragment.shimmerContainer.setVisibility(View.GONE);
            favoriteFragment.swipeRefreshLayout.setRefreshing(false);
            favoriteFragment.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<List<Movie>> call, Throwable t) {
        // Clears isLoading, the progress bar, the spinner and the shimmer whichever way the
        // request failed.
        favoriteFragment.isLoading = false;
        favoriteFragment.progressBar.setVisibility(View.GONE);
        favoriteFragment.swipeRefreshLayout.setRefreshing(false);
        favoriteFragment.shimmerContainer.setVisibility(View.GONE);
        // A null user_id selects the please-login message and any other value the generic fetch
        // error; both toasts use the same red close-icon layout.
        if (favoriteFragment.user_id == null) {
            LayoutInflater inflater = (LayoutInflater) favoriteFragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String message = favoriteFragment.getString(R.string.please_login_first_to_see_favorite_list);
            Toast toast = new Toast(favoriteFragment);
            toast.setDuration(Toast.LENGTH_LONG);
            View layout = inflater.inflate(R.layout.toast_icon_text, null);
            TextView textView = layout.findViewById(R.id.message);
            textView.setText(message);
            ImageView imageView = layout.findViewById(R.id.icon);
            imageView.setImageResource(R.drawable.ic_close);
            CardView cardView = layout.findViewById(R.id.parent_view);
            cardView.setCardBackgroundColor(favoriteFragment.getResources().getColor(R.color.red_600));
            toast.setView(layout);
            toast.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) favoriteFragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String message = favoriteFragment.getString(R.string.fetch_error);
            Toast toast = new Toast(favoriteFragment);
            toast.setDuration(Toast.LENGTH_LONG);
            View layout = inflater.inflate(R.layout.toast_icon_text, null);
            TextView textView = layout.findViewById(R.id.message);
            textView.setText(message);
            ImageView imageView = layout.findViewById(R.id.icon);
            imageView.setImageResource(R.drawable.ic_close);
            CardView cardView = layout.findViewById(R.id.parent_view);
            cardView.setCardBackgroundColor(favoriteFragment.getResources().getColor(R.color.red_600));
            toast.setView(layout);
            toast.show();
        }
        // The empty view appears only when the first page fails; for example a failure on page 3
        // leaves the items already loaded on screen.
        if (favoriteFragment.page == 1) {
            favoriteFragment.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(Call<List<Movie>> call, Response<List<Movie>> response) {
        // Status 200 fills the list. Any other code is handled as a failed request.
        if (response.code() == 200) {
            // Success resets the same loading state as onFailure before the items are added.
            favoriteFragment.isLoading = false;
            favoriteFragment.swipeRefreshLayout.setRefreshing(false);
            favoriteFragment.progressBar.setVisibility(View.GONE);
            favoriteFragment.shimmerContainer.setVisibility(View.GONE);
            // The empty state applies only to an empty first page; an empty later page adds
            // nothing and hides the empty view.
            if (response.body().size() == 0 && favoriteFragment.page == 1) {
                    favoriteFragment.coordinatorLayout.setVisibility(View.VISIBLE);
                    // Sets a fixed literal text instead of a string resource.
                    favoriteFragment.emptyText.setText(" چیزی پیدا نشد");
                    favoriteFragment.page = 1;
            } else {
                favoriteFragment.coordinatorLayout.setVisibility(View.GONE);
            }
            for (int i = 0; i < response.body().size(); i++) {
                CommonModels model = new CommonModels();
                model.setImageUrl(response.body().get(i).getThumbnailUrl());
                model.setTitle(response.body().get(i).getTitle());
                model.setQuality(response.body().get(i).getVideoQuality());
                model.setimdb(response.body().get(i).getimdbrating());
                model.setReleaseDate(response.body().get(i).getRelease());
                // getIsTvseries is a string flag compared with equals, so it must not be null:
                // exactly "0" maps to movie, and any other value, for example "1", maps to
                // tvseries.
                if (response.body().get(i).getIsTvseries().equals("0")) {
                    model.setVideoType("movie");
                } else {
                    model.setVideoType("tvseries");
                }
                model.setId(response.body().get(i).getVideosId());
                model.setisPersian(response.body().get(i).getisPersian());
                favoriteFragment.favorites.add(model);
            }
            favoriteFragment.adapter.notifyDataSetChanged();
        } else {
            // Wraps the status in an exception whose message reads, for example, "HTTP 500", so
            // this path resets the same state and picks the same toast as a transport error.
            onFailure(call, new Exception("HTTP " + response.code()));
        }
    }
}
