/*
 * Exercises the list screens end to end against the harness's local server. Each test first runs
 * the app's start-up once, so the stored server address and config exist, then builds the screen
 * under test directly with the extras a tap would send. It then pumps the main looper until the
 * server's rows arrive and compares what the laid-out rows show. The server's page size,
 * availability, country code and IP check are changed per test before or after start-up, depending
 * on whether the start-up itself must see them.
 */
package films.serfil.appx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The list screens: genre and country lists with paging, box office, trailers, the international home, web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // a tall screen, so every row of a short list is laid out
public class ListsTest {

    /**
     * A fresh harness for each test, stopped after it, so no server state or started screen
     * carries over.
     */
    private AppHarness harness;

    @Before
    public void setUp() {
        harness = new AppHarness();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** Runs the app's start-up chain once (it stores SERVER_URL and the config) and answers the screen it opens. */
    private Activity start() {
        // Fifteen seconds covers the whole splash and routing chain; a null answer means no screen
        // was reached.
        Activity next = harness.follow(harness.launch(), 15000);
        assertTrue(next != null);
        return next;
    }

    /**
     * Extras are read in key/value pairs, so ("url", u) puts one string extra, and an odd count
     * throws on extras[i + 1]. setup() takes the activity through create, start and resume. The
     * pump whose condition never holds then runs the full 300 ms, letting posted work settle.
     */
    private <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // A never-true condition turns pumpUntil into a fixed wait.
        AppHarness.pumpUntil(() -> false, 300);
        return activity;
    }

