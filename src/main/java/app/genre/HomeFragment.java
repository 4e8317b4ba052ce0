/*
 * Builds the home screen from fragment_home: it finds the views, wires each RecyclerView to an
 * adapter over a final list field, attaches click and editor listeners, then queues network
 * requests whose responses arrive in ContentCallback. The fragment's public fields are the state
 * that ContentCallback and HomeActionClickListener read and change, so their names and types tie
 * those classes together. Search paging runs on page, isLoading and isLastPage, which
 * onEditorAction resets. onCreateView must run before any listener fires, because every view field
 * starts out null.
 */
package app.genre;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.GenreAdapter;
import app.adapters.HomeContentAdapter;
import app.adapters.MixedListAdapter;
import app.adapters.PosterCardAdapter;
import app.listeners.PagingScrollListener;
import app.listeners.PosterListAdapter;

import com.smarteist.autoimageslider.SliderView;

import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.home_content.HomeContent;
import films.serfil.appx.models.home_content.Slide;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.HomeContentApi;
import films.serfil.appx.network.apis.SearchApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: slider, genre and country menus, trailers, the featured genre rows, the
 * notification badge and the movie search. ContentCallback fills it (mode 0 notification slides,
 * 1 home content, 2 the first search page, 3 further pages) and refreshes it; the buttons go through
 * HomeActionClickListener. The trailers stay in the static trailerList, which TrailerActivity pages
 * through.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Static, so one list is shared by every instance and outlives the fragment; onCreateView
     * clears it before loading only when online.
     */
    public static ArrayList<CommonModels> trailerList = new ArrayList<>();

    /**
     * Raw, final lists created once per fragment; several are handed to the adapters built in
     * onCreateView as these same objects.
     */
    public final ArrayList genreList = new ArrayList<>();
    public final ArrayList countryList = new ArrayList<>();
    public final ArrayList movieList = new ArrayList<>();
    public final ArrayList tvSeriesList = new ArrayList<>();
    public final ArrayList sliderList = new ArrayList<>();
    public final ArrayList featuredGenreList = new ArrayList<>();
    public final ArrayList searchResults = new ArrayList<>();
    public List<Slide> notificationSlides;
    public HomeContent homeContent;
    public int unseenCount;
    public String slideId;

    public RecyclerView genreRecyclerView, countryRecyclerView, trailerRecyclerView, featuredRecyclerView, searchResultLayout;
    public RecyclerView.Adapter genreMenuAdapter, countryMenuAdapter, trailerAdapter, featuredGenreAdapter, searchAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View loadingView, shimmerLayout, emptyStateLayout, contentLayout, homeContainer, sliderLayout, searchLayout, updateLayout;
    public TextView noInternetText, notificationBadge;
    public SliderView sliderView;
    public EditText searchInput, searchField;
    public ProgressBar progressBar;

    /**
     * Search paging state: onEditorAction sets page 1, not last, and loading before each new
     * query.
     */
    public boolean isLoading;
    public boolean isLastPage;
    public int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        Context context = getContext();
        // The loading placeholder fades out once content arrives; both names refer to it.
        loadingView = view.findViewById(R.id.shimmer);
        shimmerLayout = loadingView;
        emptyStateLayout = view.findViewById(R.id.coordinator_lyt);
        noInternetText = view.findViewById(R.id.tv_noitem);
        swipeRefreshLayout = view.findViewById(R.id.swipe_layout);
        contentLayout = view.findViewById(R.id.scrollView);
        homeContainer = view.findViewById(R.id.home_container);
        sliderLayout = view.findViewById(R.id.slider_layout);
        sliderView = view.findViewById(R.id.imageSlider);
        updateLayout = view.findViewById(R.id.update_layout);
        notificationBadge = view.findViewById(R.id.notif_badge);
        searchLayout = view.findViewById(R.id.search_layout);
        searchInput = view.findViewById(R.id.search_edit);
        // searchField is the same EditText as searchInput: onEditorAction reads the query through
        // searchField, while the close action clears it through searchInput.
        searchField = searchInput;
        progressBar = view.findViewById(R.id.item_progress_bar);

        genreRecyclerView = view.findViewById(R.id.genre_rv);
        genreRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        genreMenuAdapter = new GenreAdapter(context, genreList, "home");
        genreRecyclerView.setAdapter(genreMenuAdapter);

        countryRecyclerView = view.findViewById(R.id.country_rv);
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        countryMenuAdapter = new PosterCardAdapter(context, countryList, "home");
        countryRecyclerView.setAdapter(countryMenuAdapter);

        trailerRecyclerView = view.findViewById(R.id.trailer_rv);
        trailerRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        trailerAdapter = new MixedListAdapter((AppCompatActivity) getActivity(), trailerList, "home");
        trailerRecyclerView.setAdapter(trailerAdapter);

        featuredRecyclerView = view.findViewById(R.id.recyclerView_by_genre);
        featuredRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        featuredRecyclerView.setNestedScrollingEnabled(false);
        featuredGenreAdapter = new HomeContentAdapter(context, featuredGenreList);
        featuredRecyclerView.setAdapter(featuredGenreAdapter);

        searchResultLayout = view.findViewById(R.id.search_rv);
        // Search results show in a three-column grid.
        searchResultLayout.setLayoutManager(new GridLayoutManager(context, 3));
        PosterListAdapter resultAdapter = new PosterListAdapter(2);
        // The adapter's public fields are filled after construction and before setAdapter, so it
        // holds its list, context and fragment before the RecyclerView binds any row.
        resultAdapter.items = searchResults;
        resultAdapter.dataSource = context;
        resultAdapter.watchList = new ArrayList();
        resultAdapter.layoutMode = this;
        searchAdapter = resultAdapter;
        searchResultLayout.setAdapter(searchAdapter);
        searchResultLayout.addOnScrollListener(new PagingScrollListener(6, this));

        // These numbers select the branch in HomeActionClickListener; close_search passes 5, which
        // has no case of its own and lands in the default.
        view.findViewById(R.id.notif_iv).setOnClickListener(new HomeActionClickListener(this, 0));
        updateLayout.setOnClickListener(new HomeActionClickListener(this, 1));
        view.findViewById(R.id.more_country).setOnClickListener(new HomeActionClickListener(this, 2));
        view.findViewById(R.id.more_trailer).setOnClickListener(new HomeActionClickListener(this, 3));
        view.findViewById(R.id.more_collection).setOnClickListener(new HomeActionClickListener(this, 4));
        view.findViewById(R.id.close_search).setOnClickListener(new HomeActionClickListener(this, 5));
        // The search icon is handled by this fragment's own onClick, and the keyboard action by
        // onEditorAction.
        view.findViewById(R.id.search_iv).setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);

        // The update banner shows when the server's VERSION_CODE is above the installed one.
        SharedPreferences prefs = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        String lastCode = prefs.getString("VERSION_CODE", "");
        // Falls back to 1 if the package lookup fails, so any stored code above 1 still shows the
        // banner.
        int currentCode = 1;
        try {
            currentCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: a stored "12" with installed code 10 shows the banner; "10" or an empty string
        // leaves the banner's visibility untouched.
        if (lastCode != null && !lastCode.isEmpty() && Integer.parseInt(lastCode) > currentCode) {
            updateLayout.setVisibility(View.VISIBLE);
        }

        // Swipe-to-refresh uses a ContentCallback in mode 1, the same mode that receives the home
        // content response.
        ContentCallback refresh = new ContentCallback(this, 1);
        swipeRefreshLayout.setOnRefreshListener(refresh);
        RetrofitClient.getRetrofitInstance().create(HomeContentApi.class)
                .getnotifContent("YOUR_API_KEY").enqueue(new ContentCallback(this, 0));
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        if (network != null && network.isConnected()) {
            // trailerList is static, so a screen built again starts it afresh, as onRefresh does.
            trailerList.clear();
            loadHomeContent();
        } else {
            // Offline, the home content request is never queued; the empty state replaces the
            // content and the loading view is hidden at once instead of fading.
            noInternetText.setText(getString(R.string.no_internet));
            emptyStateLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Queues the home content request, answered in a ContentCallback in mode 1; onCreateView calls
     * it only when a network is connected.
     */
    public void loadHomeContent() {
        RetrofitClient.getRetrofitInstance().create(HomeContentApi.class)
                .getHomeContentInternational("YOUR_API_KEY").enqueue(new ContentCallback(this, 1));
    }

    /** The search icon swaps the home rows for the search bar. */
    @Override
    public void onClick(View view) {
        homeContainer.setVisibility(View.GONE);
        sliderView.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        // Only the search bar is shown here; the result grid becomes visible once a search action
        // is sent.
        searchInput.requestFocus();
    }

    /** The keyboard's search action asks for the first page of results. */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returning false for other actions leaves them to the keyboard's default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // A new query always restarts at page 1 and clears isLastPage; isLoading stays true, since
        // this method never clears it.
        page = 1;
        isLastPage = false;
        isLoading = true;
        // Progress and the result grid are shown before the response arrives.
        progressBar.setVisibility(View.VISIBLE);
        searchResultLayout.setVisibility(View.VISIBLE);
        RetrofitClient.getRetrofitInstance().create(SearchApi.class)
                .getSearchData("YOUR_API_KEY", searchField.getText().toString(), page, "movie", 2040, 1900, 0, 0, 0, 10, 0)
                .enqueue(new ContentCallback(this, 2));
        return true;
    }
}
