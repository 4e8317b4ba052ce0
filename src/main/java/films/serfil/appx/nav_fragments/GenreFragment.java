/*
 * Lists genres in a single-column grid, reusing the layout_country layout that CountryFragment
 * also uses. onCreate sets up the toolbar and the GenreAdapter over the genres list. When a
 * network is active, it builds and enqueues the GenreApi request right there, with no separate
 * load method, and the reply goes to a GenreCallback. Offline, it shows the no-internet message
 * instead. A second GenreCallback is the pull-to-refresh listener. Both get this activity and can
 * reach its public fields.
 */
package films.serfil.appx.nav_fragments;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.GenreAdapter;
import app.callbacks.GenreCallback;
import app.util.UiUtils;
import app.webui.GridSpacingItemDecoration;

import films.serfil.appx.R;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.GenreApi;

import retrofit2.Call;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class GenreFragment extends AppCompatActivity {

    public final ArrayList genres = new ArrayList<>();
    public GenreAdapter adapter;
    public TextView emptyText;
    public RelativeLayout shimmerContainer, coordinatorLayout;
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
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.layout_country);
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("ژانر ها");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        RelativeLayout adView = findViewById(R.id.adView);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyText = findViewById(R.id.tv_noitem);
        LinearLayout search_root_layout = findViewById(R.id.search_root_layout);
        CardView searchBar = findViewById(R.id.search_bar);
        ImageView menu = findViewById(R.id.bt_menu);
        TextView page_title_ = findViewById(R.id.page_title_tv);
        ImageView search_iv = findViewById(R.id.search_iv);
        // A GridLayoutManager with one span behaves as a vertical list. The decoration uses the
        // same span count of 1 with 0 dp spacing.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(GenreFragment.this, 1);
        recyclerView.setLayoutManager(layoutManager);
        int spacing = UiUtils.dpToPx(GenreFragment.this, 0);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, spacing));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The genres list passed here is the same instance the public field holds. Changing it and
        // notifying the adapter updates the list.
        adapter = new GenreAdapter(GenreFragment.this, genres, "");
        recyclerView.setAdapter(adapter);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline, so the request is sent only when a connection
        // is reported as connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            GenreApi apiService = RetrofitClient.getRetrofitInstance().create(GenreApi.class);
            // The request goes out during onCreate, before the refresh listener is attached below.
            Call call = apiService.getGenre("YOUR_API_KEY");
            call.enqueue(new GenreCallback(this));
        } else {
            emptyText.setText(getString(R.string.no_internet));
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
        // The refresh listener is set whatever the connectivity result was, so a swipe is still
        // handled after an offline start.
        swipeRefreshLayout.setOnRefreshListener(new GenreCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) // checking mmenu item click
    {
        // Up in the toolbar finishes the activity with the same slide animation as back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
