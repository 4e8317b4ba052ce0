/*
 * Shows a paged grid of titles for one filter passed in the launching Intent as id, title, type
 * and an optional image. onCreate sets the grid size by orientation, attaches a
 * PagingScrollListener and a DispatchAdapter for swipe refresh, and loads the first page only when
 * a network is connected. loadMovies picks the API call from id and the type string, then hands
 * the response to a ServerSelectionCallback in mode 5. All three receive this activity, whose
 * public fields items, page, loading and isLastPage hold the paging state.
 */
package films.serfil.appx;

import app.callbacks.ServerSelectionCallback;
import app.listeners.DispatchAdapter;
import app.listeners.PagingScrollListener;
import app.util.NightMode;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.CommentGridAdapter;

import com.bumptech.glide.Glide;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.MovieApi;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;

public class ItemMovieActivity extends AppCompatActivity {
    public CommentGridAdapter movieAdapter;

    /**
     * The adapter holds this same instance, so new pages must be added to it rather than replacing
     * it.
     */
    public final ArrayList items = new ArrayList<>();
    public boolean loading = false;
    /**
     * Starts at 1; onCreate passes this value to the first loadMovies call.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public ProgressBar progressBar;

    public RelativeLayout coordinatorLayout;
    public TextView noItemText;
    public RelativeLayout shimmerLayout;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Overwritten from the Intent in onCreate and may become null when an extra is missing; a null
     * id makes loadMovies fetch the unfiltered list.
     */
    public String id = "", title = "", type = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Theme and right-to-left layout direction are set before super.onCreate and
        // setContentView so the inflated layout uses them.
        NightMode.apply(this);
        setTheme(R.style.AppThemeDark);
        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_show);

        Toolbar tools = findViewById(R.id.toolbar);
        tools.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        setSupportActionBar(tools);
        title = getIntent().getStringExtra("title");
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar above installs the toolbar, so the null check passes here; the title
        // comes from the "title" extra.
        Objects.requireNonNull(actionBar).setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final ImageView actorImage = findViewById(R.id.actor_image);

        // The round actor image is shown only when an "image" extra is present, with a placeholder
        // until it loads.
        if (getIntent().getStringExtra("image") != null) {
            actorImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(getIntent().getStringExtra("image")).placeholder(R.drawable.ic_account_circle_black).into(actorImage);
        }

        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        swipeRefresh = findViewById(R.id.swipe_layout);
        noItemText = findViewById(R.id.tv_noitem);
        recyclerView = findViewById(R.id.recyclerView);

        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");


        // Chosen once in onCreate: 6 columns in landscape, 3 in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 6);
        } else {
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        }

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        movieAdapter = new CommentGridAdapter(this, items);
        recyclerView.setAdapter(movieAdapter);

        recyclerView.addOnScrollListener(new PagingScrollListener(1, this));

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Counts as connected only when an active network exists and reports connected; otherwise
        // the message below is shown and nothing is requested.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            loadMovies(page, type);
        } else {
            noItemText.setText("به اینترنت متصل نیستید");
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        // Swipe refresh is wired in both branches, so it remains available after an offline start.
        swipeRefresh.setOnRefreshListener(new DispatchAdapter(2,this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean isLastPage = false;

    /**
     * Builds the request for one page and enqueues it; nothing is returned, and results arrive
     * later in the callback.
     */
    public void loadMovies(int page, String typeLoad) {
        MovieApi movieApi = RetrofitClient.getRetrofitInstance().create(MovieApi.class);
        Call call;

        // With no id, the type string is ignored and the unfiltered list is fetched.
        if (id == null) {
            call = movieApi.getMovies("YOUR_API_KEY", page);
        } else {
            // country, meta and collection match case-sensitively, the rest ignore case; country,
            // genre and actor pass title instead of id. The genre, genrehome, series and actor
            // branches pass the page field, the others the page argument; any other type falls
            // back to a lookup by title with the argument.
            if (typeLoad.equals("country"))
                call = movieApi.getMovieByCountryId("YOUR_API_KEY", title, page);
            else if (typeLoad.equals("meta"))
                call = movieApi.getMovieByMetaId("YOUR_API_KEY", id, page);
            else if (typeLoad.equals("collection"))
                call = movieApi.getMovieollectionId("YOUR_API_KEY", id, page);
            else if (typeLoad.equalsIgnoreCase("genre"))
                call = movieApi.getMovieByGenreId("YOUR_API_KEY", title, this.page);
            else if (typeLoad.equalsIgnoreCase("genrehome"))
                call = movieApi.getMovieByGenreIdHome("YOUR_API_KEY", id, this.page);
            else if (typeLoad.equalsIgnoreCase("series"))
                call = movieApi.getTvSerieslast("YOUR_API_KEY", this.page);
            else if (typeLoad.equalsIgnoreCase("actor"))
                call = movieApi.getMovieByStarId("YOUR_API_KEY", title, this.page);
            else
                call = movieApi.getMovieByStarId("YOUR_API_KEY", title, page);
        }

        // typeLoad travels with the callback alongside mode 5.
        call.enqueue(new ServerSelectionCallback(5, this, typeLoad));
    }
}
