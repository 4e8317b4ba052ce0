/*
 * Lists the user's reports in a single-column RecyclerView, using a DetailCardAdapter in mode 3
 * that reads the activity's items list. onCreate checks connectivity and the stored user id. With
 * no network or no id, it hides the shimmer and shows a message in the empty view. Otherwise it
 * queues a ReportsApi request whose ReportsCallback also serves as the swipe-to-refresh listener.
 * The shared fragment_movies layout is reused, so its clear button is hidden.
 */
package films.serfil.appx;

import app.listeners.ReportsCallback;
import app.util.NightMode;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.DetailCardAdapter;
import app.util.UiUtils;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.ReportsApi;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.webui.GridSpacingItemDecoration;

public class ReportsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout shimmerContainer;
    public TextView emptyTextView;


    public DetailCardAdapter reportsAdapter;


    /**
     * The adapter gets this same list object by reference, so entries added here are the ones the
     * adapter reads.
     */
    public final ArrayList items = new ArrayList<>();

    public int currentPage = 1;
    public RelativeLayout coordinatorLayout;
    public ProgressBar progressBar;
    public String userId = "";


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
        emptyTextView = findViewById(R.id.tv_noitem);


        Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("درخواست های شما");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));


        SharedPreferences pref = getApplicationContext().getSharedPreferences("status_app", MODE_PRIVATE);
        // A missing id becomes null, and the login message below is shown instead of the request.
        if (pref.contains("USER_COLUMN_USER_ID")) {
            userId = pref.getString("USER_COLUMN_USER_ID", null);
        } else {
            userId = null;
        }

        recyclerView = findViewById(R.id.recyclerView);


        // A span count of 1 makes the grid a one-column list, and the decoration's spacing is
        // computed from 0 dp.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, UiUtils.dpToPx(this, 0)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 100 off-screen item views bound instead of returning them to the recycled
        // pool.
        recyclerView.setItemViewCacheSize(100);

        DetailCardAdapter adapter = new DetailCardAdapter(3);
        // The fields are assigned directly rather than through the constructor, and both the list
        // and this activity are set before the adapter is attached.
        adapter.data = items;
        adapter.source = this;
        reportsAdapter = adapter;
        recyclerView.setAdapter(adapter);




        // The same ReportsCallback class handles the refresh gesture and, further down, the
        // network response.
        swipeRefreshLayout.setOnRefreshListener(new ReportsCallback(this));

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // This if has no braces: the inner if/else is its whole body, and the later else pairs
        // with this network check. So with no connection the no-internet message is shown whatever
        // the user id is.
        if (networkInfo != null && networkInfo.isConnected())


            if (userId == null) {
                // Hiding the shimmer and showing the coordinator layout replaces the loading
                // effect with the empty view's message.
                emptyTextView.setText(getString(R.string.please_login_first_to_see_favorite_list));
                shimmerContainer.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);

            } else {

                // A stored id is sent. Only null (no stored id) shows the login message.
                RetrofitClient.getRetrofitInstance().create(ReportsApi.class).gettuserreport("YOUR_API_KEY", userId)
                        .enqueue(new ReportsCallback(this));
            }

        else {
            emptyTextView.setText(getString(R.string.no_internet));
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        // The layout is shared with other screens; its continue-watching clear button has no role
        // here and is hidden.
        Button clearWatched = findViewById(R.id.continue_watching_clear_btn);
        clearWatched.setVisibility(View.GONE);

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Unlike the other screens, this one still falls through to super after finishing and
        // returns super's result.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


}
