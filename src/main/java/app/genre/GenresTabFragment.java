/*
 * Runs a two-section genre screen inside MainActivity. onCreateView captures the host;
 * onViewCreated wires both grids, their adapters, the section click listeners and the refresh
 * listeners; setUserVisibleHint triggers the first network load. Each grid's adapter holds one of
 * the fragment's own final lists, so loaded rows reach the screen by filling those lists. The
 * helper objects TabClickListener, CategoryLoadCallback, RefreshTask and PagingScrollListener all
 * receive this fragment, and the genre and collection sides are told apart by 0 and 1.
 */
package app.genre;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.GenreAdapter;
import app.adapters.PosterCardAdapter;

import com.orhanobut.hawk.Hawk;

import films.serfil.appx.MainActivity;
import films.serfil.appx.R;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.CountryApi;
import films.serfil.appx.network.apis.GenreApi;

import java.util.ArrayList;

/**
 * Shows genres and collections as two grids, each with its own swipe-to-refresh. Both fetches
 * start together the first time the fragment becomes visible.
 */
public class GenresTabFragment extends Fragment {

    /**
     * The empty and error state container. It is made visible together with noItemText when
     * nothing can be shown.
     */
    public RelativeLayout coordinatorLayout;
    public ProgressBar progressBar;
    public TextView noItemText;
    /**
     * Final and passed to the collections adapter by reference, so it must be filled in place,
     * never replaced.
     */
    public final ArrayList collections = new ArrayList<>();

    public RecyclerView collectionRecycler;
    public PosterCardAdapter collectionAdapter;
    public SwipeRefreshLayout collectionRefresh;

    /**
     * The same arrangement for the genre grid: GenreAdapter holds this exact list.
     */
    public final ArrayList genres = new ArrayList<>();

    public RecyclerView genreRecycler;

    public GenreAdapter genreAdapter;
    public SwipeRefreshLayout genreRefresh;

    public int currentPage = 0;

    public boolean hasMorePages = true;

    /**
     * Set in onCreateView. GenreAdapter is given this activity instead of getContext().
     */
    public MainActivity mainActivity;
    public TextView genreTab;
    public TextView collectionTab;
    public LinearLayout playMovieSeriesSection;
    public LinearLayout actorsCastSection;
    public LinearLayout genreSection;
    public LinearLayout collectionSection;

    /**
     * Guards the first load so it runs once per instance, not every time visibility turns true
     * again.
     */
    public boolean isLoaded = false;

    /**
     * Hide/show-on-scroll state that PagingScrollListener type 5 keeps for this fragment.
     */
    public int scrolledDistance;
    public boolean controlsVisible;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isLoaded is set before the connectivity check. A first visible call without network
        // shows the message, and later visible calls do not retry the load.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            // Check network connectivity
            ConnectivityManager connMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            // getActiveNetworkInfo returns null when no network is active, so null is treated as
            // offline.
            if (networkInfo != null && networkInfo.isConnected()) {
                loadGenres();
                // Both requests show the same progressBar. The two callbacks differ only by their
                // int, 0 for genres and 1 for collections.
                loadCollections();
            } else {
                // The offline branch writes to noItemText and coordinatorLayout, which are only
                // assigned in onViewCreated, so it relies on the view already existing.
                noItemText.setText((CharSequence) Hawk.get("no_internet"));
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the shared progress bar and asks for all collections. The reply goes to
     * CategoryLoadCallback in mode 1.
     */
    public final void loadCollections() {
        progressBar.setVisibility(View.VISIBLE);
        CountryApi countryApi = RetrofitClient.getRetrofitInstance().create(CountryApi.class);
        countryApi.getAllCollections("YOUR_API_KEY").enqueue(new CategoryLoadCallback(this, 1));
    }

    /**
     * The same pattern for genres, with mode 0. Each call creates a fresh API proxy from the
     * shared Retrofit instance.
     */
    public final void loadGenres() {
        progressBar.setVisibility(View.VISIBLE);
        GenreApi genreApi = RetrofitClient.getRetrofitInstance().create(GenreApi.class);
        genreApi.getGenre("YOUR_API_KEY").enqueue(new CategoryLoadCallback(this,0));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is cast to MainActivity, so hosting this fragment in any other activity throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.genre_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // The title comes from Hawk's key-value store under "genre" rather than from string
        // resources. The no-item and no-internet messages use the same lookup style.
        requireActivity().setTitle((CharSequence) Hawk.get("genre"));

        collectionRefresh = view.findViewById(R.id.swipe_layout_collection);
        collectionRecycler = view.findViewById(R.id.recyclerView_collection);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);

        genreRefresh = view.findViewById(R.id.swipe_layout);
        genreRecycler = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.item_progress_bar);
        genreSection = view.findViewById(R.id.genre_section);
        collectionSection = view.findViewById(R.id.collection_section);

