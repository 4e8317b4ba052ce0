/*
 * Reloads the international home screen on pull-to-refresh and fills the activity's slider and
 * featured genre rows from the home content response. onRefresh clears the activity's lists. When
 * a network is connected, it enqueues the request with a fresh loader for the same activity as the
 * Retrofit callback; without a network it shows the no-internet message at once. onResponse and
 * onFailure then switch the activity between the content scroll view, the shimmer and the error
 * coordinator layout, and stop the refresh spinner on every path. All state lives on the activity;
 * the loader holds only that reference.
 */
package app.listeners;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;

import com.smarteist.autoimageslider.SliderView;

import films.serfil.appx.HomeActivityInternational;
import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.GenreModel;
import films.serfil.appx.models.home_content.AllGenre;
import films.serfil.appx.models.home_content.FeaturesGenreAndMovie;
import films.serfil.appx.models.home_content.HomeContent;
import films.serfil.appx.models.home_content.Slider;
import films.serfil.appx.models.home_content.Video;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.HomeContentApi;

import app.adapters.ItemListAdapter;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

import java.util.ArrayList;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.smarteist.autoimageslider.SliderAnimations;

public final class HomeContentLoader implements SwipeRefreshLayout.OnRefreshListener, Callback {
    public final HomeActivityInternational activity;

    public HomeContentLoader(HomeActivityInternational homeActivityInternational) {
        this.activity = homeActivityInternational;
    }

