/*
 * Shows either countries or collections as a poster grid, chosen by the "title" intent extra.
 * onCreate sizes the grid by orientation and attaches a PosterCardAdapter over the countries list.
 * If a network is active it calls loadCountries, which enqueues a Retrofit request and hands the
 * reply to a CountryCallback. A second CountryCallback is the pull-to-refresh listener. Both
 * callbacks get this activity, so they can reach the public list, adapter and view fields.
 */
package films.serfil.appx.nav_fragments;

import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.PosterCardAdapter;
import app.callbacks.CountryCallback;
import app.util.UiUtils;
import app.webui.GridSpacingItemDecoration;

import films.serfil.appx.R;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.CountryApi;

import retrofit2.Call;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class CountryFragment extends AppCompatActivity {
    /**
     * The same list instance is handed to the adapter in onCreate. Changing it and then notifying
     * the adapter is how the grid would change.
     */
    public final ArrayList countries = new ArrayList<>();
    public PosterCardAdapter adapter;
    public TextView emptyText;
    public RelativeLayout shimmerContainer, coordinatorLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays null until onCreate reads the extra. Both onCreate and loadCountries call
     * title.equals, so the intent must carry "title" or a NullPointerException is thrown.
     */
    public String title = null;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.layout_country);
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        title = getIntent().getStringExtra("title");
        if (getSupportActionBar() != null) {
            // Only the exact value "collection" selects the collections title. Any other value
            // shows the countries title.
            if (title.equals("collection"))
                getSupportActionBar().setTitle("کالکشن ها");
            else
                getSupportActionBar().setTitle("کشور ها");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        LinearLayout search_root_layout = findViewById(R.id.search_root_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        emptyText = findViewById(R.id.tv_noitem);
        recyclerView = findViewById(R.id.recyclerView);
        // The list starts hidden, and nothing in onCreate makes it visible again.
        recyclerView.setVisibility(View.GONE);
        // Landscape uses 3 columns and portrait uses 2. The decoration's span count matches the
        // layout manager each time, so the 2 dp gaps line up with the columns.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(CountryFragment.this, 3);
            recyclerView.setLayoutManager(layoutManager);
            int spacing = UiUtils.dpToPx(CountryFragment.this, 2);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing));
        } else {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(CountryFragment.this, 2);
            recyclerView.setLayoutManager(layoutManager);
            int spacing = UiUtils.dpToPx(CountryFragment.this, 2);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing));
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PosterCardAdapter(CountryFragment.this, countries, "");
        recyclerView.setAdapter(adapter);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network exists, so the null check comes first.
        // Offline, the no-internet text is shown and no request is sent.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            loadCountries();
        } else {
            emptyText.setText(getString(R.string.no_internet));
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
        // The refresh listener is registered whether or not the first load ran, so a swipe can
        // retry after an offline start.
        swipeRefreshLayout.setOnRefreshListener(new CountryCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) // checking mmenu item click
    {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadCountries() {
        CountryApi apiService = RetrofitClient.getRetrofitInstance().create(CountryApi.class);
        Call call;
        // Uses the same "collection" test as the toolbar title, so the endpoint always matches the
        // heading.
        if (title.equals("collection")) {
            call = apiService.getAllCollections("YOUR_API_KEY");
        } else {
            call = apiService.getAllCountry("YOUR_API_KEY");
        }
        // enqueue runs the request in the background. Retrofit on Android delivers the reply to
        // the callback on the main thread.
        call.enqueue(new CountryCallback(this));
    }
}
