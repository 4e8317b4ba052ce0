/*
 * Shows the box office list in a one-column RecyclerView backed by the movies list. The list is
 * requested from FavouriteApi only when a network is connected and the user id is not null. A
 * BoxOfficeCallback is created for the request and another for pull-to-refresh. Both are given
 * this activity.
 */
package films.serfil.appx;

import android.content.Context;
import android.content.SharedPreferences;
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

import app.adapters.DetailCardAdapter;
import app.listeners.BoxOfficeCallback;
import app.util.NightMode;
import app.util.UiUtils;
import app.webui.GridSpacingItemDecoration;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.FavouriteApi;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class BoxOfficeActivity extends AppCompatActivity {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public DetailCardAdapter adapter;
    public RelativeLayout shimmerContainer;
    /**
     * The adapter holds this same list, so filling it is what shows the cards.
     */
    public final ArrayList movies = new ArrayList<>();
    public int page=1;
    public RelativeLayout coordinatorLayout;
    public ProgressBar progressBar;

    public static final int defaultCode = 0;

    public String userId = "";
    public TextView emptyText;



    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NightMode.apply(this);

        // Applied after NightMode and before setContentView so the inflated layout uses the theme.
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.boxoffice);


        swipeRefresh = findViewById(R.id.swipe_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        emptyText = findViewById(R.id.tv_noitem);


        Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("باکس آفیس");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("status_app", MODE_PRIVATE);
        // Unlike the active-devices screen, a missing key gives "" here. That passes the null
        // check below, so the list is still requested.
        userId = prefs.contains("USER_COLUMN_USER_ID") ? prefs.getString("USER_COLUMN_USER_ID", null) : "";

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, UiUtils.dpToPx(this, 0)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // DetailCardAdapter in mode 0 gets the shared movies list and this activity as its source.
        DetailCardAdapter adapter = new DetailCardAdapter(0);
        adapter.data = movies;
        adapter.source = this;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);


        // A new BoxOfficeCallback, separate from the one given to the request, listens for
        // pull-to-refresh.
        swipeRefresh.setOnRefreshListener(new BoxOfficeCallback(this));
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo returns null and the no-internet
        // message is shown instead.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (userId==null) {
                emptyText.setText(getString(R.string.please_login_first_to_see_favorite_list));
                shimmerContainer.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);

            } else {
                FavouriteApi favouriteApi =
                        RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
                // The request carries only the key, not the user id. BoxOfficeCallback handles the
                // reply asynchronously.
                favouriteApi.getBoxOfficeList("YOUR_API_KEY").enqueue(new BoxOfficeCallback(this));
            }
        } else {
            emptyText.setText(getString(R.string.no_internet));
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button

        int id = item.getItemId();
        // The Up button finishes with the exit animation and still returns the superclass's
        // result.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
