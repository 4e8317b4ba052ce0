/*
 * Shows a paged list of blog entries whose first page is requested the first time the fragment
 * becomes visible. Each Retrofit result goes to a BlogLoadCallback that appends entries to the
 * shared blogs list, which the adapter reads by reference. A PagingScrollListener holding this
 * fragment drives later pages. Pull-to-refresh resets page to 1, clears the list and reloads.
 * page, loading and endReached are the state these classes share through public fields.
 * onViewCreated must have run before any callback arrives, because the callbacks touch the views
 * it looks up.
 */
package app.genre;

import app.adapters.BlogVideoAdapter;
import app.listeners.PagingScrollListener;
import app.util.UiUtils;
import app.webui.GridSpacingItemDecoration;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import films.serfil.appx.MainActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.home_content.Blog;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.TvSeriesApi;

import java.util.ArrayList;

public class BlogListFragment extends Fragment {

    public BlogVideoAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The adapter holds this same instance, so it is cleared and appended in place and never
     * replaced.
     */
    public final ArrayList<Blog> blogs = new ArrayList<>();

    public SwipeRefreshLayout swipeRefresh;

    public RelativeLayout emptyLayout;

    public ProgressBar loadingProgress, itemProgressBar;

    public TextView emptyText;

    /**
     * Both flags are written by BlogLoadCallback: endReached becomes true when a page returns
     * fewer than 15 items, and refresh and onViewCreated reset it.
     */
    public boolean loading = false, endReached = false;

    /**
     * Page 1 is treated specially by the callback: only then are the empty layout and the list's
     * entry animation shown.
     */
    public int page = 1;

    /**
     * Set on the first visible call and never cleared, so the first page is requested at most once
     * this way; after that only refresh reloads.
     */
    public boolean started = false;

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // load the first page only the first time the fragment becomes visible
        if (visible && !this.started) {
            this.started = true;
            // Without an active connected network, the no-internet message is shown instead of a
            // request. Because started is already true, becoming visible again does not retry.
            NetworkInfo networkInfo = ((ConnectivityManager)this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                this.loadPage(this.page);
            } else {
                this.emptyText.setText(this.getResources().getString(R.string.no_internet));
                this.emptyLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    public final void loadPage(int page) {
        // The call is asynchronous; a new BlogLoadCallback handles each result and appends it to
        // the list.
        RetrofitClient.getRetrofitInstance().create(TvSeriesApi.class).getBlog("YOUR_API_KEY", page).enqueue(new BlogLoadCallback(this));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        MainActivity mainActivity = (MainActivity) getActivity();

        final View rootView;


        rootView = inflater.inflate(R.layout.fragment_list_dark, null);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Reset on every view creation, so a recreated view can page again even if the end had
        // been reached.
        endReached = false;

        loadingProgress = view.findViewById(R.id.loading_progress);
        // Once started, the first page is not requested again, so a view made again shows the
        // list already held instead of waiting for it.
        loadingProgress.setVisibility(started ? View.GONE : View.VISIBLE);
        itemProgressBar = view.findViewById(R.id.item_progress_bar);

        swipeRefresh = view.findViewById(R.id.swipe_layout);
        emptyLayout = view.findViewById(R.id.coordinator_lyt);
        emptyText = view.findViewById(R.id.tv_noitem);


        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(started ? View.VISIBLE : View.GONE);
        // Landscape gets two columns; portrait gets one.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(this.getContext(), 2);
            recyclerView.setLayoutManager(mLayoutManager);
            // Two columns in landscape and one in portrait, both with zero spacing.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, UiUtils.dpToPx(this.getActivity(), 0)));
        } else {
            GridLayoutManager mLayoutManager2 = new GridLayoutManager(this.getContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager2);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, UiUtils.dpToPx(this.getActivity(), 0)));
        }

        recyclerView.setHasFixedSize(true);

        recyclerView.setNestedScrollingEnabled(false);

        BlogVideoAdapter blogAdapter = new BlogVideoAdapter(0);
        blogAdapter.items = new ArrayList<>();
        new ArrayList<>();
        // The adapter's items end up as the blogs list itself, so items the callbacks add appear
        // after notifyDataSetChanged, and the two lists assigned just before are discarded.
        blogAdapter.items = blogs;
        adapter = blogAdapter;

        recyclerView.setAdapter(blogAdapter);

        // The scroll listener gets this fragment, so it can read and change page, loading and
        // endReached.
        recyclerView.addOnScrollListener(new PagingScrollListener(4, this));

        // A separate BlogLoadCallback instance handles pull-to-refresh through its onRefresh.
        swipeRefresh.setOnRefreshListener(new BlogLoadCallback(this));
    }

}
