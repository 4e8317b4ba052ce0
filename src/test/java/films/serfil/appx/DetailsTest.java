/*
 * Exercises DetailsActivity against the stub server's catalogue. Each test first runs the start-up
 * chain through start, as a guest or as a newly logged-in user, and then builds a details page
 * directly through open, which clears the stub's request log so that a test sees only that page's
 * traffic. Checks read the texts and views on screen and the requests the stub recorded. All waits
 * go through AppHarness.pumpUntil, so a condition that never holds costs its full timeout instead
 * of hanging, and views inside dialogs are looked up in the latest shown dialog.
 */
package films.serfil.appx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import films.serfil.appx.nav_fragments.FavoriteFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The details page: a movie's and a series' content, access, likes, favourites, comments and reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h4000dp") // a large screen, so every row is laid out
public class DetailsTest {

    /**
     * A new harness for every test, created before it and stopped after it.
     */
    private AppHarness harness;
    /**
     * Set only when start logs a user in; null in guest tests. It is needed to grant that user a
     * plan.
     */
    private String userId;

    @Before
    public void setUp() {
        harness = new AppHarness();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** Runs the start-up chain as a guest, or with a user's email logs that new user in on the login screen first. */
    private void start(String email) {
        // The splash screen must lead to another screen, or the app never got past start-up.
        assertTrue(harness.follow(harness.launch(), 15000) != null);
        if (email != null) {
            // The login name is the part of the email before '@'; an email without '@' makes
            // indexOf return -1 and substring throw.
            userId = harness.server.addUser(email, "secret123", "Ann Reader", email.substring(0, email.indexOf('@')));
            LoginActivity login = open(LoginActivity.class);
            login.emailInput.setText(email);
            login.signinButton.performClick();
            // Signing in with the email is expected to reveal the password field; the wait's
            // result is not checked, so a slow reply fails later at the follow below.
            AppHarness.pumpUntil(() -> login.passwordInput.isShown(), 10000);
            login.passwordInput.setText("secret123");
            login.loginButton.performClick();
            // Two screens must follow the login, each within 20 s; only the outer result is
            // asserted, because follow does not use its current argument.
            assertTrue(harness.follow(harness.follow(login, 20000), 20000) != null);
        }
    }

    private <T extends Activity> T open(Class<T> cls, String... extras) {
        // Empties the application's queue of started intents, so later reads see only what this
        // page starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the start-up left behind
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come as key and value pairs; an odd count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        harness.server.clearReceived();
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // A fixed 1.5 s wait for the page's requests to be answered and bound, with no condition
        // to end it early.
        AppHarness.pumpUntil(() -> false, 1500);
        return activity;
    }

    private DetailsActivity details(String type, String id) {
        return open(DetailsActivity.class, "vType", type, "id", id);
    }

    private static boolean shows(Activity activity, String text) {
        // True as soon as the text is among the shown texts; false after 5 s.
        return AppHarness.pumpUntil(() -> AppHarness.shownTexts(activity).contains(text), 5000);
    }

    private static View dialogView(int id) {
        // Resolved in the latest dialog at call time, so once a second dialog opens, the same id
        // is found in that one.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void movieShowsItsTitleDescriptionCastAndRelatedTitles() {
        start(null);
        DetailsActivity page = details("movie", "101");

        List<String> shown = AppHarness.shownTexts(page);
        assertTrue(shown.contains("The Quiet Harbor"));
        assertTrue(shown.contains("A fisherman's daughter keeps the harbor lights on through a long winter."));
        assertTrue(shown.contains("Sara Rahimi"));
        assertTrue(shown.contains("Iron Orchard"));
    }

    @Test
    public void seriesShowsItsSeasonsWithTheLastOpenAndAnotherOnATap() {
        start(null);
        DetailsActivity page = details("tvseries", "201");
        RecyclerView seasons = page.findViewById(R.id.rv_server_list2);
        // The tall screen set in @Config lets both season rows be laid out as children.
        assertEquals(2, seasons.getChildCount());
        List<String> shown = AppHarness.shownTexts(page);
        // Season 2's row follows Season 1's directly; Episode 1 and 2 show at first, and Episode 3
        // must show only after the first row's more button is tapped.
        assertEquals("Season 2", shown.get(shown.indexOf("Season 1") + 1));
        assertTrue(shown.containsAll(List.of("Episode 1", "Episode 2")));
        assertTrue(!shown.contains("Episode 3"));

        seasons.getChildAt(0).findViewById(R.id.more).performClick();

        assertTrue(shows(page, "Episode 3"));
    }

    /** A second series page, opened over the first, leaves the first page its own seasons. */
    @Test
    public void aSecondSeriesPageLeavesTheFirstItsOwnSeasons() {
        start(null);
        DetailsActivity first = details("tvseries", "201");
        details("tvseries", "202");
        // The first page's adapter must still hold its two seasons after series 202 has loaded
        // over it, so the pages do not share one season list.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_server_list2)).getAdapter().getItemCount());
    }

    @Test
    public void paidMovieShowsTheBuyLayoutOnlyWithoutAPlan() {
        start("ann@example.org");
        View buy = details("movie", "102").findViewById(R.id.movie_buy);
        assertEquals(View.VISIBLE, buy.getVisibility());

        // After the 30-day plan is granted, the app is launched again so start-up fetches the
        // user's state anew, and a new page is opened instead of the old one.
        harness.server.grantSubscription(userId, "Monthly", 30);
        harness.follow(harness.launch(), 15000);
        DetailsActivity page = details("movie", "102");

        assertEquals(View.GONE, page.findViewById(R.id.movie_buy).getVisibility());
    }

    @Test
    public void likeRaisesTheCountAndASecondTapTakesItBack() {
        start("ann@example.org");
        DetailsActivity page = details("movie", "103");
        TextView likes = page.findViewById(R.id.user_like_count);
        // The count before liking, which the second tap must bring back.
        String before = likes.getText().toString();

        page.findViewById(R.id.user_like).performClick();
        assertTrue(AppHarness.pumpUntil(() -> likes.getText().toString().equals("1"), 5000));
        // The first addvideorating request must carry a rating of 1.
        assertEquals("1", harness.server.received("addvideorating").get(0).params.get("rating"));

        page.findViewById(R.id.user_like).performClick();
        assertTrue(AppHarness.pumpUntil(() -> likes.getText().toString().equals(before), 5000));
        assertEquals(1, harness.server.received("removevideorating").size());
    }

    @Test
    public void favouriteAddedAppearsInTheFavouritesList() {
        start("ann@example.org");
        DetailsActivity page = details("movie", "105");

        page.findViewById(R.id.add_fav).performClick();
        // This wait is not asserted; if the request never comes, the favourites check below fails
        // instead.
        AppHarness.pumpUntil(() -> !harness.server.received("addToFavorite").isEmpty(), 5000);

        // open builds FavoriteFragment as an activity, which its type bound requires.
        assertTrue(shows(open(FavoriteFragment.class), "Salt and Stone"));
    }

    @Test
    public void commentAndReplyComeBackFromTheServerAndAnEmptyCommentSendsNothing() {
        start("ann@example.org");
        DetailsActivity page = details("movie", "101");
        page.findViewById(R.id.floating_action_button_activity_movie_comment).performClick();
        Dialog comments = ShadowDialog.getLatestDialog();

        // The comment box is still empty, so sending must make no postComment request.
        dialogView(R.id.btn_comment).performClick();
        AppHarness.pumpUntil(() -> false, 500);
        assertTrue(harness.server.received("postComment").isEmpty());

        ((EditText) dialogView(R.id.et_comment)).setText("Lovely harbor scenes");
        dialogView(R.id.btn_comment).performClick();
        RecyclerView list = comments.findViewById(R.id.allcomments);
        assertTrue(AppHarness.pumpUntil(() -> list.getChildCount() > 0, 5000));
        // A row shorter than two thirds of the list shows that the row wraps its content and does
        // not fill the list.
        assertTrue(list.getChildAt(0).getHeight() < list.getHeight() * 2 / 3); // a row wraps its content

        // The reply action opens another dialog; from here on, dialogView finds views in that one,
        // its own allcomments list included.
        list.getChildAt(0).findViewById(R.id.tv_replay).performClick();
        AppHarness.pumpUntil(() -> false, 500);
        ((EditText) dialogView(R.id.et_comment1)).setText("Agreed");
        dialogView(R.id.btn_comment1).performClick();
        RecyclerView replies = (RecyclerView) dialogView(R.id.allcomments);
        assertTrue(AppHarness.pumpUntil(() -> replies.getChildCount() > 0, 5000));
        assertTrue(replies.getChildAt(0).getHeight() < replies.getHeight() * 2 / 3);
    }

    /** A comment the server refuses gives the send button back, without a crash. */
    @Test
    public void aCommentTheServerRefusesGivesTheSendButtonBack() {
        start("ann@example.org");
        DetailsActivity page = details("movie", "101");
        page.findViewById(R.id.floating_action_button_activity_movie_comment).performClick();
        AppHarness.pumpUntil(() -> false, 500);
        // The server stops answering only after the dialog is open, so only the send fails.
        harness.server.setAvailable(false);
        ((EditText) dialogView(R.id.et_comment)).setText("Lovely harbor scenes");
        dialogView(R.id.btn_comment).performClick();
        // The send button coming back while sendcomment stays hidden shows the sending state was
        // undone after the failure.
        assertTrue(AppHarness.pumpUntil(() -> dialogView(R.id.btn_comment).isShown(), 5000));
        assertTrue(!dialogView(R.id.sendcomment).isShown());
    }

    @Test
    public void shareCastAndRelatedTapsLeadOn() {
        start(null);
        DetailsActivity page = details("movie", "101");

        assertTrue(shareText(page).contains("https://share.example/share/movie/101.html"));

        RecyclerView cast = page.findViewById(R.id.cast_rv);
        cast.getChildAt(0).findViewById(R.id.cast_crew_layout).performClick();
        // The cast tap is read from the application's queue, and the related tap below from the
        // page's own shadow, since each is recorded there.
        Intent actor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), actor.getComponent().getClassName());
        assertEquals("actor", actor.getStringExtra("type"));
        assertEquals("Sara Rahimi", actor.getStringExtra("title"));

