/*
 * Shows the continue-watching list in an activity that uses the shared fragment_movies layout.
 * onCreate binds the views and sets up a dark toolbar with an up button. It then gets a
 * ContinueWatchingViewModel scoped to this activity. Clicks on the clear button go to ClickRouter
 * and each update of continueWatchingData goes to ComponentDispatcher, and both receive this
 * activity. The public view and view-model fields are the state those helpers can reach through
 * that reference.
 */
package films.serfil.appx.nav_fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.continuewatching.ContinueWatchingViewModel;
import app.datasource.ComponentDispatcher;
import app.listeners.ClickRouter;
import app.util.NightMode;

import films.serfil.appx.R;

import androidx.appcompat.app.AppCompatActivity;


public class Activitywhatch extends AppCompatActivity {
    public TextView emptyText;
    public ContinueWatchingViewModel viewModel;
    public RelativeLayout shimmerContainer, coordinatorLayout;
    public RecyclerView recyclerView;
    public Button clearButton;
    public SwipeRefreshLayout swipeRefreshLayout;

    public Activitywhatch() {
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The slide animation is applied after the back navigation finishes the activity, so the
        // screen leaves with the same transition it entered with.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NightMode.apply(this);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // The theme is set before setContentView so the inflated views pick up the dark theme.
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.fragment_movies);
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        clearButton = findViewById(R.id.continue_watching_clear_btn);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        emptyText = findViewById(R.id.tv_noitem);
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("در حال تماشا");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("USER_COLUMN_USER_ID")) {
            sharedPreferences.getString("USER_COLUMN_USER_ID", null);
        }
        // ViewModelProviders.of(this) ties the view model to this activity, so it survives
        // configuration changes such as rotation.
        viewModel = ViewModelProviders.of(this).get(ContinueWatchingViewModel.class);
        recyclerView = findViewById(R.id.recyclerView);
        clearButton.setOnClickListener(new ClickRouter(17, this));
        // Observing with the activity as lifecycle owner delivers updates only while it is started
        // and drops the observer on destroy.
        viewModel.continueWatchingData.observe(Activitywhatch.this, new ComponentDispatcher(13, this));
        // Pull-to-refresh is turned off here. The list changes only through the observed data.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up in the toolbar finishes the activity with the same slide animation as the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

}
