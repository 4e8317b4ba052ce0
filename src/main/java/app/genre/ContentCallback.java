/*
 * Handles the home screen's Retrofit responses and its pull-to-refresh gesture, writing results
 * straight into the HomeFragment's lists, adapters, views and flags. The mode fixed at
 * construction picks one branch in both onResponse and onFailure. Those branches cover
 * notification slides, the home content, a first search page and later search pages. The
 * home-content branch only appends to the genre, country, trailer and featured lists. onRefresh
 * therefore clears them before asking the fragment to reload, and the search branches use
 * isLoading and isLastPage to tell the fragment when paging may continue or has ended.
 */
package app.genre;

import app.listeners.AnimatorActionListener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ItemListAdapter;

import com.orhanobut.hawk.Hawk;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.GenreModel;
import films.serfil.appx.models.home_content.AllCountry;
import films.serfil.appx.models.home_content.AllGenre;
import films.serfil.appx.models.home_content.FeaturesGenreAndMovie;
import films.serfil.appx.models.home_content.HomeContent;
import films.serfil.appx.models.home_content.Slide;
import films.serfil.appx.models.home_content.Slider;
import films.serfil.appx.models.home_content.Video;
import films.serfil.appx.network.model.SearchModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One callback serves four requests, chosen by mode: 0 for notification slides, 1 for home
 * content, 2 for a first search page, and other values for a further search page. onRefresh clears
 * all home data and reloads it.
 */
