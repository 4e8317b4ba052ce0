/*
 * One RecyclerView scroll listener shared by several screens, where type decides both which class
 * target is cast to and what happens on each event. onScrollStateChanged handles the
 * bottom-of-list cases (0–4, 6, 8), and onScrolled handles 5 and 7; any type not handled by a
 * method falls to its default and does nothing there. The paging branches share one pattern on
 * fields of the target: bump the page counter, set a loading flag, show a progress view, then
 * start the load. The loading flag stays set until other code clears it, so repeated events at the
 * bottom do not start duplicate requests.
 */
package app.listeners;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GenreCardHolder;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.ItemMovieActivity;
import films.serfil.appx.TrailerPageActivity;
import films.serfil.appx.nav_fragments.FavoriteFragment;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.SearchApi;

import app.genre.BlogListFragment;
import app.genre.ContentCallback;
import app.genre.GenresTabFragment;
import app.genre.HomeFragment;
import app.recyclerview.FastScroller;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Must match the runtime class of target for the chosen branch, or the cast inside the switch
     * throws ClassCastException on the first matching event.
     */
    public final int type;
    public final Object target;

    public PagingScrollListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Runs only when the scroll state changes, not per pixel, and canScrollVertically(1) is
        // false only once the list cannot move further down.
        switch (type) {
            case 0: {
                DetailsActivity activity = (DetailsActivity) target;
                // The last page blocks paging. isLoadingComments is set before the request, so later calls at the
                // bottom skip this branch while it stays true.
                if (!activity.isLastCommentPage && !recyclerView.canScrollVertically(1)) {
                    if (!activity.isLoadingComments) {
                        // commentPage is bumped first, and the bumped value is the one passed to
                        // loadCommentCount.
                        activity.commentPage++;
                        activity.isLoadingComments = true;
                        DetailsActivity.commentLoadProgress.setVisibility(View.VISIBLE);
                        activity.loadCommentCount(activity.commentPage);
                    }
                }
                break;
            }
            case 1: {
                ItemMovieActivity activity = (ItemMovieActivity) target;
                // The page counter is incremented before loadMovies, so if page starts at 1, the
                // first bottom reach requests page 2.
                if (!recyclerView.canScrollVertically(1) && !activity.loading && !activity.isLastPage) {
                    activity.page++;
                    activity.loading = true;
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.loadMovies(activity.page, activity.type);
                }
                break;
            }
            case 2: {
                TrailerPageActivity trailerPage = (TrailerPageActivity) target;
                // Here hasLoaded is the flag that stops paging, in the place of a last-page flag.
                if (!recyclerView.canScrollVertically(1) && !trailerPage.isLoading && !trailerPage.hasLoaded) {
                    // coordinatorLayout is hidden before every further page request.
                    trailerPage.coordinatorLayout.setVisibility(View.GONE);
                    trailerPage.page++;
                    trailerPage.isLoading = true;
                    trailerPage.itemProgressBar.setVisibility(View.VISIBLE);
                    trailerPage.loadPage(trailerPage.page);
                }
                break;
            }
            case 3: {
                // Each state change at the bottom restarts a 500 ms fade of holder.image to alpha
                // 0, with an AnimatorActionListener built from code 10 and the holder attached to
                // it.
                GenreCardHolder holder = (GenreCardHolder) target;
                if (!recyclerView.canScrollVertically(1)) {
                    ViewPropertyAnimator animator = holder.image.animate().alpha(0.0f).setDuration(500);
                    animator.setListener(new AnimatorActionListener(10, holder));
                }
                break;
            }
            case 4: {
                BlogListFragment f = (BlogListFragment) target;
                // emptyLayout is hidden before the request, and endReached blocks further paging
                // once it is set.
                if (!recyclerView.canScrollVertically(1) && !f.loading && !f.endReached) {
                    f.emptyLayout.setVisibility(View.GONE);
                    f.page++;
                    f.loading = true;
                    f.itemProgressBar.setVisibility(View.VISIBLE);
                    f.loadPage(f.page);
                }
                break;
            }
            case 6: {
                // Unlike the other branches, this one issues the search request itself, taking the
                // query from searchField's current text and the page from the bumped counter. The
                // response goes to a ContentCallback built from the fragment and code 3.
                HomeFragment cache = (HomeFragment) target;
                if (!recyclerView.canScrollVertically(1) && !cache.isLoading && !cache.isLastPage) {
                    cache.page++;
                    cache.isLoading = true;
                    cache.progressBar.setVisibility(View.VISIBLE);
                    int page = cache.page;
                    cache.progressBar.setVisibility(View.VISIBLE);
                    SearchApi searchApi = RetrofitClient.getRetrofitInstance().create(SearchApi.class);
                    searchApi.getSearchData(
                            "YOUR_API_KEY",
                            cache.searchField.getText().toString(),
                            page,
                            "movie",
                            2040,
                            1900,
                            0, 0, 0,
                            10, 0).enqueue(new ContentCallback(cache, 3));
                }
                break;
            }
            case 8: {
                FavoriteFragment f = (FavoriteFragment) target;
                // Only isLoading guards this branch, with no end-of-list flag, so each bottom
                // reach while isLoading is false requests the next page.
                if (!recyclerView.canScrollVertically(1) && !f.isLoading) {
                    f.page++;
                    f.isLoading = true;
                    f.progressBar.setVisibility(View.VISIBLE);
                    String userId = f.user_id;
                    f.loadFavorites(f.page, userId);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (type) {
            case 5: {
                // Flips the visibility flag once the scroll in one direction passes 20 pixels.
                GenresTabFragment fragment = (GenresTabFragment) target;
                // The check uses the total from earlier calls before dy is added. For example,
                // with controlsVisible true and dy of 15 and then 10, the total reaches 25, and
                // the flag flips to false only on the following call, which also resets the total
                // to 0.
                int scrolled = fragment.scrolledDistance;
                if (scrolled > 20 && fragment.controlsVisible) {
                    fragment.controlsVisible = false;
                    fragment.scrolledDistance = 0;
                } else if (scrolled < -20 && !fragment.controlsVisible) {
                    fragment.controlsVisible = true;
                    fragment.scrolledDistance = 0;
                }
                boolean visible = fragment.controlsVisible;
                // Only movement in the direction that would flip the flag is added, so scrolling
                // the opposite way never shrinks the running total.
                if (visible && dy > 0 || !visible && dy < 0) {
                    fragment.scrolledDistance += dy;
                }
                break;
            }
            case 7: {
                // Recomputes the fast scroller's thumb sizes and positions.
                FastScroller scrollBar = (FastScroller) target;
                // Offsets come from the RecyclerView passed in, while the ranges come from
                // scrollBar.s.
                int xOffset = recyclerView.computeHorizontalScrollOffset();
                int yOffset = recyclerView.computeVerticalScrollOffset();
                int thickness = scrollBar.a;
                int verticalRange = scrollBar.s.computeVerticalScrollRange();
                int height = scrollBar.r;
                // t is true only when the vertical range exceeds r and r is at least a; u is
                // computed the same way from q and the horizontal range.
                scrollBar.t = verticalRange - height > 0 && height >= thickness;
                int horizontalRange = scrollBar.s.computeHorizontalScrollRange();
                int width = scrollBar.q;
                scrollBar.u = horizontalRange - width > 0 && width >= thickness;
                boolean v = scrollBar.t;
                // When neither t nor u is set, g(0) is called only if v is not already 0.
                // Otherwise g(1) is called only while v is 0 or 1, so other values of v are left
                // alone.
                if (!v && !scrollBar.u) {
                    if (scrollBar.v != 0) {
                        scrollBar.g(0);
                    }
                } else {
                    if (v) {
                        float r = height;
                        // For example, with r = 1000, a range of 4000 and an offset of 1500, l =
                        // (500 + 1500) × 1000 / 4000 = 500. k = min(1000, 1000 × 1000 / 4000) =
                        // 250, and its integer division drops any fraction.
                        scrollBar.l = (int) (((r / 2.0f) + yOffset) * r / verticalRange);
                        scrollBar.k = Math.min(height, height * height / verticalRange);
                    }
                    if (scrollBar.u) {
                        float q = width;
                        scrollBar.o = (int) (((q / 2.0f) + xOffset) * q / horizontalRange);
                        scrollBar.n = Math.min(width, width * width / horizontalRange);
                    }
                    int v2 = scrollBar.v;
                    if (v2 == 0 || v2 == 1) {
                        scrollBar.g(1);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
