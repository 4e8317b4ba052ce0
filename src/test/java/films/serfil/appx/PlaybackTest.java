package films.serfil.appx;

import static films.serfil.appx.AppHarness.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.webui.BottomSheetLauncher;

import com.google.android.exoplayer2.source.TrackGroupArray;

import films.serfil.appx.nav_fragments.Activitywhatch;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Playback from the details page: the player, resume, watch counts, subtitles, servers, continue watching. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // a tall screen, so every row of the page is laid out
public class PlaybackTest {

    private AppHarness harness;

    @Before
    public void setUp() {
        harness = new AppHarness();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** Runs the app's start-up chain once (it stores SERVER_URL and the config). */
    private void start() {
        assertTrue(harness.follow(harness.launch(), 15000) != null);
        drainStarted();
    }

    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the app started before
        }
    }

    /** Opens a title's page as a poster tap does and waits for its list of videos or episodes. */
    private static ActivityController<DetailsActivity> details(String type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("vType", type).putExtra("id", id);
        ActivityController<DetailsActivity> page = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        pumpUntil(() -> page.get().serverRecycler.getChildCount() > 0, 10000);
        pumpUntil(() -> false, 300);
        return page;
    }

    /** Taps the play button of a row of the page's list (group, then video or episode). */
    private static void tapPlay(DetailsActivity page, int group, int row) {
        RecyclerView rows = page.serverRecycler.getChildAt(group).findViewById(R.id.recyclerView);
        rows.scrollToPosition(row);
        pumpUntil(() -> rows.findViewHolderForAdapterPosition(row) != null, 2000);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.play_episode).performClick();
    }

    private static boolean playing() {
        return DetailsActivity.player != null && DetailsActivity.player.isPlaying();
    }

    private static String playingUrl() {
        return DetailsActivity.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /** Lets the clock run while the player plays. */
    private static void watch(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The pause button of the player's controls. */
    private static void pause(DetailsActivity page) {
        page.playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_pause).performClick();
        pumpUntil(() -> !playing(), 5000);
    }

    private int count(String method, String id) {
        return (int) harness.server.received(method).stream().filter(r -> id.equals(r.params.get("videos_id"))).count();
    }

    @Test
    public void aVideoOfAFreeMovieGoesToThePlayerAndPlays() {
        start();
        DetailsActivity page = details("movie", "101").get();
        tapPlay(page, 0, 1);
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        assertEquals(harness.server.baseUrl() + "media/movie_101_1080p.mp4", playingUrl());
        assertEquals(1, count("setwatch_count_admin", "101"));
        assertEquals(1, count("setwatch_count", "101"));
    }

    @Test
    public void aSecondVisitOffersToResumeAtTheSavedPosition() {
        start();
        ActivityController<DetailsActivity> first = details("movie", "103");
        tapPlay(first.get(), 0, 0);
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        watch(90);
        pause(first.get());
        long left = DetailsActivity.player.getCurrentPosition();
        first.pause().stop().destroy();

        DetailsActivity again = details("movie", "103").get();
        tapPlay(again, 0, 0);
        pumpUntil(() -> false, 500);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.time)).getText().toString().contains(" 1 "));
        offer.findViewById(R.id.resume).performClick();
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        assertTrue(DetailsActivity.player.getCurrentPosition() >= left);
        assertEquals(1, count("setwatch_count_admin", "103"));
        assertEquals(2, count("setwatch_count", "103"));
    }
}