public final class ContentCallback implements Callback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch in onFailure and onResponse and never changes, so one instance serves a
     * single kind of request.
     */
    public final int mode;
    /**
     * Every branch reads and writes this fragment's fields directly, so it must still have its
     * views when a response arrives.
     */
    public final HomeFragment fragment;

    public ContentCallback(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    private final void ignoreFailure(Call call, Throwable t) {
    }

    @Override
    public void onRefresh() {
        // Emptying the lists before the reload is required because the home-content branch appends
        // without clearing, so without this a refresh would show every genre, country, trailer and
        // featured row twice.
        fragment.genreRecyclerView.removeAllViews();
        fragment.countryRecyclerView.removeAllViews();
        fragment.countryList.clear();
        fragment.genreList.clear();
        fragment.movieList.clear();

        fragment.featuredRecyclerView.removeAllViews();
        // trailerList is reached through the class, so it is static and shared by all HomeFragment
        // instances; clearing it here empties it for all of them.
        HomeFragment.trailerList.clear();
        fragment.tvSeriesList.clear();
        fragment.sliderList.clear();
        fragment.featuredGenreList.clear();
        // getContext() is dereferenced at once, so the fragment must be attached when the refresh
        // gesture fires.
        ConnectivityManager connMgr = (ConnectivityManager) fragment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Only a connected network starts a request; offline, no call is made and the no-internet
        // text, empty state and loading fade are applied here instead.
        if (networkInfo != null && networkInfo.isConnected()) {
            fragment.loadHomeContent();
        } else {
            fragment.noInternetText.setText(fragment.getResources().getString(R.string.no_internet));
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.emptyStateLayout.setVisibility(View.VISIBLE);
            fragment.contentLayout.setVisibility(View.GONE);
            // Unlike the home-content success path, which hands the fragment to
            // AnimatorActionListener, this passes the callback itself with code 13.
            fragment.loadingView.animate().alpha(0.0f).setDuration(600).setListener(new AnimatorActionListener(13, this));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Failure branches mirror the modes of onResponse.
        switch (mode) {
            case 0:
                // A failed slide request is ignored, leaving the badge as it was.
                break;
            case 1:
                // A failed home load shows the empty state. HideLoadingListener hides the loading
                // view once its 600 ms fade ends.
                HomeFragment fm = fragment;
                fm.swipeRefreshLayout.setRefreshing(false);
                fm.loadingView.animate().alpha(0.0f).setDuration(600).setListener(
                        new HideLoadingListener(this, 1)
                );
                fm.contentLayout.setVisibility(View.GONE);
                fm.emptyStateLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Both search modes fail the same way: isLoading is cleared and the progress bar
                // hidden, but the results list is kept and isLastPage is not set, so a failure
                // does not end paging.
                HomeFragment page = fragment;
                page.isLoading = false;
                page.progressBar.setVisibility(View.GONE);
                t.printStackTrace();
                break;
            default:
                HomeFragment searchMovieTv = fragment;
                searchMovieTv.isLoading = false;
                searchMovieTv.progressBar.setVisibility(View.GONE);
                t.printStackTrace();
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Each branch checks the status code itself; only 200 counts as success.
        switch (mode) {
            case 0:
                // A 200 response with a body is assumed to carry a slider. The badge is touched
                // only when there is at least one slide.
                if (response.code() == 200 && response.body() != null && ((HomeContent) response.body()).getSlider().getSlideArrayList().size() > 0) {
                    // The unseen count starts at the slide total and drops by one for each match
                    // against the watched ids, e.g. slides a, c and d with watched ids a and b
                    // give 3 - 1 = 2 on the badge.
                    fragment.notificationSlides = ((HomeContent) response.body()).getSlider().getSlideArrayList();
                    fragment.unseenCount = fragment.notificationSlides.size();
                    // Hawk.get returns null when the key has never been stored, and then every
                    // slide counts as unseen.
                    List<String> watchedMovie = Hawk.get("notofocation_watch");
                    if (watchedMovie != null) {

                        for (int temp = 0; temp < fragment.notificationSlides.size(); temp++) {

                            // slideId is a fragment field reused as the loop variable, so after
                            // the loop it holds the last slide's id; it must be non-null because
                            // equals is called on it.
                            fragment.slideId = fragment.notificationSlides.get(temp).getId();
                            for (int j = 0; j < watchedMovie.size(); j++) {

                                if (fragment.slideId.equals(watchedMovie.get(j))) {
                                    // An id listed twice in the watched list subtracts twice, so
                                    // the count can reach zero or below.
                                    fragment.unseenCount = fragment.unseenCount - 1;
                                }
                            }
                        }
                        // A count of zero or less leaves the badge's text and visibility as they
                        // were rather than hiding it.
                        if (fragment.unseenCount > 0) {
                            fragment.notificationBadge.setText(String.valueOf(fragment.unseenCount));
                            fragment.notificationBadge.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // With no stored watched list, the badge shows the full slide count.
                        fragment.notificationBadge.setText(String.valueOf(fragment.notificationSlides.size()));
                        fragment.notificationBadge.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                // The steps after the inner if/else run for every 200 response, including a null
                // body.
                if (response.code() == 200) {
                    fragment.homeContent = (HomeContent) response.body();

                    if (fragment.homeContent == null) {
                        // A 200 with no body shows the loading view, but the steps after this
                        // if/else still run and make the swipe layout visible again.
                        fragment.swipeRefreshLayout.setVisibility(View.GONE);
                        fragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.homeContent.setHomeContentId(1);
                        fragment.swipeRefreshLayout.setRefreshing(false);
                        fragment.contentLayout.setVisibility(View.VISIBLE);
                        fragment.emptyStateLayout.setVisibility(View.GONE);
                        Slider slider = fragment.homeContent.getSlider();

                        String sliderType = slider.getSliderType();
                        // A "disable" slider type, in any letter case, only hides the layout; the
                        // adapter is still set and auto-cycling still starts.
                        if (sliderType.equalsIgnoreCase("disable")) {
                            fragment.sliderLayout.setVisibility(View.GONE);
                        }
                        SliderViewAdapter sliderAdapter = new ItemListAdapter(slider.getSlideArrayList());
                        fragment.sliderView.setSliderAdapter(sliderAdapter);
                        // The slider advances every 10 seconds.
                        fragment.sliderView.setScrollTimeInSec(10);
                        SliderView sliderView = fragment.sliderView;
                        sliderView.startAutoCycle();
                        fragment.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation by using IndicatorAnimationType. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE and SWAP!!
                        fragment.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                        sliderAdapter.notifyDataSetChanged();
                        /* genre loading for menu*/
                        for (int j = 0; j < fragment.homeContent.getAllGenre().size(); j++) {
                            AllGenre g = fragment.homeContent.getAllGenre().get(j);
                            CommonModels commonModels = new CommonModels();
                            commonModels.setId(g.getGenreId());
                            commonModels.setTitle(g.getName());
                            commonModels.setImageUrl(g.getImageUrl());
                            commonModels.setBrief(g.getDescription());
                            fragment.genreList.add(commonModels);

                        }
                        /* country loading for menu */
                        for (int j = 0; j < fragment.homeContent.getAllCountry().size(); j++) {
                            AllCountry c = fragment.homeContent.getAllCountry().get(j);
                            CommonModels commonModels = new CommonModels();
                            commonModels.setId(c.getCountryId());
                            commonModels.setTitle(c.getName());
                            commonModels.setImageUrl(c.getImageUrl());
                            // Country entries get the fixed description "country" instead of a
                            // real description.
                            commonModels.setdescription("country");
                            fragment.countryList.add(commonModels);
                        }
                        // Both menu adapters are notified once, after both lists are filled.
                        fragment.genreMenuAdapter.notifyDataSetChanged();
                        fragment.countryMenuAdapter.notifyDataSetChanged();

                        /* trailer loading */
                        for (int j = 0; j < fragment.homeContent.gettrailer().getSlideArrayList().size(); j++) {
                            // Trailer slides reuse CommonModels fields: the action type goes into
                            // videoType, the button text into releaseDate, the action id into
                            // fileSize and the action URL into posterUrl, so readers of
                            // trailerList must read them with this mapping.
                            Slide p = fragment.homeContent.gettrailer().getSlideArrayList().get(j);
                            CommonModels commonModels = new CommonModels();
                            commonModels.setId(p.getId());
                            commonModels.setTitle(p.getTitle());
                            commonModels.setImageUrl(p.getImageLink());
                            commonModels.setdescription(p.getDescription());
                            commonModels.setVideoType(p.getActionType());
                            commonModels.setReleaseDate(p.getActionBtnText());
                            commonModels.setFileSize(p.getActionId());
                            commonModels.setPosterUrl(p.getActionUrl());
                            HomeFragment.trailerList.add(commonModels);
                        }
                        fragment.trailerAdapter.notifyDataSetChanged();

                        /* loading features genre */
                        for (int j = 0; j < fragment.homeContent.getFeaturesGenreAndMovie().size(); j++) {
                            FeaturesGenreAndMovie featuresGenreAndMovie = fragment.homeContent.getFeaturesGenreAndMovie().get(j);
                            GenreModel genreModel = new GenreModel();
                            genreModel.setName(featuresGenreAndMovie.getName());
                            genreModel.setId(featuresGenreAndMovie.getGenreId());
                            genreModel.setimage(featuresGenreAndMovie.getimage_url());
                            genreModel.setdescription(featuresGenreAndMovie.getDescription());
                            ArrayList<CommonModels> movieList = new ArrayList<>();
                            for (int k = 0; k < featuresGenreAndMovie.getVideos().size(); k++) {
                                Video video = featuresGenreAndMovie.getVideos().get(k);
                                CommonModels commonModels = new CommonModels();
                                commonModels.setId(video.getVideosId());
                                commonModels.setTitle(video.getTitle());
                                commonModels.setIsPaid(video.getIsPaid());
                                // Exactly "0" marks a movie; any other value, "1" included,
                                // becomes "tvseries", and a null value would throw here.
                                if (video.getIsTvseries().equals("0")) {
                                    commonModels.setVideoType("movie");
                                } else {
                                    commonModels.setVideoType("tvseries");
                                }

                                commonModels.setReleaseDate(video.getRelease());
                                commonModels.setimdb(video.getimdbrating());
                                commonModels.setslug(video.getSlug());
                                commonModels.setQuality(video.getVideoQuality());
                                commonModels.setImageUrl(video.getThumbnailUrl());
                                commonModels.setPosterUrl(video.getPosterUrl());
                                commonModels.setruntime(video.getRuntime());
                                commonModels.settotal_view(video.gettotal_view());
                                commonModels.setisPersian(video.getisPersian());
                                commonModels.setdescription(video.getDescription());
                                movieList.add(commonModels);

                            }
                            genreModel.setList(movieList);
                            fragment.featuredGenreList.add(genreModel);
                            // The adapter is notified once per genre, inside the loop, so rows
                            // appear as each genre is added.
                            fragment.featuredGenreAdapter.notifyDataSetChanged();
                        }

                        fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
                        // Fades the loading view over 600 ms; AnimatorActionListener receives code
                        // 12 and the fragment.
                        fragment.loadingView.animate().alpha(0.0f).setDuration(600).setListener(new AnimatorActionListener(12, fragment));

                    }

                    // Runs for every 200 response, so the content layout is shown even when the
                    // body was null.
                    fragment.emptyStateLayout.setVisibility(View.GONE);
                    fragment.contentLayout.setVisibility(View.VISIBLE);
                    fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
                    fragment.swipeRefreshLayout.setRefreshing(false);
                } else {
                    // A non-200 status shows the empty state like a failure, but passes code 0 to
                    // HideLoadingListener where a failure passes 1.
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
                    fragment.emptyStateLayout.setVisibility(View.VISIBLE);
                    fragment.contentLayout.setVisibility(View.GONE);
                    fragment.loadingView.animate().alpha(0.0f).setDuration(600).setListener(
                            new HideLoadingListener(this, 0)
                    );

                }
                break;
            case 2:
                HomeFragment searchMovieTv = fragment;
                searchMovieTv.progressBar.setVisibility(View.GONE);
                // The results are cleared before the status is checked, so a non-200 response
                // leaves the list empty, while the adapter is notified only on 200.
                searchMovieTv.searchResultLayout.removeAllViews();
                ArrayList mMovies = searchMovieTv.searchResults;
                mMovies.clear();
                if (response.code() == 200) {
                    // isLoading is cleared for both status outcomes, so the flag never stays set
                    // after a first-page response.
                    searchMovieTv.isLoading = false;
                    SearchModel searchModel = (SearchModel) response.body();
                    if (searchModel != null) {
                        // getMovie() must return a list, since addAll is called on it directly.
                        mMovies.addAll(searchModel.getMovie());
                    }
                    searchMovieTv.searchAdapter.notifyDataSetChanged();

                    // The empty state is shown only when the first page brings no results.
                    if (mMovies.size() == 0) {
                        searchMovieTv.emptyStateLayout.setVisibility(View.VISIBLE);

                    } else {
                        searchMovieTv.emptyStateLayout.setVisibility(View.GONE);
                    }

                } else {
                    searchMovieTv.isLoading = false;
                }

                break;
            default:
                HomeFragment page = fragment;
                // Later pages append to the list the first page built; nothing is cleared.
                ArrayList mMoviesPage = page.searchResults;
                page.progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    page.isLoading = false;
                    SearchModel searchModel = (SearchModel) response.body();
                    // A null body adds nothing, as an empty page does, and ends the paging.
                    if (searchModel == null || searchModel.getMovie().size() == 0) {
                        // Once set, this marks the end of paging for the current search.
                        page.isLastPage = true;
                    }
                    if (searchModel != null) {
                        mMoviesPage.addAll(searchModel.getMovie());
                    }
                    page.searchAdapter.notifyDataSetChanged();
                    // The empty state checks the whole list, not this page, e.g. 20 earlier
                    // results followed by an empty page leave size 20, so the results stay visible
                    // while isLastPage becomes true.
                    if (mMoviesPage.size() == 0) {
                        page.emptyStateLayout.setVisibility(View.VISIBLE);
                    } else {
                        page.emptyStateLayout.setVisibility(View.GONE);
                    }

                } else {
                    // Clearing isLoading on a non-200 status keeps the flag from staying set after
                    // a failed page.
                    page.isLoading = false;
                }
                break;
        }
    }
}
