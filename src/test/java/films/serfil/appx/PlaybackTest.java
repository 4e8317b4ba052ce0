/*
 * Drives playback from DetailsActivity against the harness's local server, which serves the
 * titles' media files. Each test runs start-up, then builds a details page with the extras a
 * poster tap sends and taps a row's play button inside the page's nested lists. The player, its
 * timers, the watched position and the subtitle sheet are read through DetailsActivity's static
 * fields, so they are shared across pages. tearDown destroys every page built and clears the
 * static ad URL. Time passes by stepping the main looper's clock one second at a time, with short
 * real sleeps so the player's own threads can keep up.
 */
package films.serfil.appx;

import static films.serfil.appx.AppHarness.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.webui.BottomSheetLauncher;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import films.serfil.appx.nav_fragments.Activitywhatch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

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
    /**
     * Every page built by details, so tearDown can destroy any that a test left open.
     */
    private final List<ActivityController<DetailsActivity>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        harness = new AppHarness();
    }

    @After
    public void tearDown() {
        for (ActivityController<DetailsActivity> page : pages) {
            if (!page.get().isDestroyed()) {
                // Destroying a page stops its timers, which would otherwise keep running into the
                // next test.
                page.pause().stop().destroy(); // stops the page's timers
            }
        }
        DetailsActivity.videoUrl = ""; // a title's ad clip stays for the app's process; each test is a new start
        harness.stop();
    }

    /** Runs the app's start-up chain once (it stores SERVER_URL and the config). */
    private void start() {
        // Start-up stores the server address and config that the details pages read.
        assertTrue(harness.follow(harness.launch(), 15000) != null);
        // Empties the start-up's recorded starts, so later start checks see only this test's taps.
        drainStarted();
    }

    private static void drainStarted() {
        // Each call removes one recorded start, until none remain.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the app started before
        }
    }

    /** Opens a title's page as a poster tap does and waits for its list of videos or episodes. */
    private ActivityController<DetailsActivity> details(String type, String id) {
        // vType picks movie or tvseries handling; id is the title's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("vType", type).putExtra("id", id);
        ActivityController<DetailsActivity> page = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        pages.add(page);
        // The page is ready once its outer list of groups (video sets or seasons) has a row.
        pumpUntil(() -> page.get().serverRecycler.getChildCount() > 0, 10000);
        pumpUntil(() -> false, 300);
        return page;
    }

    /** Taps the play button of a row of the page's list (group, then video or episode). */
    private static void tapPlay(DetailsActivity page, int group, int row) {
        // group indexes the outer list. row indexes the videos or episodes inside that group's
        // nested list.
        RecyclerView rows = item(page.serverRecycler, group).findViewById(R.id.recyclerView);
        item(rows, row).findViewById(R.id.play_episode).performClick();
    }

    /** A list's row, scrolled to as a user does. */
    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        pumpUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean playing() {
        // player is static and null until something has played.
        return DetailsActivity.player != null && DetailsActivity.player.isPlaying();
    }

    private static String playingUrl() {
        // Throws if nothing has been set to play yet.
        return DetailsActivity.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /** Lets the clock run while the player plays. */
    private static void watch(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Moves the main looper's clock one second and runs what falls due. The 5 ms real
            // sleep lets the player's threads advance between steps, e.g. watch(90) gives ninety
            // such steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The pause button of the player's controls. */
    private static void pause(DetailsActivity page) {
        // The ExoPlayer UI's own pause button, so the app's pause handling runs as for a user.
        page.playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_pause).performClick();
        pumpUntil(() -> !playing(), 5000);
    }

    /** Taps the positive button of the question on screen. */
    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Gives the confirmed action 200 ms to run.
        pumpUntil(() -> false, 200);
    }

    private int count(String method, String id) {
        // Only requests for that title count; the long count is narrowed to int.
        return (int) harness.server.received(method).stream().filter(r -> id.equals(r.params.get("videos_id"))).count();
    }

    @Test
    public void aVideoOfAFreeMovieGoesToThePlayerAndPlays() {
        start();
        DetailsActivity page = details("movie", "101").get();
        // Group 0, row 1 of title 101 is its 1080p file. Each watch counter is sent once for one
        // play.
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
        // Ninety seconds of play give a saved position the next visit can offer.
        watch(90);
        pause(first.get());
        // Taken after pausing, before the page is destroyed.
        long left = DetailsActivity.watchedPosition; // the position the app took when the player paused
        // Destroying the first page ends its session before the second visit.
        first.pause().stop().destroy();

        DetailsActivity again = details("movie", "103").get();
        tapPlay(again, 0, 0);
        pumpUntil(() -> false, 500);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer's time text holds " 1 " for the position saved after 90 s.
        assertTrue(((TextView) offer.findViewById(R.id.time)).getText().toString().contains(" 1 "));
        offer.findViewById(R.id.resume).performClick();
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        // Resuming starts at or after the saved position, not at zero.
        assertTrue(DetailsActivity.player.getCurrentPosition() >= left);
        assertEquals(1, count("setwatch_count_admin", "103"));
        // setwatch_count_admin is sent once over both visits, while setwatch_count is sent on each
        // play.
        assertEquals(2, count("setwatch_count", "103"));
    }

    @Test
    public void continueWatchingListsAPlayedMovieOpensItAndDropsItWhenRemoved() {
        start();
        Activitywhatch list = Robolectric.buildActivity(Activitywhatch.class).setup().get();
        // Clearing first leaves only what this test plays in the list.
        list.clearButton.performClick();
        confirm();
        // Confirming the clear empties the view model's data.
        assertTrue(pumpUntil(() -> list.viewModel.continueWatchingData.getValue().isEmpty(), 5000));
        tapPlay(details("movie", "103").get(), 0, 0);
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        drainStarted();
        // A new list screen reads what playing 103 stored.
        Activitywhatch again = Robolectric.buildActivity(Activitywhatch.class).setup().get();
        assertTrue(pumpUntil(() -> again.recyclerView.getChildCount() == 1, 5000));
        View card = again.recyclerView.getChildAt(0);
        // Iron Orchard is title 103.
        assertEquals("Iron Orchard", ((TextView) card.findViewById(R.id.name)).getText().toString());
        card.findViewById(R.id.lyt_parent).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("103", opened.getStringExtra("id"));
        // Deleting the only card leaves the empty text showing.
        card.findViewById(R.id.delete).performClick();
        assertTrue(pumpUntil(() -> again.emptyText.isShown(), 5000));
        assertTrue(again.viewModel.continueWatchingData.getValue().isEmpty());
    }

    @Test
    public void anEpisodesSubtitleReachesThePlayerAsATextTrack() {
        start();
        DetailsActivity page = details("tvseries", "201").get();
        tapPlay(page, 1, 0); // the open season, 2: its first episode
        // audioLayout is enabled only once the player has its tracks.
        assertTrue(pumpUntil(() -> playing() && DetailsActivity.audioLayout.isEnabled(), 10000));
        DetailsActivity.audioLayout.performClick();
        pumpUntil(() -> false, 500);
        // instance is the sheet that the tap opened.
        RecyclerView subtitles = BottomSheetLauncher.instance.getView().findViewById(R.id.subtitle_rv);
        assertEquals("Persian", ((TextView) subtitles.getChildAt(0).findViewById(R.id.name)).getText().toString());
        subtitles.getChildAt(0).findViewById(R.id.lyt_parent).performClick();
        // The chosen subtitle appears as a SubRip track, and its file is fetched from the server.
        assertTrue(pumpUntil(() -> hasTrack(DetailsActivity.player.getCurrentTrackGroups(), "application/x-subrip"), 10000));
        assertTrue(pumpUntil(() -> !harness.server.received("media/series_201_s2e1.srt").isEmpty(), 5000));
    }

    private static boolean hasTrack(TrackGroupArray groups, String mimeType) {
        // Only each group's first format is checked.
        for (int i = 0; i < groups.length; i++) {
            if (mimeType.equals(groups.get(i).getFormat(0).sampleMimeType)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the change-server list and taps the server of that name. */
    private static void changeServer(DetailsActivity page, String name) {
        page.changeServerButton.performClick();
        RecyclerView servers = ShadowDialog.getLatestDialog().findViewById(R.id.serverRv);
        // Main server is row 0; any other name is taken to be row 1, and the assert confirms the
        // name.
        View row = item(servers, name.equals("Main server") ? 0 : 1);
        assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.card_view_home).performClick();
        pumpUntil(() -> false, 500);
    }

    /** The playing episode's row, bound again for another episode, drops the playing mark. */
    @Test
    public void anEpisodeRowBoundAgainForAnotherEpisodeDropsThePlayingMark() {
        start();
        DetailsActivity page = details("tvseries", "201").get();
        tapPlay(page, 1, 0);
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        RecyclerView episodes = item(page.serverRecycler, 1).findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder row = episodes.findViewHolderForAdapterPosition(0);
        assertTrue(row.itemView.findViewById(R.id.play_status_tv).isShown());
        // Position 1 is another episode, so the reused row must show play instead of the playing
        // mark.
        episodes.getAdapter().bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.play_status_tv).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.play_episode).getVisibility());
    }

    @Test
    public void changingServerPlaysTheSameFileThereAndKeepsThePosition() {
        start();
        DetailsActivity page = details("movie", "103").get();
        tapPlay(page, 0, 0);
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        watch(70);
        pause(page);
        // The position the app took when the player paused (the player's own may run a few ms past it).
        long left = DetailsActivity.watchedPosition;
        // Seventy seconds of play give a position past one minute.
        assertTrue(left > 60000);
        // Time passes while paused; the position must not be lost.
        watch(11);
        changeServer(page, "Backup server");
        // The resume offer follows the server change.
        ShadowDialog.getLatestDialog().findViewById(R.id.resume).performClick();
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        // The backup server is addressed as localhost, yet it serves the same file path.
        assertEquals("http://localhost:" + harness.server.port() + "/media/movie_103_1080p.mp4", playingUrl());
        // Playback resumes at or after the position taken at the pause.
        assertTrue(DetailsActivity.player.getCurrentPosition() >= left);
    }

    @Test
    public void theNextEpisodeIsOfferedWhenAnEpisodeEnds() {
        start();
        DetailsActivity page = details("tvseries", "201").get();
        tapPlay(page, 1, 0);
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        // 160 seconds of play reach the episode's end, which shows the next-episode offer.
        watch(160);
        assertTrue(pumpUntil(() -> DetailsActivity.nextEpisodeLayout.isShown(), 5000));
        DetailsActivity.nextEpisodeLayout.performClick();
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        // The next episode is season 2, episode 2.
        assertEquals(harness.server.baseUrl() + "media/series_201_s2e2.mp4", playingUrl());
    }

    @Test
    public void aPaidMovieWithoutAPlanDoesNotReachThePlayer() {
        harness.server.addUser("ann@example.org", "secret123", "Ann Reader", "annuser");
        harness.server.setMandatoryLogin(true);
        LoginActivity login = (LoginActivity) harness.follow(harness.launch(), 20000);
        login.emailInput.setText("ann@example.org");
        login.signinButton.performClick();
        pumpUntil(() -> login.passwordInput.isShown(), 10000);
        login.passwordInput.setText("secret123");
        login.loginButton.performClick();
        // The login has finished once the subscription status is stored.
        assertTrue(pumpUntil(() -> prefs().contains("SUBS_COLUMN_STATUS"), 20000));
        pumpUntil(() -> false, 1000);
        // The login's started screens are emptied before the page opens.
        drainStarted();
        DetailsActivity page = details("movie", "102").get();
        page.watchNowButton.performClick();
        pumpUntil(() -> false, 500);
        // Without a plan, watch now offers a subscription instead of playing.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.resume).isShown()); // the subscribe offer
        // The file was never requested and no watch was counted.
        assertTrue(harness.server.received("movie_102_1080p.mp4").isEmpty());
        assertEquals(0, count("setwatch_count", "102"));
    }

    @Test
    public void aVideoThatFailsGivesWayToTheServersErrorClip() {
        start();
        DetailsActivity page = details("movie", "103").get();
        // Turned off after the page loaded, so only the video request fails.
        harness.server.setAvailable(false);
        tapPlay(page, 0, 0);
        String clip = harness.server.baseUrl() + "uploads/error.mp4";
        // The failure swaps in the server's error clip.
        assertTrue(pumpUntil(() -> DetailsActivity.player != null && clip.equals(playingUrl()), 10000));
        harness.server.setAvailable(true);
        // With the server back, the error clip is what plays.
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        assertEquals(clip, playingUrl());
    }

    @Test
    public void offlineAFailedVideoShowsTheNoConnectionDialog() {
        start();
        DetailsActivity page = details("movie", "103").get();
        harness.server.setAvailable(false);
        // No active network makes the app treat the failure as offline.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapPlay(page, 0, 0);
        assertTrue(pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.close_app) != null, 10000));
    }

    /** When the network is back and the no-connection dialog gone, its network check stops. */
    @Test
    public void theNoConnectionDialogsNetworkCheckStopsWhenTheNetworkIsBack() {
        start();
        DetailsActivity page = details("movie", "103").get();
        ConnectivityManager network = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        harness.server.setAvailable(false);
        shadowOf(network).setActiveNetworkInfo(null);
        tapPlay(page, 0, 0);
        assertTrue(pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.close_app) != null, 10000));
        Dialog offline = ShadowDialog.getLatestDialog();
        // progressTimer is static, so the timer is kept here before the dialog closes.
        Timer check = DetailsActivity.progressTimer;

        harness.server.setAvailable(true);
        shadowOf(network).setActiveNetworkInfo(online);
        // With the network back, the dialog dismisses itself.
        assertTrue(pumpUntil(() -> !offline.isShowing(), 10000));
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so this proves the
        // check was stopped.
        assertThrows(IllegalStateException.class, () -> check.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void theTrailerPlaysInThePlayer() {
        start();
        DetailsActivity page = details("movie", "103").get();
        page.trailerButton.performClick();
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        assertEquals(harness.server.baseUrl() + "media/trailer_103.mp4", playingUrl());
    }

    @Test
    public void playerControlsSetSpeedScreenSizeVolumeAndBrightness() {
        start();
        DetailsActivity page = details("movie", "103").get();
        tapPlay(page, 0, 0);
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        page.playbackPlusButton.performClick();
        // One press of plus raises the speed from 1.0 to 1.1.
        assertEquals(1.1f, DetailsActivity.player.getPlaybackParameters().speed, 0.001f);
        page.aspectRatioLayout.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, page.playerView.getResizeMode());
        page.fullscreenLayout.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());
        assertTrue(pumpUntil(() -> page.volumeBar.getHeight() > 0, 2000));
        // A touch at the top of the bar, y = 0, sets the maximum volume.
        page.volumeBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        page.brightnessBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The same touch on the brightness bar sets full brightness, 1.0.
        assertEquals(1f, page.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void externalPlayersGetTheStreamOrOpenTheirStorePage() {
        start();
        // VLC is installed, so the stream goes to it. MX Player is not, so its tap opens the store
        // page.
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(vlc);
        DetailsActivity page = details("movie", "103").get();
        tapPlay(page, 0, 0);
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        // Empties earlier for-result starts, so the next one read is VLC's.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the screens the app started before
        }
        page.vlcButton.performClick();
        confirm();
        Intent toVlc = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("org.videolan.vlc", toVlc.getPackage());
        assertEquals(harness.server.baseUrl() + "media/movie_103_1080p.mp4", toVlc.getDataString());
        page.mxPlayerButton.performClick();
        confirm();
        assertEquals("market://details?id=com.mxtech.videoplayer.ad",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void theTextSheetTurnsSubtitlesOffAndStoresTheStyle() {
        start();
        DetailsActivity page = details("tvseries", "201").get();
        tapPlay(page, 1, 0);
        assertTrue(pumpUntil(() -> playing() && DetailsActivity.audioLayout.isEnabled(), 10000));
        DetailsActivity.audioLayout.performClick();
        pumpUntil(() -> false, 500);
        BottomSheetLauncher sheet = BottomSheetLauncher.instance;
        ((ViewGroup) sheet.pages.get(2).getView()).getChildAt(0).performClick(); // "None"
        // One press of size_plus gives a stored size of 21.
        sheet.getView().findViewById(R.id.size_plus).performClick();
        sheet.getView().findViewById(R.id.submit_setting).performClick();
        pumpUntil(() -> false, 500);
        // Renderer index 2 is the one the None choice disables.
        assertTrue(page.trackSelector.getParameters().getRendererDisabled(2));
        assertEquals(21, prefs().getInt("TXT_SIZE", 0));
        // Submitting closes the sheet.
        assertTrue(!sheet.isAdded());
    }

    @Test
    public void aTitleWithAnAdPlaysTheClipFirst() {
        start();
        // Title 203 has an ad clip, which plays in the preview view before the episode.
        DetailsActivity page = details("tvseries", "203").get();
        tapPlay(page, 0, 0);
        pumpUntil(() -> false, 500);
        assertEquals(View.VISIBLE, page.previewLayout.getVisibility());
        assertEquals(harness.server.baseUrl() + "media/ad_203.mp4", shadowOf(page.previewVideo).getVideoURIString());
        assertTrue(!playing());
        // The clip's end is simulated by calling the completion listener directly; the player then
        // starts the episode.
        shadowOf(page.previewVideo).getOnCompletionListener().onCompletion(null);
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
        assertEquals(harness.server.baseUrl() + "media/series_203_s1e1.mp4", playingUrl());
    }

    /** With an ad text set, the ad's link row shows only over the playing clip, and its tap opens the link. */
    @Test
    public void theAdLinkShowsOverTheClipAndOpensTheLink() {
        // Set before start-up, so the stored config carries the ad link text.
        harness.server.setConfig("ads_more_text", "More about this ad");
        start();
        DetailsActivity page = details("tvseries", "203").get();
        // The link row stays hidden until a clip plays.
        assertTrue(!page.previewLinkLayout.isShown());
        tapPlay(page, 0, 0);
        pumpUntil(() -> false, 500);
        assertTrue(page.previewLinkLayout.isShown());
        assertEquals("More about this ad", page.previewLinkText.getText().toString());
        page.previewLinkLayout.performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(harness.server.baseUrl() + "media/ad_203.html", link.getDataString());
        // Opening the link also hides the preview, and the episode starts.
        assertEquals(View.GONE, page.previewLayout.getVisibility());
        assertTrue(pumpUntil(PlaybackTest::playing, 10000));
    }

    private static android.content.SharedPreferences prefs() {
        // The app's preferences file, where the login writes SUBS_COLUMN_STATUS and the text sheet
        // writes TXT_SIZE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("status_app", Context.MODE_PRIVATE);
    }
}