        RecyclerView related = page.findViewById(R.id.rv_related);
        related.getChildAt(0).findViewById(R.id.image).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("id"));
    }

    @Test
    public void shareTextCarriesOnlyThisTitlesCountriesAndGenres() {
        start(null);
        // Three pages in a row: each share text must carry only its own title's countries and
        // genres, not those of a page before it. Genre order is not fixed, so both orders pass.
        String fox = shareText(details("movie", "104"));
        String sky = shareText(details("tvseries", "203"));
        String salt = shareText(details("movie", "105"));

        assertTrue(fox, fox.contains("\nمحصول : Japan\nژانر : "));
        assertTrue(fox, fox.contains("Comedy , Animation\n") || fox.contains("Animation , Comedy\n"));
        assertTrue(sky, sky.contains("\nمحصول : Japan\nژانر : "));
        assertTrue(sky, sky.contains("Action , Animation\n") || sky.contains("Animation , Action\n"));
        assertTrue(salt, salt.contains("\nمحصول : Iran , France\nژانر : Documentary\n"));
    }

    private static String shareText(DetailsActivity page) {
        page.findViewById(R.id.share_iv2).performClick();
        // The share button starts a chooser, and the share intent itself travels in its
        // EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void reportReachesTheServer() {
        start("ann@example.org");
        DetailsActivity page = details("movie", "101");
        page.findViewById(R.id.report_iv).performClick();

        ((EditText) dialogView(R.id.report_message_et)).setText("The sound is late");
        dialogView(R.id.submit_button).performClick();

        // Waits up to 5 s for the report request, then checks that the typed message reached the
        // server unchanged.
        assertTrue(AppHarness.pumpUntil(() -> !harness.server.received("submitReport").isEmpty(), 5000));
        StubServerRequestCheck: {
            assertEquals("The sound is late", harness.server.received("submitReport").get(0).params.get("message"));
        }
    }
}
