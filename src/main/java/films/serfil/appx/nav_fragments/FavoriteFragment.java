/*
 * Shows the signed-in user's favorites in a paged grid. onCreate reads the stored user id, builds
 * the grid over the favorites list, and adds a PagingScrollListener and a FavoriteCallback refresh
 * listener, all before the first request. It then picks one of three outcomes: a no-internet
 * message, a login prompt, or loadFavorites for page 1. loadFavorites enqueues a Retrofit request
 * whose reply goes to another FavoriteCallback. These helpers receive this activity, so they can
 * reach its public page, list and view fields.
 */
package films.serfil.appx.nav_fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.CommentGridAdapter;
import app.callbacks.FavoriteCallback;
import app.listeners.PagingScrollListener;
import app.util.NightMode;
import app.util.UiUtils;
import app.webui.GridSpacingItemDecoration;

import films.serfil.appx.R;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.FavouriteApi;

import retrofit2.Call;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class FavoriteFragment extends AppCompatActivity {
    public final ArrayList favorites = new ArrayList<>();
    /**
     * The first request uses page 1. loadFavorites takes the page as an argument, so callers must
     * pass the value they want.
     */
    public int page = 1;
    public boolean isLoading = false;
    /**
     * Starts as an empty string. onCreate always replaces it with the stored id or with null.
     */
    public String user_id = "";
    public CommentGridAdapter adapter;
    public TextView emptyText;
    public RelativeLayout shimmerContainer, coordinatorLayout;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NightMode.apply(this);
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.fragment_movies);
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        emptyText = findViewById(R.id.tv_noitem);
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("مورد علاقه ها");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        // user_id comes from the "status_app" preferences. When the key is absent it is null, which
        // shows the login prompt.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("USER_COLUMN_USER_ID")) {
            user_id = sharedPreferences.getString("USER_COLUMN_USER_ID", null);
        } else {
            user_id = null;
        }
        recyclerView = findViewById(R.id.recyclerView);
        // Landscape uses 6 columns and portrait uses 3, with zero spacing. The decoration's span
        // count matches each layout manager.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(FavoriteFragment.this, 6);
            recyclerView.setLayoutManager(layoutManager);
            int spacing = UiUtils.dpToPx(FavoriteFragment.this, 0);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, spacing));
        } else {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(FavoriteFragment.this, 3);
            recyclerView.setLayoutManager(layoutManager);
            int spacing = UiUtils.dpToPx(FavoriteFragment.this, 0);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing));
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommentGridAdapter(FavoriteFragment.this, favorites);
        recyclerView.setAdapter(adapter);
        // The paging listener is attached before any data loads, so it is in place when the first
        // page fills the grid.
        recyclerView.addOnScrollListener(new PagingScrollListener(8, FavoriteFragment.this));
        swipeRefreshLayout.setOnRefreshListener(new FavoriteCallback(this));
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        // When offline, the no-internet message wins over the login prompt. The login prompt shows
        // only when a network exists but no user id is stored.
        if (isConnected) {
            if (user_id == null) {
                emptyText.setText(getString(R.string.please_login_first_to_see_favorite_list));
                shimmerContainer.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);
            } else {
                loadFavorites(page, user_id);
            }
        } else {
            emptyText.setText(getString(R.string.no_internet));
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
        // The shared fragment_movies layout includes the continue-watching clear button. This
        // screen hides it.
        Button clearBtn = findViewById(R.id.continue_watching_clear_btn);
        clearBtn.setVisibility(View.GONE);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The parameters shadow the page and user_id fields. The request uses only the passed values
     * and leaves the fields unchanged.
     */
    public final void loadFavorites(int page, String user_id) {
        FavouriteApi apiService = RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
        Call call = apiService.getFavoriteList("YOUR_API_KEY", user_id, page);
        // FavoriteCallback serves both as this Retrofit callback and as the refresh listener
        // registered in onCreate.
        call.enqueue(new FavoriteCallback(this));
    }
}
