/*
 * Builds a home screen that lists home content grouped by genre, flags a pending app update and
 * starts one request for the international home content. onCreate inflates the layout, binds views
 * into public fields, compares a stored version code with the installed one, then wires the
 * RecyclerView to an adapter over genreItems. Both swipe-to-refresh and the network result go to
 * HomeContentLoader instances built on this activity, which can reach these public fields and
 * lists.
 */
package films.serfil.appx;

import app.listeners.HomeContentLoader;
import app.util.NightMode;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.HomeContentAdapter;

import com.smarteist.autoimageslider.SliderView;

import films.serfil.appx.models.home_content.HomeContent;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.HomeContentApi;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class HomeActivityInternational extends AppCompatActivity {

    public HomeContentAdapter adapter;

    public RecyclerView recyclerView;
    /**
     * The adapter is built over this exact list, so it is final: filling it must mutate this
     * instance, because a replaced list would never reach the adapter.
     */
    public final ArrayList genreItems = new ArrayList<>();
    public final ArrayList movieList = new ArrayList<>();
    public final ArrayList seriesList = new ArrayList<>();
    public final ArrayList actorList = new ArrayList<>();
    public RelativeLayout shimmerLayout, coordinatorLayout;
    public TextView noItemText;
    public SliderView imageSlider;
    public SwipeRefreshLayout swipeRefresh;
    public View sliderLayout;
    public LinearLayout updateLayout;
    public HomeContent homeContent = null;
    public NestedScrollView scrollView;

    public HomeActivityInternational() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the closing screen uses the slide animations instead
        // of the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NightMode.apply(this);

        setTheme(R.style.AppThemeDark);

        setContentView(R.layout.fragment_home_international);

        updateLayout = findViewById(R.id.update_layout);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        shimmerLayout = findViewById(R.id.shimmer);
        noItemText = findViewById(R.id.tv_noitem);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        swipeRefresh = findViewById(R.id.swipe_layout);
        scrollView = findViewById(R.id.scrollView);
        sliderLayout = findViewById(R.id.slider_layout);
        imageSlider = findViewById(R.id.imageSlider);

        //Check for update
        SharedPreferences prefs = getSharedPreferences("status_app", MODE_PRIVATE);

        String lastCodestr;
        // A missing key yields an empty string, which the check below treats as no stored version;
        // the null default is only reachable when the key exists.
        if (prefs.contains("VERSION_CODE")) {
            lastCodestr = prefs.getString("VERSION_CODE", null);
        } else {
            lastCodestr = "";
        }

        // Fallback used when the package lookup fails, so the comparison below still has a number
        // to work with.
        int currentVersionCode = 1;

        try {
            currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The banner appears only when the stored code is strictly greater than the installed one:
        // stored "12" against installed 10 shows it, stored "10" against 10 does not.
        if (!lastCodestr.isEmpty() && Integer.parseInt(lastCodestr) > currentVersionCode) {
            updateLayout.setVisibility(View.VISIBLE);
        }

        recyclerView = findViewById(R.id.recyclerView_by_genre);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // With its own nested scrolling off, the list scrolls together with the surrounding
        // NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new HomeContentAdapter(this, genreItems);
        recyclerView.setAdapter(adapter);

        // The same loader type serves as the refresh listener, so a pull-to-refresh goes through
        // the same handling as the first load.
        swipeRefresh.setOnRefreshListener(new HomeContentLoader(this));

        // enqueue runs the request asynchronously; onCreate returns before any content arrives,
        // and the result is delivered to a fresh HomeContentLoader.
        RetrofitClient.getRetrofitInstance().create(HomeContentApi.class)
                .getHomeContentInternational("YOUR_API_KEY").enqueue(new HomeContentLoader(this));
    }
}
