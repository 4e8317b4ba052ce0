/*
 * Loads the genre list for GenreFragment and handles the result. On refresh it empties the list
 * and, when a network is connected, builds the GenreApi call itself through RetrofitClient and
 * enqueues it with a new GenreCallback for the same fragment. A 200 response appends one
 * CommonModels per AllGenre to the fragment's genres list and notifies its adapter. A failure or
 * any other status stops the shimmer and spinner, shows a red icon toast and reveals the empty
 * view held in coordinatorLayout.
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
import films.serfil.appx.models.home_content.AllGenre;
import films.serfil.appx.nav_fragments.GenreFragment;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.GenreApi;

import java.util.List;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as both refresh listener and Retrofit callback; all state it changes belongs to
 * genreFragment.
 */
public final class GenreCallback implements SwipeRefreshLayout.OnRefreshListener, Callback<List<AllGenre>> {
    /**
     * Read and written directly by every method, so the fragment's views, list and adapter must
     * exist before any callback runs.
     */
    public final GenreFragment genreFragment;

    public GenreCallback(GenreFragment genreFragment) {
        this.genreFragment = genreFragment;
    }

    // Clears the list and requests the genres again when online.
    @Override
    public void onRefresh() {
        // Hides the previous empty or error view before reloading.
        genreFragment.coordinatorLayout.setVisibility(View.GONE);
        genreFragment.recyclerView.removeAllViews();
        // The list is cleared and the adapter told at once, so the RecyclerView never shows rows
        // the list no longer holds.
        genreFragment.genres.clear();
        genreFragment.adapter.notifyDataSetChanged();
        ConnectivityManager connectivityManager = (ConnectivityManager) genreFragment.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // The request is built here: getGenre takes a fixed key string, and the answer goes to
            // a fresh GenreCallback; because it wraps the same fragment, its onResponse fills the
            // genres list just cleared.
            RetrofitClient.getRetrofitInstance().create(GenreApi.class).getGenre("YOUR_API_KEY").enqueue(new GenreCallback(genreFragment));
        } else {
            // Offline: no request is sent, so the shimmer and spinner are stopped here and the
            // no-internet text is shown.
            genreFragment.emptyText.setText(genreFragment.getString(R.string.no_internet));
            genreFragment.shimmerContainer.setVisibility(View.GONE);
            genreFragment.swipeRefreshLayout.setRefreshing(false);
            genreFragment.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<List<AllGenre>> call, Throwable t) {
        // Ends the loading visuals before the toast so the screen does not keep showing progress
        // after a transport error.
        genreFragment.swipeRefreshLayout.setRefreshing(false);
        genreFragment.shimmerContainer.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) genreFragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String message = genreFragment.getString(R.string.fetch_error);
        // Builds a custom toast from toast_icon_text with the fetch-error text, a close icon and a
        // red card.
        Toast toast = new Toast(genreFragment);
        toast.setDuration(Toast.LENGTH_LONG);
        View layout = inflater.inflate(R.layout.toast_icon_text, null);
        TextView textView = layout.findViewById(R.id.message);
        textView.setText(message);
        ImageView imageView = layout.findViewById(R.id.icon);
        imageView.setImageResource(R.drawable.ic_close);
        CardView cardView = layout.findViewById(R.id.parent_view);
        cardView.setCardBackgroundColor(genreFragment.getResources().getColor(R.color.red_600));
        toast.setView(layout);
        toast.show();
        // The empty view is shown after a failure even if genres still holds items.
        genreFragment.coordinatorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<List<AllGenre>> call, Response<List<AllGenre>> response) {
        int code = response.code();
        // Only status 200 fills the list; any other code shows the same toast as onFailure.
        if (code == 200) {
            genreFragment.shimmerContainer.setVisibility(View.GONE);
            genreFragment.swipeRefreshLayout.setRefreshing(false);
            // No genres keeps the empty view; for example 4 genres hide it and add 4 rows.
            if (response.body().size() == 0) {
                genreFragment.coordinatorLayout.setVisibility(View.VISIBLE);
            } else {
                genreFragment.coordinatorLayout.setVisibility(View.GONE);
            }
            // Appends to genres, relying on onRefresh having emptied it before the request.
            for (int i = 0; i < response.body().size(); i++) {
                CommonModels model = new CommonModels();
                model.setId(response.body().get(i).getGenreId());
                model.setTitle(response.body().get(i).getName());
                model.setImageUrl(response.body().get(i).getImageUrl());
                // The description goes into brief and the slug into the quality field, so the slug
                // travels in CommonModels under quality.
                model.setBrief(response.body().get(i).getDescription());
                model.setQuality(response.body().get(i).getSlug());
                genreFragment.genres.add(model);
            }
            // One notify after the loop covers all the rows just added.
            genreFragment.adapter.notifyDataSetChanged();
        } else {
            // Non-200 path: same reset and red toast as onFailure, with the empty view revealed.
            genreFragment.swipeRefreshLayout.setRefreshing(false);
            genreFragment.shimmerContainer.setVisibility(View.GONE);
            LayoutInflater inflater = (LayoutInflater) genreFragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String message = genreFragment.getString(R.string.fetch_error);
            Toast toast = new Toast(genreFragment);
            toast.setDuration(Toast.LENGTH_LONG);
            View layout = inflater.inflate(R.layout.toast_icon_text, null);
            TextView textView = layout.findViewById(R.id.message);
            textView.setText(message);
            ImageView imageView = layout.findViewById(R.id.icon);
            imageView.setImageResource(R.drawable.ic_close);
            CardView cardView = layout.findViewById(R.id.parent_view);
            cardView.setCardBackgroundColor(genreFragment.getResources().getColor(R.color.red_600));
            toast.setView(layout);
            toast.show();
            genreFragment.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }
}