    /**
     * Each getNextStartedActivity call removes one recorded start, so the loop empties the queue
     * and later checks see only new starts.
     */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the start-up left behind
        }
    }

    /**
     * Only the rows actually laid out are children, which is why the class asks for a tall screen.
     * A row lacking the id throws here.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            out.add(view.getText().toString());
        }
        return out;
    }

    /** Opens a list as the app's genre or country tap does, then scrolls to its end and answers the titles shown. */
    private List<String> listAndScroll(String type, String id, String title, List<String> firstPage) {
        // The first pump waits for the item list to reach the first page's size. The second lets
        // the adapter bind those rows before their text is read.
        ItemMovieActivity list = open(ItemMovieActivity.class, "id", id, "title", title, "type", type);
        assertTrue(AppHarness.pumpUntil(() -> list.items.size() == firstPage.size(), 10000));
        AppHarness.pumpUntil(() -> false, 300);
        assertEquals(firstPage, texts(list.recyclerView, R.id.name));

        // A fast downward fling reaches the list's end, which asks for the next page. The call
        // after it waits until that page is appended.
        list.recyclerView.fling(0, 8000);
        assertTrue(AppHarness.pumpUntil(() -> list.items.size() > firstPage.size(), 10000));
        AppHarness.pumpUntil(() -> false, 300);
        return texts(list.recyclerView, R.id.name);
    }

    @Test
    public void genreListShowsTheGenresTitlesAndLoadsTheNextPageAtTheEnd() {
        start();
        // With two titles per page, Drama's four titles need two requests.
        harness.server.setListPageSize(2);

        List<String> shown = listAndScroll("genre", "1", "Drama", Arrays.asList("The Quiet Harbor", "Iron Orchard"));

        // Page one's two titles followed by page two's two, in server order.
        assertEquals(Arrays.asList("The Quiet Harbor", "Iron Orchard", "River Town", "Night Shift Comedy"), shown);
        // At least one genre request asked for page 2.
        assertTrue(harness.server.received("getMovieByGenreId").stream().anyMatch(r -> "2".equals(r.params.get("page"))));
    }

    @Test
    public void countryListShowsTheCountrysTitlesAndLoadsTheNextPageAtTheEnd() {
        start();
        harness.server.setListPageSize(2);

        // Two per page, so the country's three titles end with a one-title second page.
        List<String> shown = listAndScroll("country", "1", "Iran", Arrays.asList("The Quiet Harbor", "Salt and Stone"));

        assertEquals(Arrays.asList("The Quiet Harbor", "Salt and Stone", "River Town"), shown);
        // The second country request received, the one after the first page, still carries the
        // list's title.
        assertEquals("Iran", harness.server.received("getMovieByCountryId").get(1).params.get("title"));
    }

    @Test
    public void boxOfficeListsTheServersRowsAndAnUnreleasedRowToasts() {
        start();
        BoxOfficeActivity box = open(BoxOfficeActivity.class);
        // The box office fills its movies list once the server's five rows arrive.
        assertTrue(AppHarness.pumpUntil(() -> box.movies.size() == 5, 10000));
        RecyclerView rows = box.recyclerView;
        AppHarness.pumpUntil(() -> false, 300);
        // Empties the starts left by start-up, so the null check after the toast proves the tap
        // started nothing.
        drainStarted();

        assertEquals(Arrays.asList("The Quiet Harbor", "Lantern Fox", "Distant Bells", "Sky Riders", "Copper Road"),
                texts(rows, R.id.tab2));

        // Counting from the current total proves that this tap adds exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        // The third row, index 2, is the unreleased one: its tap toasts the app's not-uploaded
        // message instead of opening a page.
        rows.getChildAt(2).findViewById(R.id.topbar).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("فیلم هنوز آپلود نشده",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);

        // The first row's tap starts DetailsActivity with the title's id, 101.
        rows.getChildAt(0).findViewById(R.id.topbar).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("id"));
    }

    /** A box office the server can't give stops loading and says so. */
    @Test
    public void boxOfficeTheServerCannotGiveStopsLoadingAndSaysSo() {
        start();
        // The server is switched off only after start-up, so the start-up succeeds and only the
        // box office request fails.
        harness.server.setAvailable(false);
        BoxOfficeActivity box = open(BoxOfficeActivity.class);
        // The shimmer placeholder going away marks the end of loading, whether it succeeded or
        // failed.
        assertTrue(AppHarness.pumpUntil(() -> box.shimmerContainer.getVisibility() == View.GONE, 10000));
        assertEquals(View.VISIBLE, box.coordinatorLayout.getVisibility());
        assertEquals(box.getString(R.string.fetch_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void trailerPagePlaysTheChosenTrailer() {
        start();
        TrailerPageActivity page = open(TrailerPageActivity.class);
        // items is read through the class, so the trailer list outlives any one page.
        assertTrue(AppHarness.pumpUntil(() -> TrailerPageActivity.items.size() == 15, 10000));
        AppHarness.pumpUntil(() -> false, 300);
        drainStarted();

        // The second row, index 1, is the trailer whose file is trailer_2.mp4.
        page.recyclerView.getChildAt(1).findViewById(R.id.cast_crew_layout).performClick();
        // The tap starts TrailerActivity, which follow answers within five seconds.
        TrailerActivity trailer = (TrailerActivity) harness.follow(page, 5000);

        VideoView video = trailer.findViewById(R.id.MainViewPager).findViewById(R.id.videoView);
        assertEquals(harness.server.baseUrl() + "media/trailer_2.mp4", shadowOf(video).getVideoPath());
    }

    @Test
    public void internationalHomeShowsItsContent() {
        // Set before start-up, so routing sees a non-IR country with the IP check on.
        harness.server.setCountryCode("US");
        harness.server.setIpCheck(true);
        Activity first = start();
        // Only logged: the route the non-IR start took is not asserted.
        System.out.println("   non-IR start opens " + first.getClass().getSimpleName());

        HomeActivityInternational home = open(HomeActivityInternational.class);
        // The home is ready once the genre rows arrive; the recycler then shows and has items.
        assertTrue(AppHarness.pumpUntil(() -> !home.genreItems.isEmpty(), 10000));
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
        assertTrue(home.recyclerView.getAdapter().getItemCount() > 0);
        AppHarness.pumpUntil(() -> false, 300);
        List<String> shown = AppHarness.shownTexts(home);
        assertTrue(shown.containsAll(Arrays.asList("Latest movies", "Updated series", "Drama")));
    }

    @Test
    public void webPageScreenLoadsTheGivenUrl() {
        start();
        // A page under the local server's base address, so the load stays local.
        String url = harness.server.baseUrl() + "pages/terms";

        WebViewActivity web = open(WebViewActivity.class, "url", url);

        ShadowWebView webView = shadowOf(web.webView);
        // The shadow records the last URL passed to the WebView, which must be the extra given.
        assertEquals(url, webView.getLastLoadedUrl());
    }
}
