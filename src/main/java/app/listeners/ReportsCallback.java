/*
 * Drives the reports list of ReportsActivity, acting both as its pull-to-refresh listener and as
 * the Retrofit callback for the reports request. onRefresh resets to page 1, empties items and the
 * adapter, checks connectivity, and then queues a request whose reply goes to a new
 * ReportsCallback on the same activity. onResponse appends the returned list to items on HTTP 200,
 * or shows the empty view when page 1 comes back empty. onFailure and non-200 replies stop every
 * loading indicator and show a red toast with an icon, and reveal coordinatorLayout when the page
 * is 1.
 */
package app.listeners;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import films.serfil.appx.R;
import films.serfil.appx.ReportsActivity;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.ReportsApi;

import java.util.Collection;
import java.util.List;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReportsCallback implements SwipeRefreshLayout.OnRefreshListener, Callback {
    public final ReportsActivity activity;

    public ReportsCallback(ReportsActivity reportsActivity) {
        this.activity = reportsActivity;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        ReportsActivity reportsActivity = this.activity;
        reportsActivity.progressBar.setVisibility(View.GONE);
        reportsActivity.swipeRefreshLayout.setRefreshing(false);
        reportsActivity.shimmerContainer.setVisibility(View.GONE);
        // The inflater is needed because the toast uses a custom icon-and-text view instead of
        // Toast.makeText.
        LayoutInflater layoutInflater = (LayoutInflater) reportsActivity.getSystemService("layout_inflater");
        // getMessage can be null, in which case the message view shows nothing.
        String message = th.getMessage();
        Toast toast = new Toast(reportsActivity);
        toast.setDuration(Toast.LENGTH_LONG);
        View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
        ((TextView) inflate.findViewById(R.id.message)).setText(message);
        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
        ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(reportsActivity.getResources().getColor(R.color.red_600));
        toast.setView(inflate);
        toast.show();
        // Only on the first page does a failure reveal coordinatorLayout; on later pages the items
        // already loaded stay in view.
        if (reportsActivity.currentPage == 1) {
            reportsActivity.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only status 200 counts as success; a 201 or 204, for example, takes the error path and
        // shows response.message().
        int code = response.code();
        ReportsActivity reportsActivity = this.activity;
        if (code == 200) {
            reportsActivity.swipeRefreshLayout.setRefreshing(false);
            reportsActivity.progressBar.setVisibility(View.GONE);
            reportsActivity.shimmerContainer.setVisibility(View.GONE);
            // The empty view appears only when page 1 returns no items. An empty result on page 2
            // goes to the else branch and adds nothing.
            if (((List) response.body()).size() == 0 && reportsActivity.currentPage == 1) {
                reportsActivity.coordinatorLayout.setVisibility(View.VISIBLE);
                reportsActivity.emptyTextView.setText(" \u0686\u06cc\u0632\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f");
                reportsActivity.currentPage = 1;
            } else {
                reportsActivity.coordinatorLayout.setVisibility(View.GONE);
                // Items are appended rather than replaced; within this class, onRefresh is where
                // they are cleared.
                reportsActivity.items.addAll((Collection) response.body());
            }
            // Runs in both branches, so the list redraws after either the append or the empty
            // state.
            reportsActivity.reportsAdapter.notifyDataSetChanged();
            return;
        }
        // For non-200 responses the loading ends as on a failure and the HTTP reason phrase is
        // shown.
        reportsActivity.progressBar.setVisibility(View.GONE);
        reportsActivity.swipeRefreshLayout.setRefreshing(false);
        reportsActivity.shimmerContainer.setVisibility(View.GONE);
        if (reportsActivity.currentPage == 1) {
            reportsActivity.coordinatorLayout.setVisibility(View.VISIBLE);
        }
        LayoutInflater layoutInflater = (LayoutInflater) reportsActivity.getSystemService("layout_inflater");
        String message = response.message();
        Toast toast = new Toast(reportsActivity);
        toast.setDuration(Toast.LENGTH_LONG);
        View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
        ((TextView) inflate.findViewById(R.id.message)).setText(message);
        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
        ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(reportsActivity.getResources().getColor(R.color.red_600));
        toast.setView(inflate);
        toast.show();
    }

    @Override
    public void onRefresh() {
        ReportsActivity reportsActivity = this.activity;
        // The list state is wiped before the network check, so with no connection the user sees
        // the no-internet text over an empty list instead of stale reports.
        reportsActivity.recyclerView.removeAllViews();
        reportsActivity.currentPage = 1;
        reportsActivity.items.clear();
        reportsActivity.reportsAdapter.notifyDataSetChanged();
        // getActiveNetworkInfo returns null when no network is active, which is treated the same
        // as a disconnected one.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) reportsActivity.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            reportsActivity.emptyTextView.setText(reportsActivity.getString(R.string.no_internet));
            reportsActivity.shimmerContainer.setVisibility(View.GONE);
            reportsActivity.swipeRefreshLayout.setRefreshing(false);
            reportsActivity.coordinatorLayout.setVisibility(View.VISIBLE);
            return;
        }
        // currentPage was set to 1 above, so the new callback's onResponse treats an empty result
        // as an empty first page.
        RetrofitClient.getRetrofitInstance().create(ReportsApi.class).gettuserreport("YOUR_API_KEY", reportsActivity.userId).enqueue(new ReportsCallback(reportsActivity));
    }
}