    @Override
    public void onRefresh() {
        HomeActivityInternational homeActivityInternational = this.activity;
        // Clearing before the request means a failed or offline refresh leaves the rows empty
        // rather than showing stale items.
        homeActivityInternational.recyclerView.removeAllViews();
        homeActivityInternational.seriesList.clear();
        homeActivityInternational.actorList.clear();
        homeActivityInternational.movieList.clear();
        homeActivityInternational.genreItems.clear();
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. getActiveNetworkInfo
        // returns null when there is no default network, and the next check treats that like a
        // disconnected network.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)homeActivityInternational.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // The callback is a new loader over the same activity, so its onResponse or onFailure
            // updates the same views this method just cleared.
            RetrofitClient.getRetrofitInstance().create(HomeContentApi.class).getHomeContentInternational("YOUR_API_KEY").enqueue(new HomeContentLoader(homeActivityInternational));
            return;
        }
        // On the offline path the spinner is stopped here, because no callback will run to stop
        // it.
        homeActivityInternational.noItemText.setText(homeActivityInternational.getString(R.string.no_internet));
        homeActivityInternational.swipeRefresh.setRefreshing(false);
        homeActivityInternational.coordinatorLayout.setVisibility(View.VISIBLE);
        homeActivityInternational.scrollView.setVisibility(View.GONE);
        homeActivityInternational.shimmerLayout.animate().alpha(0.0f).setDuration(600L).setListener(new AnimatorActionListener(3, this));
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        HomeActivityInternational homeActivityInternational = this.activity;
        // A network or parsing failure hides the content and shows the error layout, like a
        // non-200 reply, but passes a different listener code for the shimmer fade.
        homeActivityInternational.swipeRefresh.setRefreshing(false);
        homeActivityInternational.shimmerLayout.animate().alpha(0.0f).setDuration(600L).setListener(new VisibilityAnimatorListener(this, 1));
        homeActivityInternational.scrollView.setVisibility(View.GONE);
        homeActivityInternational.coordinatorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();
        HomeActivityInternational homeActivityInternational = this.activity;
        // Only HTTP 200 counts as success; any other code, e.g. 404 or 500, falls through to the
        // error layout at the end of the method.
        if (code == 200) {
            homeActivityInternational.homeContent = (HomeContent)response.body();
            if (homeActivityInternational.homeContent != null) {
                // The id is set to 1 on every successful load.
                homeActivityInternational.homeContent.setHomeContentId(1);
            }
            // A 200 reply with an empty body hides swipeRefresh and shows the shimmer. The steps
            // after this if/else then show swipeRefresh and the scroll view again, so the empty
            // screen ends with the scroll view visible and the spinner stopped.
            if (homeActivityInternational.homeContent == null) {
                homeActivityInternational.swipeRefresh.setVisibility(View.GONE);
                homeActivityInternational.shimmerLayout.setVisibility(View.VISIBLE);
            } else {
                homeActivityInternational.swipeRefresh.setRefreshing(false);
                homeActivityInternational.scrollView.setVisibility(View.VISIBLE);
                homeActivityInternational.coordinatorLayout.setVisibility(View.GONE);
                Slider slider = homeActivityInternational.homeContent.getSlider();
                // A "disable" slider type, in any letter case, only hides the slider layout; the
                // adapter and auto-cycle are still set up below.
                if (slider.getSliderType().equalsIgnoreCase("disable")) {
                    homeActivityInternational.sliderLayout.setVisibility(View.GONE);
                }
                // The slide list goes straight into a new ItemListAdapter on each load, replacing
                // any earlier adapter on the slider.
                SliderViewAdapter sliderAdapter = new ItemListAdapter(slider.getSlideArrayList());
                homeActivityInternational.imageSlider.setSliderAdapter(sliderAdapter);
                // Each slide stays for 10 seconds before the slider moves on.
                homeActivityInternational.imageSlider.setScrollTimeInSec(10);
                SliderView sliderView = homeActivityInternational.imageSlider;
                // Restart the slider's auto-scroll timer
                sliderView.startAutoCycle();
                homeActivityInternational.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
                homeActivityInternational.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                sliderAdapter.notifyDataSetChanged();
                int genreIndex = 0;
                do {
                    if (genreIndex >= homeActivityInternational.homeContent.getAllGenre().size()) break;

                    final AllGenre genre = (AllGenre)homeActivityInternational.homeContent.getAllGenre().get(genreIndex);
                    CommonModels genreItem = new CommonModels();
                    genreItem.setId(genre.getGenreId());
                    genreItem.setTitle(genre.getName());
                    genreItem.setImageUrl(genre.getImageUrl());
                    genreItem.setBrief(genre.getDescription());
                    ++genreIndex;
                } while (true);
                int featureIndex = 0;
                // Each featured genre becomes one GenreModel that holds its videos as
                // CommonModels, appended to genreItems in response order.
                do {
                    if (featureIndex >= homeActivityInternational.homeContent.getFeaturesGenreAndMovie().size()) break;
                    final FeaturesGenreAndMovie featuresGenreAndMovie = (FeaturesGenreAndMovie)homeActivityInternational.homeContent.getFeaturesGenreAndMovie().get(featureIndex);
                    final GenreModel genreModel = new GenreModel();
                    genreModel.setName(featuresGenreAndMovie.getName());
                    genreModel.setId(featuresGenreAndMovie.getGenreId());
                    genreModel.setimage(featuresGenreAndMovie.getimage_url());
                    genreModel.setdescription(featuresGenreAndMovie.getDescription());
                    ArrayList<CommonModels> modellist = new ArrayList<CommonModels>();
                    int videoIndex = 0;
                    do {
                        if (videoIndex >= featuresGenreAndMovie.getVideos().size()) break;
                        final Video video = (Video)featuresGenreAndMovie.getVideos().get(videoIndex);
                        final CommonModels videoItem = new CommonModels();
                        videoItem.setId(video.getVideosId());
                        videoItem.setTitle(video.getTitle());
                        videoItem.setIsPaid(video.getIsPaid());
                        // Only the string "0" means a movie; any other value, such as "1", marks
                        // the item as a series.
                        if (video.getIsTvseries().equals("0")) {
                            videoItem.setVideoType("movie");
                        } else {
                            videoItem.setVideoType("tvseries");
                        }
                        videoItem.setReleaseDate(video.getRelease());
                        videoItem.setimdb(video.getimdbrating());
                        videoItem.setslug(video.getSlug());
                        videoItem.setQuality(video.getVideoQuality());
                        videoItem.setImageUrl(video.getThumbnailUrl());
                        videoItem.setPosterUrl(video.getPosterUrl());
                        videoItem.setruntime(video.getRuntime());
                        videoItem.settotal_view(video.gettotal_view());
                        videoItem.setisPersian(video.getisPersian());
                        videoItem.setdescription(video.getDescription());
                        modellist.add(videoItem);
                        ++videoIndex;
                    } while (true);
                    genreModel.setList(modellist);
                    homeActivityInternational.genreItems.add(genreModel);
                    // The adapter is notified after every added genre, so with N featured genres
                    // it redraws N times.
                    homeActivityInternational.adapter.notifyDataSetChanged();
                    ++featureIndex;
                } while (true);
                homeActivityInternational.swipeRefresh.setVisibility(View.VISIBLE);
                homeActivityInternational.shimmerLayout.animate().alpha(0.0f).setDuration(600L).setListener(new AnimatorActionListener(4, homeActivityInternational));
            }
            // For a filled body these lines repeat states already set above; for the empty-body
            // case they decide the final layout.
            homeActivityInternational.coordinatorLayout.setVisibility(View.GONE);
            homeActivityInternational.scrollView.setVisibility(View.VISIBLE);
            homeActivityInternational.swipeRefresh.setVisibility(View.VISIBLE);
            homeActivityInternational.swipeRefresh.setRefreshing(false);
            return;
        }
        // On a non-200 reply the error layout replaces the content and the shimmer fades out over
        // 600 ms.
        homeActivityInternational.swipeRefresh.setRefreshing(false);
        homeActivityInternational.swipeRefresh.setVisibility(View.VISIBLE);
        homeActivityInternational.coordinatorLayout.setVisibility(View.VISIBLE);
        homeActivityInternational.scrollView.setVisibility(View.GONE);
        homeActivityInternational.shimmerLayout.animate().alpha(0.0f).setDuration(600L).setListener(new VisibilityAnimatorListener(this, 0));
    }
}
