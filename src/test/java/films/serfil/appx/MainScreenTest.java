/*
 * Checks the main screen a guest reaches after start-up. Setup follows the start chain to
 * MainActivity and waits until HomeFragment has its featured genres and notification slides. Tests
 * then drive the home list, the notification dialog and badge, search, the horizontal genre and
 * country menus, and the blog and genres pages reached by bottom navigation. Results are read from
 * the views' texts, the fragments' public lists, Hawk storage and the requests the server
 * received. Fragments are found by type in MainActivity's fragment manager, not by tag.
 */
package films.serfil.appx;

import static films.serfil.appx.AppHarness.pumpUntil;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.genre.BlogListFragment;
import app.genre.GenresTabFragment;
import app.genre.HomeFragment;
import app.listeners.NotificationDialogFragment;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen as a guest reaches it: home, notifications, search, blog, genres, bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private AppHarness harness;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void reachMain() {
        // Without mandatory login, the start chain ends on MainActivity as a guest.
        harness = new AppHarness();
        main = (MainActivity) harness.follow(harness.launch(), 15000);
        home = page(HomeFragment.class);
        // Both values must be loaded before any test reads the home, because the badge and the
        // rows depend on them.
        assertTrue(pumpUntil(() -> home.featuredGenreList.size() > 0 && home.notificationSlides != null, 10000));
    }

    @After
    public void stop() {
        harness.stop();
    }

    /**
     * Answers the first attached fragment of the class. It fails with an AssertionError naming the
     * class if no such fragment is attached.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /** The shown texts of a list's rows, in order. */
    private static List<String> rows(RecyclerView list) {
        // Reads R.id.name from each laid-out row and throws if a row lacks it.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return texts;
    }

    private void tab(int itemId) {
        // Clicks the menu item's view, as a tap does, then waits 200 ms for the page change.
        main.bottom_nav.findViewById(itemId).performClick();
        pumpUntil(() -> false, 200);
    }

    @Test
    public void homeShowsServerSlidesTrailersAndRows() {
        // Setup's home load is the only home request so far.
        assertEquals(1, harness.server.received("getHomeContentInternational").size());
        assertEquals(7, home.sliderView.getSliderAdapter().getCount());
        // On failure, the message shows everything that was shown.
        List<String> shown = AppHarness.shownTexts(main);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("River Town", "Trailer 1: The Quiet Harbor",
                "Latest movies", "Updated series", "Drama")));
    }

    @Test
    public void badgeCountsUnreadAndDropsAfterOneIsOpened() {
        // Three of the server's notifications are unread.
        assertEquals("3", home.notificationBadge.getText().toString());
        main.findViewById(R.id.notif_iv).performClick();
        pumpUntil(() -> false, 200);
        NotificationDialogFragment dialog = (NotificationDialogFragment) home.getChildFragmentManager()
                .findFragmentByTag("PaymentBottomShitDialog");
        // Opening the dialog hides the badge.
        assertEquals(View.GONE, home.notificationBadge.getVisibility());
        assertTrue(pumpUntil(() -> dialog.commentsRecycler.getChildCount() == 3, 5000));
        dialog.commentsRecycler.getChildAt(0).findViewById(R.id.tv_replay).performClick();
        // Opening the first card stores its id, n1, as read in Hawk.
        assertEquals(Arrays.asList("n1"), Hawk.get("notofocation_watch"));
        // The read card's holder, bound again for an unread notification, drops the highlight.
        RecyclerView.ViewHolder read = dialog.commentsRecycler.findViewHolderForAdapterPosition(0);
        // Position 1 is still unread.
        dialog.commentsRecycler.getAdapter().bindViewHolder(read, 1);
        assertNull(read.itemView.findViewById(R.id.back).getBackground());

        // A new MainActivity reads the stored read ids again: 3 unread minus 1 read gives 2.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = again.findViewById(R.id.notif_badge);
        assertTrue(pumpUntil(() -> "2".equals(badge.getText().toString()), 5000));
    }

    /** Opens the search bar and sends the word with the keyboard's search key. */
    private void search(String word) {
        main.findViewById(R.id.search_iv).performClick();
        EditText field = main.findViewById(R.id.search_edit);
        field.setText(word);
        // The keyboard's search action, not a button, sends the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsTheTitlesHoldingTheWord() {
        search("an");
        assertTrue(pumpUntil(() -> home.searchResultLayout.getChildCount() > 0, 5000));
        // Rows appear in the server's result order.
        assertEquals(Arrays.asList("Lantern Fox", "Salt and Stone"), rows(home.searchResultLayout));
        // The first search request carries the typed word as q.
        assertEquals("an", harness.server.received("getSearchData").get(0).params.get("q"));

        // Tapping the second result opens its details page, which must show that title.
        home.searchResultLayout.getChildAt(1).findViewById(R.id.lyt_parent).performClick();
        Activity details = harness.follow(main, 5000);
        assertTrue(details instanceof DetailsActivity);
        assertTrue(pumpUntil(() -> AppHarness.shownTexts(details).contains("Salt and Stone"), 5000));
    }

    /** A search that finds nothing says so. */
    @Test
    public void searchWithNoResultSaysNothingFound() {
        search("zzz");
        // The empty-state layout stands in for the result list when nothing matches.
        assertTrue(pumpUntil(() -> home.emptyStateLayout.getVisibility() == View.VISIBLE, 5000));
        assertTrue(AppHarness.shownTexts(main).contains("چیزی پیدا نشد"));
    }

    /** A genre of the home menu lists its titles, as the Genres tab does. */
    @Test
    public void homeGenreMenuOpensItsList() {
        // The horizontal menus lay out several tiles on one screen.
        assertTrue(home.genreRecyclerView.getChildCount() > 1 && home.countryRecyclerView.getChildCount() > 1);
        // The first genre tile is Drama, which opens the same list screen as the Genres tab.
        home.genreRecyclerView.getChildAt(0).findViewById(R.id.backcolors).performClick();
        Activity list = harness.follow(main, 5000);
        assertTrue(pumpUntil(() -> AppHarness.shownTexts(list).contains("The Quiet Harbor"), 5000));
        // The list request carries the genre's title.
        assertEquals("Drama", harness.server.received("getMovieByGenreId").get(0).params.get("title"));
    }

    /** The home screen built again (Exit, open again) shows the server's trailers once. */
    @Test
    public void trailersRowKeepsTheServersCountWhenBuiltAgain() {
        // trailerList is static, so it outlives the fragment. A second build that appended without
        // clearing would show 20.
        assertEquals(10, HomeFragment.trailerList.size());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the new screen's home request has been made.
        assertTrue(pumpUntil(() -> harness.server.received("getHomeContentInternational").size() == 2, 5000));
        // A fixed half-second so the answer is bound before the count is read.
        pumpUntil(() -> false, 500);
        assertEquals(10, HomeFragment.trailerList.size());
    }

    @Test
    public void blogListsServerPostsPagedBy15() {
        // The blog's first page holds 15 posts and the second holds the remaining 3.
        tab(R.id.nav_blog);
        BlogListFragment blog = page(BlogListFragment.class);
        assertTrue(pumpUntil(() -> blog.blogs.size() == 15, 5000));
        // Scrolling to the last row, index 14, asks for page 2; 15 + 3 gives 18.
        blog.recyclerView.smoothScrollToPosition(14);
        assertTrue(pumpUntil(() -> blog.blogs.size() == 18, 5000));
        // A short page marks the end, so no third page is asked for.
        assertTrue(blog.endReached);
        // The second blog request asks for page 2.
        assertEquals("2", harness.server.received("getBlog").get(1).params.get("page"));
    }

    @Test
    public void genreOpensItsList() {
        tab(R.id.nav_genres);
        GenresTabFragment genres = page(GenresTabFragment.class);
        // Five genres must arrive and at least one row be laid out before rows are counted.
        assertTrue(pumpUntil(() -> genres.genres.size() == 5 && genres.genreRecycler.getChildCount() > 0, 5000));
        assertTrue(genres.genreRecycler.getChildCount() > 3);
        genres.genreRecycler.getChildAt(0).findViewById(R.id.backcolors).performClick();
        Activity list = harness.follow(main, 5000);
        assertTrue(list instanceof ItemMovieActivity);
        assertTrue(pumpUntil(() -> AppHarness.shownTexts(list).containsAll(Arrays.asList("The Quiet Harbor", "Iron Orchard")), 5000));
        // Paper Kites is a title outside Drama.
        assertTrue(!AppHarness.shownTexts(list).contains("Paper Kites"));
        assertEquals("Drama", harness.server.received("getMovieByGenreId").get(0).params.get("title"));
    }

    @Test
    public void bottomNavigationMovesThePager() {
        // The pager's page indexes in order: account 0, blog 1, genres 2, home 3.
        int[] items = {R.id.nav_account, R.id.nav_blog, R.id.nav_genres, R.id.nav_home};
        for (int i = 0; i < items.length; i++) {
            tab(items[i]);
            assertEquals(i, main.vp_horizontal_ntb.getCurrentItem());
        }
    }

    /** Once login is made mandatory, a guest's movie notification opens the login screen. */
    @Test
    public void aGuestsMovieNotificationOpensLoginOnceLoginIsMandatory() {
        // The app is opened again after login became mandatory; the user backs out of the login screen.
        harness.server.setMandatoryLogin(true);
        // A second launch in the same process, now routed to login.
        Activity login = harness.follow(harness.launch(), 15000);
        assertTrue(login instanceof LoginActivity);
        pumpUntil(() -> false, 1000);
        // Passes over any further start the splash screen asked for, so the next start is the tap's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // Backing out leaves the guest on the MainActivity built in setup.
        login.onBackPressed();

        // home is still setup's HomeFragment, so its child fragment manager holds the new dialog.
        main.findViewById(R.id.notif_iv).performClick();
        pumpUntil(() -> false, 200);
        NotificationDialogFragment dialog = (NotificationDialogFragment) home.getChildFragmentManager()
                .findFragmentByTag("PaymentBottomShitDialog");
        assertTrue(pumpUntil(() -> dialog.commentsRecycler.getChildCount() == 3, 5000));
        dialog.commentsRecycler.getChildAt(0).findViewById(R.id.tv_replay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.goinapp).performClick();
        // For a guest with login mandatory, the go-to-title action opens LoginActivity instead of
        // the details page.
        assertTrue(harness.follow(main, 5000) instanceof LoginActivity);
    }
}
