/*
 * Drives SubscriptionActivity's history screen: a pull to refresh checks connectivity, then either
 * requests the history or shows the offline layout, and the response fills the active and inactive
 * plan lists. One class serves as both the refresh listener and the Retrofit callback, and every
 * view and adapter it touches is a field of the activity. A 200 response hides the loading views
 * and sets up two HomeContentAdapter lists; any other code, or a network error, ends in onFailure,
 * which shows a fetch error toast.
 */
package app.listeners;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import films.serfil.appx.R;
import films.serfil.appx.SubscriptionActivity;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.SubscriptionApi;
import films.serfil.appx.network.model.ActiveSubscription;
import films.serfil.appx.network.model.InactiveSubscription;
import films.serfil.appx.network.model.SubscriptionHistory;

import app.adapters.HomeContentAdapter;
import app.callbacks.RequestCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * onRefresh() shows a loading state and requests the history. Each request gets a fresh instance of this
 * class as its Retrofit callback.
 */
public final class SubscriptionCallback implements Callback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Activity whose fields hold every view and adapter this class updates, shared by the refresh
     * listener and each callback it creates.
     */
    public final SubscriptionActivity activity;

    public SubscriptionCallback(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }

    @Override
    public void onRefresh() {
        SubscriptionActivity sa = this.activity;

        sa.shimmerContainer.setVisibility(View.VISIBLE);
        sa.swipeLayout.setVisibility(View.GONE);

        // With no active network, getActiveNetworkInfo returns null, which is handled the same way
        // as a disconnected network.
        ConnectivityManager cm = (ConnectivityManager) sa.getSystemService("connectivity");
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info != null && info.isConnected()) {
            RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class)
                    .getSubscriptionHistory("YOUR_API_KEY", sa.userId).enqueue(new SubscriptionCallback(sa));
            // bindActivePlan runs right after the request is queued, without waiting for the
            // history response.
            sa.bindActivePlan();
            return;
        }

        // Offline path: the loading views and the refresh spinner are removed, coordinatorLayout
        // is shown and rootLayout is hidden.
        sa.shimmerContainer.setVisibility(View.GONE);
        sa.swipeLayout.setRefreshing(false);
        sa.coordinatorLayout.setVisibility(View.VISIBLE);
        sa.rootLayout.setVisibility(View.GONE);
        sa.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The loading views give way to the swipe layout, so the user can pull to try again.
        SubscriptionActivity sa = this.activity;
        sa.shimmerContainer.setVisibility(View.GONE);
        sa.swipeLayout.setVisibility(View.VISIBLE);
        sa.swipeLayout.setRefreshing(false);
        sa.progressBar.setVisibility(View.GONE);
        RequestCallback.showToast(sa, sa.getString(R.string.fetch_error), false);
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is null for non-2xx codes. It is only dereferenced inside the 200 branch, and
        // any other code is handled as a failure.
        SubscriptionHistory history = (SubscriptionHistory) response.body();

        // Only an exact 200 counts as success, so a 204 or another 2xx code goes to onFailure like
        // an error code.
        if (response.code() == 200) {
            SubscriptionActivity sa2 = this.activity;
            sa2.shimmerContainer.setVisibility(View.GONE);
            sa2.swipeLayout.setVisibility(View.VISIBLE);
            sa2.swipeLayout.setRefreshing(false);

            history.getActiveSubscription();

            if (history.getActiveSubscription().size() > 0) {
                // With at least one active plan, the upgrade button's Persian label changes to
                // renewing the subscription, and the empty-state text gives way to the list.
                sa2.upgradeButton.setText("تمدید اشتراک");

                sa2.noActiveHistoryText.setVisibility(View.GONE);
                sa2.activeHistoryLayout.setVisibility(View.VISIBLE);

                List<ActiveSubscription> activeList2 = history.getActiveSubscription();

                // The active list uses mode 0 of HomeContentAdapter; this adapter is stored in
                // historyAdapter and shown in activeRecycler.
                HomeContentAdapter adapter = new HomeContentAdapter(0);
                adapter.items = activeList2;
                adapter.context = sa2;
                sa2.historyAdapter = adapter;

                sa2.activeRecycler.setAdapter(sa2.historyAdapter);
            } else {
                sa2.noActiveHistoryText.setVisibility(View.VISIBLE);
                sa2.activeHistoryLayout.setVisibility(View.GONE);
            }

            // Inactive subscriptions card
            if (history.getInactiveSubscription().size() > 0) {
                sa2.noHistoryText.setVisibility(View.GONE);
                sa2.historyLayout.setVisibility(View.VISIBLE);

                List<InactiveSubscription> inactiveList = history.getInactiveSubscription();

                // Inactive plans use mode 4 of the same adapter, stored in activeAdapter and shown
                // in historyRecycler.
                HomeContentAdapter adapter2 = new HomeContentAdapter(4);
                adapter2.items = inactiveList;
                adapter2.context = sa2;
                sa2.activeAdapter = adapter2;

                sa2.historyRecycler.setAdapter(sa2.activeAdapter);
            } else {
                sa2.noHistoryText.setVisibility(View.VISIBLE);
                sa2.historyLayout.setVisibility(View.GONE);
            }

            // The progress bar is hidden only after both lists are set up.
            sa2.progressBar.setVisibility(View.GONE);
        } else {
            // Wrapping the response in an HttpException sends a non-200 status through the same
            // error path as a network failure, including the stack trace log and the toast.
            onFailure(call, new HttpException(response));
        }
    }
}