        genreTab = view.findViewById(R.id.tab1);
        collectionTab = view.findViewById(R.id.tab2);

        playMovieSeriesSection = view.findViewById(R.id.play_movie_series);
        actorsCastSection = view.findViewById(R.id.actors_cast);

        // Both section listeners share one class and differ only by mode: 0 here, and 1 for
        // actorsCastSection below.
        playMovieSeriesSection.setOnClickListener(new TabClickListener(this, 0));

        // Landscape uses three columns and portrait two. The first argument of
        // GridSpacingItemDecoration is kept equal to the column count so spacing matches the grid.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            collectionRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
            collectionRecycler.addItemDecoration(new GridSpacingItemDecoration(3, UiUtils.dpToPx(getContext(), 2)));
        } else {
            collectionRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            collectionRecycler.addItemDecoration(new GridSpacingItemDecoration(2, UiUtils.dpToPx(getContext(), 2)));
        }

        // setHasFixedSize tells RecyclerView that content changes do not alter its size. With
        // nested scrolling off, the grid does not drive an enclosing scrolling parent.
        collectionRecycler.setHasFixedSize(true);
        collectionRecycler.setNestedScrollingEnabled(false);
        collectionAdapter = new PosterCardAdapter(getContext(), collections,"");
        collectionRecycler.setAdapter(collectionAdapter);

        actorsCastSection.setOnClickListener(new TabClickListener(this, 1));

        // noItemText starts with the "no_item_found" text. The offline path in setUserVisibleHint
        // overwrites it later.
        noItemText = view.findViewById(R.id.tv_noitem);
        noItemText.setText((CharSequence) Hawk.get("no_item_found"));

        // The genre grid uses wider spacing than collections: 10 in landscape and 8 in portrait,
        // against 2.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            genreRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
            genreRecycler.addItemDecoration(new GridSpacingItemDecoration(3, UiUtils.dpToPx(getContext(), 10)));
        } else {
            genreRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            genreRecycler.addItemDecoration(new GridSpacingItemDecoration(2, UiUtils.dpToPx(getContext(), 8)));
        }

        genreRecycler.setHasFixedSize(true);
        genreRecycler.setNestedScrollingEnabled(false);
        // Unlike the collection adapter, GenreAdapter is built with the MainActivity and the
        // "genre" label.
        genreAdapter = new GenreAdapter(mainActivity, genres, "genre");
        genreRecycler.setAdapter(genreAdapter);

        // Only the genre grid is watched for scrolling; the collection grid has no scroll
        // listener.
        genreRecycler.addOnScrollListener(new PagingScrollListener(5, this));

        // Refresh modes follow the same numbering as the load callbacks: 0 for genres, 1 for
        // collections.
        genreRefresh.setOnRefreshListener(new RefreshTask(this, 0));

        // Each swipe layout refreshes only its own grid, through RefreshTask with this fragment.
        collectionRefresh.setOnRefreshListener(new RefreshTask(this, 1));
    }
}
