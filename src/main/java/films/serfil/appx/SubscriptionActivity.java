/*
 * Subscription screen: shows the signed-in user's active plan from the status_app preferences and
 * loads the subscription history from the server through SubscriptionApi. onCreate binds views,
 * colours and two vertical lists, then reads the user id. onStart checks connectivity, sends the
 * history request with a SubscriptionCallback that is also the swipe-to-refresh listener, and
 * fills the active plan card. With no network it shows the coordinator layout and hides the
 * content. Back and the toolbar home button open MainActivity when the screen was started with a
 * "from" extra.
 */
package films.serfil.appx;

import app.adapters.HomeContentAdapter;
import app.util.NightMode;

import app.listeners.ClickRouter;
import app.listeners.SubscriptionCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.d;

import app.prefs.SettingsStore;

import androidx.recyclerview.widget.DividerItemDecoration;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.SubscriptionApi;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class SubscriptionActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public Toolbar toolbar;
    public LinearLayout historyLayout, historyHeaderLayout, rootLayout, activeHistoryLayout, activeHeaderLayout;
    public RelativeLayout activeTitleLayout, historyTitleLayout, activeHistoryTitleLayout, coordinatorLayout, shimmerContainer;
    public TextView noHistoryText, noActiveHistoryText, activeUserName, activePlanText;
    public CardView activePlanCard;
    /**
     * User id from status_app, or "" when not stored. onStart sends it with every history request.
     */
    public String userId;
    public SwipeRefreshLayout swipeLayout;
    public Button upgradeButton;

    public RecyclerView historyRecycler, activeRecycler;
    public View historyView, activeView;
    public HomeContentAdapter historyAdapter, activeAdapter;

    /**
     * Any non-null "from" extra, whatever its value, makes Back open MainActivity instead of
     * returning to the previous screen.
     */
    public String fromSource = null;

    public SubscriptionActivity() {
    }

    @Override
    public final void onBackPressed() {
        if (fromSource != null) {

            // NEW_TASK followed by finish replaces this screen with MainActivity instead of
            // returning through the back stack.
            Intent mainIntent = new Intent(this , MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);
            finish();

        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Night mode is applied before super.onCreate. setTheme comes before setContentView so the
        // layout is inflated with AppThemeDark.
        NightMode.apply(this);
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppThemeDark);

        setContentView(R.layout.activity_subscription);

        fromSource = getIntent().getStringExtra("from");

        // The layout direction follows the Persian locale, as on the splash screen. The
        // configuration update happens after the layout was inflated.
        Configuration config = getResources().getConfiguration();
        Locale locale = new Locale("fa");
        config.setLayoutDirection(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        upgradeButton = findViewById(R.id.upgrade_bt);

        toolbar = findViewById(R.id.subscription_toolbar);
        historyRecycler = findViewById(R.id.inactive_sub_rv);
        activeRecycler = findViewById(R.id.inactive_sub_rv_active);
        progressBar = findViewById(R.id.progress_bar);
        historyLayout = findViewById(R.id.sub_history_layout);
        activeHistoryLayout = findViewById(R.id.sub_history_layout_active);
        noHistoryText = findViewById(R.id.no_history_tv);
        noActiveHistoryText = findViewById(R.id.no_history_tv_active);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        rootLayout = findViewById(R.id.sub_root_layout);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        swipeLayout = findViewById(R.id.swipe_layout);
        historyHeaderLayout = findViewById(R.id.history_header_layout);
        activeHeaderLayout = findViewById(R.id.history_header_layout_active);
        activeTitleLayout = findViewById(R.id.active_layout_title);
        historyTitleLayout = findViewById(R.id.history_layout_title);
        activeHistoryTitleLayout = findViewById(R.id.history_layout_title_active);
        historyView = findViewById(R.id.history_view);
        activeView = findViewById(R.id.active_view);

        activePlanCard = findViewById(R.id.active_plan_card_view);
        activeUserName = findViewById(R.id.active_user_name);
        activePlanText = findViewById(R.id.active_active_plan);

        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        historyView.setBackgroundColor(getResources().getColor(R.color.colorButtonFocusedTV));
        activeView.setBackgroundColor(getResources().getColor(R.color.black_1_transarent));

        activeTitleLayout.setBackgroundColor(getResources().getColor(R.color.black_transparent));
        historyTitleLayout.setBackgroundColor(getResources().getColor(R.color.black_transparent));
        activeHistoryTitleLayout.setBackgroundColor(getResources().getColor(R.color.black_transparent));

        historyHeaderLayout.setBackgroundColor(getResources().getColor(R.color.black_1_transarent));
        activeHeaderLayout.setBackgroundColor(getResources().getColor(R.color.black_1_transarent));

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("اشتراک من");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Both lists scroll vertically with dividers. setHasFixedSize tells RecyclerView that
        // changes to the items do not resize the list view itself.
        historyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyRecycler.setHasFixedSize(true);
        historyRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        activeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activeRecycler.setHasFixedSize(true);
        activeRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("status_app" , Context.MODE_PRIVATE);

        // contains() is checked first so a missing key gives "" rather than null.
        userId = sharedPreferences.contains("USER_COLUMN_USER_ID") ? sharedPreferences.getString("USER_COLUMN_USER_ID" , null) : "";

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled, by sending it through onBackPressed. super still
        // runs afterwards, and its result is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {

        super.onStart();
        // A SubscriptionCallback serves as the refresh listener here and, below, as the Retrofit
        // callback. The swipe layout is hidden at the start of each onStart, before the request is
        // sent.
        swipeLayout.setOnRefreshListener(new SubscriptionCallback(this));
        swipeLayout.setVisibility(View.GONE);
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no network, hence the null check before
        // isConnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork!=null && activeNetwork.isConnected()){
            final SubscriptionApi service = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
            // The history arrives later in SubscriptionCallback, while bindActivePlan fills the
            // card right away from stored preferences.
            service.getSubscriptionHistory("YOUR_API_KEY", userId).enqueue(new SubscriptionCallback(this));
            bindActivePlan();
        } else {
            // Offline: the shimmer container, refresh spinner, root content and progress bar are
            // hidden, and the coordinator layout is shown.
            shimmerContainer.setVisibility(View.GONE);
            swipeLayout.setRefreshing(false);
            coordinatorLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        SettingsStore settingsStore = new SettingsStore(getApplicationContext(), 15);

        // The upgrade button is hidden only when SUB_LINK is exactly the empty string; otherwise
        // its visibility is left as the layout set it.
        if(settingsStore.getString("SUB_LINK").equals("")){
            upgradeButton.setVisibility(View.GONE);
        }

        upgradeButton.setOnClickListener(new ClickRouter(3 , settingsStore));

    }

    /**
     * Shows the plan card only when LOGGED is true in status_app; otherwise the card is hidden.
     * The name falls back to "" when USER_COLUMN_NAME is missing.
     */
    public final void bindActivePlan() {
        d.I(this);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        if (sharedPreferences.getBoolean("LOGGED", false)) {
            activePlanCard.setVisibility(View.VISIBLE);
            activeUserName.setText(sharedPreferences.contains("USER_COLUMN_NAME") ? sharedPreferences.getString("USER_COLUMN_NAME", null) : "");

            String planTitle = sharedPreferences.contains("SUBS_COLUMN_PACKAGE_TITLE") ?
                    sharedPreferences.getString("SUBS_COLUMN_PACKAGE_TITLE", null) : "";

            // A plan title of "Free", in any letter case, shows a fixed Persian label. The gift
            // title shows itself, and any other title is shown as stored, so "Gold" shows "Gold".
            // A missing title is "" and shows as empty.
            if (planTitle.equalsIgnoreCase("Free")) {
                activePlanText.setText("بدون اشتراک");
            } else if (planTitle.equalsIgnoreCase("اشتراک هدیه")) {
                activePlanText.setText("اشتراک هدیه");
            } else {
                activePlanText.setText(
                        sharedPreferences.contains("SUBS_COLUMN_PACKAGE_TITLE") ?
                                sharedPreferences.getString("SUBS_COLUMN_PACKAGE_TITLE", null) : ""
                );
            }
        } else {
            activePlanCard.setVisibility(View.GONE);
        }
    }
}
