/*
 * Runs the country list of CountryFragment: a pull-to-refresh empties the shared list and, if a
 * network is connected, asks the fragment to load countries again, and the Retrofit result for the
 * list of AllCountry comes back here. All state lives on the fragment: the countries list, its
 * adapter, the shimmer placeholder, the refresh spinner and coordinatorLayout, used as the empty
 * and error view. A 200 response appends one CommonModels per country and notifies the adapter. A
 * failure or any other status shows a red icon toast and reveals coordinatorLayout.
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
import films.serfil.appx.models.home_content.AllCountry;
import films.serfil.appx.nav_fragments.CountryFragment;

import java.util.List;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both interfaces, so one instance can be the refresh listener and also be passed to
 * enqueue; either way it works only through the fields of countryFragment.
 */
public final class CountryCallback implements SwipeRefreshLayout.OnRefreshListener, Callback<List<AllCountry>> {
    /**
     * Every method reads and writes this fragment's public fields directly, so its views, list and
     * adapter must be set up before any callback fires.
     */
    public final CountryFragment countryFragment;

    public CountryCallback(CountryFragment countryFragment) {
        this.countryFragment = countryFragment;
    }

    // Clears the list and loads the countries again when online.
    @Override
    public void onRefresh() {
        // Hides the empty/error view first so an earlier message does not stay on screen during
        // the reload.
        countryFragment.coordinatorLayout.setVisibility(View.GONE);
        countryFragment.recyclerView.removeAllViews();
        // Clearing the backing list and then notifying the adapter keeps the RecyclerView in step;
        // without the notify the adapter would still report the old item count.
        countryFragment.countries.clear();
        countryFragment.adapter.notifyDataSetChanged();
        // The fragment serves as the Context here; getActiveNetworkInfo returns null when no
        // network is active, which the check below covers.
        ConnectivityManager connectivityManager = (ConnectivityManager) countryFragment.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            countryFragment.loadCountries();
        } else {
            // Offline: no request is made, so the shimmer and spinner are stopped here and the
            // no-internet text is shown in the empty view.
            countryFragment.emptyText.setText(countryFragment.getString(R.string.no_internet));
            countryFragment.shimmerContainer.setVisibility(View.GONE);
            countryFragment.swipeRefreshLayout.setRefreshing(false);
            countryFragment.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<List<AllCountry>> call, Throwable t) {
        // A transport error ends the spinner and shimmer before the error toast appears.
        countryFragment.swipeRefreshLayout.setRefreshing(false);
        countryFragment.shimmerContainer.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) countryFragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String message = countryFragment.getString(R.string.fetch_error);
        // Custom toast built from toast_icon_text: the fetch-error text, a close icon and a red
        // card background.
        Toast toast = new Toast(countryFragment);
        toast.setDuration(Toast.LENGTH_LONG);
        View layout = inflater.inflate(R.layout.toast_icon_text, null);
        TextView textView = layout.findViewById(R.id.message);
        textView.setText(message);
        ImageView imageView = layout.findViewById(R.id.icon);
        imageView.setImageResource(R.drawable.ic_close);
        CardView cardView = layout.findViewById(R.id.parent_view);
        cardView.setCardBackgroundColor(countryFragment.getResources().getColor(R.color.red_600));
        toast.setView(layout);
        toast.show();
        // The empty view is shown after any failure, whatever the list already holds.
        countryFragment.coordinatorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<List<AllCountry>> call, Response<List<AllCountry>> response) {
        int code = response.code();
        // Only status 200 counts as success; every other code, other 2xx ones included, gets the
        // same toast as onFailure.
        if (code == 200) {
            countryFragment.shimmerContainer.setVisibility(View.GONE);
            countryFragment.recyclerView.setVisibility(View.VISIBLE);
            countryFragment.swipeRefreshLayout.setRefreshing(false);
            // An empty body keeps the empty view visible; for example 0 countries shows
            // coordinatorLayout, while 5 countries hide it and add 5 rows.
            if (response.body().size() == 0) {
                countryFragment.coordinatorLayout.setVisibility(View.VISIBLE);
            } else {
                countryFragment.coordinatorLayout.setVisibility(View.GONE);
            }
            // Appends instead of replacing, relying on onRefresh having cleared the list before
            // the request.
            for (int i = 0; i < response.body().size(); i++) {
                CommonModels model = new CommonModels();
                model.setId(response.body().get(i).getCountryId());
                model.setTitle(response.body().get(i).getName());
                model.setImageUrl(response.body().get(i).getImageUrl());
                // Every item gets the fragment's title as its description, not a value from the
                // country.
                model.setdescription(countryFragment.title);
                countryFragment.countries.add(model);
            }
            countryFragment.adapter.notifyDataSetChanged();
        } else {
            countryFragment.swipeRefreshLayout.setRefreshing(false);
            countryFragment.shimmerContainer.setVisibility(View.GONE);
            LayoutInflater inflater = (LayoutInflater) countryFragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String message = countryFragment.getString(R.string.fetch_error);
            Toast toast = new Toast(countryFragment);
            toast.setDuration(Toast.LENGTH_LONG);
            View layout = inflater.inflate(R.layout.toast_icon_text, null);
            TextView textView = layout.findViewById(R.id.message);
            textView.setText(message);
            ImageView imageView = layout.findViewById(R.id.icon);
            imageView.setImageResource(R.drawable.ic_close);
            CardView cardView = layout.findViewById(R.id.parent_view);
            cardView.setCardBackgroundColor(countryFragment.getResources().getColor(R.color.red_600));
            toast.setView(layout);
            toast.show();
            countryFragment.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }
}
