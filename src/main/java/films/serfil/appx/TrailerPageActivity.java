/*
 * Shows a paged, pull-to-refresh list of trailers on a right-to-left, dark-themed screen with a
 * back arrow. onCreate builds the views and hands the shared static items list to a
 * MixedListAdapter. It attaches a PagingScrollListener and a TrailerPageCallback for refresh, then
 * calls loadPage(page) only when a network is connected. loadPage asks TvSeriesApi for one page
 * and passes the reply to another TrailerPageCallback; page 1 first empties the list. Each
 * listener is given the activity itself, so the public fields and loadPage are what they can
 * reach.
 */
package films.serfil.appx;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.MixedListAdapter;
import app.listeners.PagingScrollListener;
import app.listeners.TrailerPageCallback;
import app.util.UiUtils;
import app.webui.GridSpacingItemDecoration;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.TvSeriesApi;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

public class TrailerPageActivity extends AppCompatActivity {
    public TextView noItemText;
    public RelativeLayout coordinatorLayout;
    public SwipeRefreshLayout swipeLayout;
    public ProgressBar loadingProgress;
    public boolean isLoading = false, hasLoaded = false;
    public int page = 1;
    /**
     * Static, so one list is shared by every instance and outlives a recreated activity;
     * loadPage(1) clears it, and the adapter is handed this same object.
     */
    public static final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public MixedListAdapter adapter;
    public ProgressBar itemProgressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The configuration takes the layout direction of the "fa" locale, which is right-to-left.
        // It is applied before setContentView so the layout inflates mirrored.
        Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // setTheme has to come before setContentView, or the views would inflate with the manifest
        // theme instead of AppThemeDark.
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.fragment_list_dark2);
        //get toolbar
        Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        setSupportActionBar(toolbar);//set toolbar

        getSupportActionBar().setTitle("پیشنهادی ها");
        // The up arrow shown here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //show back button

        // hasLoaded starts false on every creation, and the loading spinner is shown before any
        // request is made.
        hasLoaded = false;
        loadingProgress = findViewById(R.id.loading_progress);
        loadingProgress.setVisibility(View.VISIBLE);
        itemProgressBar = findViewById(R.id.item_progress_bar);
        swipeLayout = findViewById(R.id.swipe_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        noItemText = findViewById(R.id.tv_noitem);

        recyclerView = findViewById(R.id.recyclerView);

        // two columns in landscape, one in portrait
        recyclerView.setVisibility(View.GONE);
        // Orientation is read once, at creation, to pick 2 columns in landscape or 1 in portrait;
        // the spacing is 0 dp either way.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, UiUtils.dpToPx(this, 0)));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, UiUtils.dpToPx(this, 0)));

        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new MixedListAdapter(this, items, "list");
        recyclerView.setAdapter(adapter);
        // The listener gets the activity itself, so it can reach page, isLoading and loadPage;
        // what the 2 means is decided inside PagingScrollListener.
        recyclerView.addOnScrollListener(new PagingScrollListener(2, this));
        // The swipe gesture gets its own TrailerPageCallback; loadPage makes a separate instance
        // of the same class for each network reply.
        swipeLayout.setOnRefreshListener(new TrailerPageCallback(this));

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, hence the null check
        // before isConnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            loadPage(page);
        } else {
            // With no connection no request is sent; the message shows in coordinatorLayout and
            // the list stays hidden.
            noItemText.setText(getResources().getString(R.string.no_internet));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // overridePendingTransition must follow finish so the closing uses the slide-right
            // animation; returning true marks the event as handled.
            finish();

            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide animation as the up arrow, so both ways out look alike.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * pages is the page number to fetch, and the page field is not changed here. Page 1 clears the
     * shared list first so a refresh starts empty; any other number keeps the earlier rows. The
     * call is enqueued, so this method returns at once and the reply arrives later through the
     * callback.
     */
    public final void loadPage(int pages) {
        if (pages == 1) {
            items.clear();
        }
        // A TvSeriesApi proxy is created from the shared Retrofit instance on every call.
        TvSeriesApi tvSeriesApi = RetrofitClient.getRetrofitInstance().create(TvSeriesApi.class);
        tvSeriesApi.getTrailer("YOUR_API_KEY", pages).enqueue(new TrailerPageCallback(this));
    }

}
