/*
 * Serves as both pull-to-refresh listener and Retrofit callback for BlogListFragment, writing
 * straight into its public fields and views. A refresh empties the list, resets page to 1 and,
 * when a network is connected, requests the first page again. Every result stops the progress
 * indicators and the refresh spinner. The empty layout is shown only when page 1 fails or comes
 * back empty.
 */
package app.genre;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import films.serfil.appx.R;
import films.serfil.appx.models.home_content.Blog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlogLoadCallback implements SwipeRefreshLayout.OnRefreshListener, Callback {
   public final BlogListFragment fragment;

   public BlogLoadCallback(BlogListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefresh() {
      fragment.page = 1;
      fragment.emptyLayout.setVisibility(View.GONE);
      fragment.blogs.clear();
      fragment.recyclerView.removeAllViews();
      fragment.recyclerView.clearAnimation();
      fragment.recyclerView.setVisibility(View.GONE);
      // The adapter is notified right after the clear, so it does not keep rows for entries that
      // no longer exist.
      fragment.adapter.notifyDataSetChanged();

      NetworkInfo networkInfo = ((ConnectivityManager)fragment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isConnected()) {
         fragment.endReached = false;
         fragment.loadPage(fragment.page);
      } else {
         fragment.emptyText.setText(fragment.getResources().getString(R.string.no_internet));
         // No request is made here, so no callback will stop the spinner; it has to be stopped in
         // this branch.
         fragment.swipeRefresh.setRefreshing(false);
         fragment.emptyLayout.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onFailure(Call call, Throwable error) {
      // Clearing loading lets a new page request start, and all three indicators are stopped so
      // none keeps spinning after the failure.
      fragment.loading = false;
      fragment.itemProgressBar.setVisibility(View.GONE);
      fragment.loadingProgress.setVisibility(View.GONE);
      fragment.swipeRefresh.setRefreshing(false);
      // A failure on a later page leaves the entries already shown; only an empty first page shows
      // the empty layout.
      if (fragment.page == 1) {
         fragment.emptyLayout.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onResponse(Call call, Response response) {
      if (response.code() == 200) {
         fragment.loading = false;
         fragment.itemProgressBar.setVisibility(View.GONE);
         fragment.loadingProgress.setVisibility(View.GONE);
         fragment.swipeRefresh.setRefreshing(false);
         // a page shorter than 15 items is the last one
         if (((List)response.body()).size() < 15) {
            fragment.endReached = true;
         }

         // Example: page 1 with 0 items shows the empty layout, while page 3 with 0 items hides it
         // and has already set endReached.
         if (((List)response.body()).size() != 0 || fragment.page != 1) {
            fragment.emptyLayout.setVisibility(View.GONE);
         }

         if (((List)response.body()).size() == 0 && fragment.page == 1) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
         }

         // Items are appended, never replaced, so page 1 relies on a refresh clearing the list.
         for(int i = 0; i < ((List)response.body()).size(); ++i) {
            fragment.blogs.add((Blog)((List)response.body()).get(i));
         }

         fragment.adapter.notifyDataSetChanged();
         // Only the first page reveals the list and runs its entry animation; later pages appear
         // through the adapter notification alone.
         if (fragment.page == 1) {
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.recyclerView.startLayoutAnimation();
         }
      } else {
         // A non-200 status is handled like a network failure.
         fragment.loading = false;
         fragment.itemProgressBar.setVisibility(View.GONE);
         fragment.loadingProgress.setVisibility(View.GONE);
         fragment.swipeRefresh.setRefreshing(false);
         if (fragment.page == 1) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
         }
      }

   }
}
