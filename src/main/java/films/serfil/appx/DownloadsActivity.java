/*
 * Lists downloads saved locally under the Hawk key "my_downloads_temp", newest first. The views,
 * adapter and list are static, so refreshDownloads can rebuild the list without an instance, for
 * example from DownloadsRefreshListener. It depends on onCreate having set swipeRefresh,
 * coordinatorLayout and recyclerView first.
 */
package films.serfil.appx;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.HomeContentAdapter;

import app.refresh.DownloadsRefreshListener;

import com.orhanobut.hawk.Hawk;

import films.serfil.appx.models.EpiModel;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DownloadsActivity extends AppCompatActivity {
    public static GridLayoutManager layoutManager;
    public static HomeContentAdapter adapter;
    public static final ArrayList<EpiModel> downloads = new ArrayList<>();
    public static SwipeRefreshLayout swipeRefresh;
    public static RecyclerView recyclerView;
    public static RelativeLayout coordinatorLayout;

    /**
     * Rebuilds everything from storage on each call: clears the list, reloads it in reverse order,
     * toggles the empty state, attaches a new layout manager and adapter, and stops the refresh
     * spinner.
     */
    public static void refreshDownloads() {
        coordinatorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        downloads.clear();


        // Child views are dropped before the new adapter is attached.
        recyclerView.removeAllViews();




        List<EpiModel> downloadsList = Hawk.get("my_downloads_temp");
        // A missing key reads as null. It is treated as an empty list, which leads to the empty
        // state below.
        if (downloadsList==null) {
            downloadsList = new ArrayList<>();
        }
        // Copies from the last stored entry to the first. For example, stored [a, b, c] becomes
        // [c, b, a], so the most recently stored item is shown first.
        for (int i = downloadsList.size() - 1; i > -1; i--) {

           downloads.add(downloadsList.get(i));
        }

        // With no downloads, the empty container is shown and the list is hidden, reversing the
        // visibility set at the start.
        if(downloadsList.size()==0) {
            coordinatorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        layoutManager = new GridLayoutManager(recyclerView.getContext(), 1);

        Context context = recyclerView.getContext();
        // HomeContentAdapter in mode 2 gets the static downloads list and the RecyclerView's
        // context.
        HomeContentAdapter downloadsAdapter = new HomeContentAdapter(2);
        downloadsAdapter.items = downloads;
        downloadsAdapter.context = context;
        adapter = downloadsAdapter;
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Ends the pull-to-refresh spinner once the list has been rebuilt.
        swipeRefresh.setRefreshing(false);
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so everything created afterwards uses this theme.
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_downloads);


        Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        Configuration config = getResources().getConfiguration();
        // The Persian locale makes the layout direction right-to-left for these resources.
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config,getResources().getDisplayMetrics());
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("دانلود ها");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        swipeRefresh = findViewById(R.id.swipe_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        LinearLayout shimmerContainer = findViewById(R.id.shimmer_lay);
        // The loading placeholder is hidden right away because the data is read locally.
        shimmerContainer.setVisibility(View.GONE);

        TextView emptyText = findViewById(R.id.tv_noitem);
        // The empty-state text is read from Hawk under "no_item_found".
        emptyText.setText((CharSequence) Hawk.get("no_item_found"));

        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh.setOnRefreshListener(new DownloadsRefreshListener(2));
        // Runs only after the static fields above are assigned, because refreshDownloads reads
        // them.
        refreshDownloads();




    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button

        int id = item.getItemId();
        // Up finishes the screen and consumes the event by returning true.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
