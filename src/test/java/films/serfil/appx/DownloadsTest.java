/*
 * Tests the download paths of DetailsActivity and the DownloadsActivity list against the stub
 * server, as a guest who has passed start-up in setUp. A download is started by tapping the first
 * visible episode button and choosing the in-app option in the dialog, then checked through the
 * requests recorded by the shadow DownloadManager, which transfers nothing. One test fetches the
 * file from the stub itself into the request's destination. Other tests cover a paid episode
 * refused without a plan, a subscriber's paid download, handing a link to another installed app,
 * and sending a video to a TV through a scanned link whose host the app checks.
 */
package films.serfil.appx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Downloads of an episode or file, the downloads screen, and sending a video to the TV. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // a tall screen, so every row is laid out
public class DownloadsTest {

    private static final String NOT_FOUND = "\u0641\u0627\u06cc\u0644 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f!";

    private AppHarness harness;

    @Before
    public void setUp() {
        harness = new AppHarness();
        // As on a device, the shared folders (Movies/) lie under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Every test starts from a session that got past the splash screen.
        assertTrue(harness.follow(harness.launch(), 15000) != null);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    private DetailsActivity details(String type, String id) {
        // Clears earlier started intents, so after this page opens only its own starts are read.
        drainStarted();
        harness.server.clearReceived();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("vType", type).putExtra("id", id);
        DetailsActivity page = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // Waits for the details request, then 1 s more for its reply to be bound; if the request
        // never comes, the first wait just times out after 10 s.
        AppHarness.pumpUntil(() -> !harness.server.received("getSingleDetails").isEmpty(), 10000);
        AppHarness.pumpUntil(() -> false, 1000);
        return page;
    }

    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens opened before
        }
    }

    /** The first shown view with the id (the first episode's button on a details page). */
    private static View shown(View root, int id) {
        // A view that is not VISIBLE hides its subtree, so a hidden view with the id is never
        // returned; the first match in depth-first order wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(Activity activity, int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        // Fails the test if no visible view has the id.
        assertNotNull(view);
        view.performClick();
        AppHarness.pumpUntil(() -> false, 300);
    }

    /** Taps the first episode's download button, then "download in the app" in the dialog it opens. */
    private static void downloadFirst(DetailsActivity page) {
        click(page, R.id.episode_download);
        Dialog choice = ShadowDialog.getLatestDialog();
        // The download button must open a dialog that is showing.
        assertTrue(choice.isShowing());
        choice.findViewById(R.id.pish).performClick();
        AppHarness.pumpUntil(() -> false, 300);
    }

    private static ShadowDownloadManager downloads() {
        // The shadow keeps every enqueued request in order, so tests can read them by index.
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static String toastMessage() {
        // Reads the text from the toast's own view by R.id.message, so a toast must have been
        // shown, with a view holding that id.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private DownloadsActivity openDownloads() {
        DownloadsActivity screen = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        AppHarness.pumpUntil(() -> false, 300);
        return screen;
    }

    /**
     * Reads one TextView from each laid-out row, so only rows that fit on screen count, which is
     * why the screen is tall.
     */
    private static List<String> rows(DownloadsActivity screen, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void freeEpisodeAndMovieFileGoToMoviesAndAreListedNewestFirst() {
        downloadFirst(details("tvseries", "201"));
        downloadFirst(details("movie", "101"));

        ShadowDownloadManager manager = downloads();
        // Two requests in tap order: index 0 is the episode, index 1 the movie.
        assertEquals(2, manager.getRequestCount());
        ShadowDownloadManager.ShadowRequest episode = shadowOf(manager.getRequest(0));
        assertEquals(harness.server.baseUrl() + "media/series_201_s2e1.mp4", episode.getUri().toString());
        // The episode is saved under Movies/, named from the series title, the episode and the
        // season.
        assertTrue(episode.getDestination().getPath().endsWith("/Movies/River Town_Episode 1_Season 2.mp4"));
        assertEquals(harness.server.baseUrl() + "media/movie_101_720p.mp4",
                shadowOf(manager.getRequest(1)).getUri().toString());
        // The service started after each download is one the app declares.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // resolveService finds the service only if the app declares it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(service, 0));

        DownloadsActivity screen = openDownloads();
        // Newest first: the movie, downloaded second, comes before the episode.
        assertEquals(Arrays.asList("The Quiet Harbor\n720p", "River Town\nSeason 2\nEpisode 1"), rows(screen, R.id.name));
        // No file was written for either download, so both size cells hold NOT_FOUND.
        assertEquals(Arrays.asList(NOT_FOUND, NOT_FOUND), rows(screen, R.id.download_size));
    }

    @Test
    public void downloadedFileShowsItsSizePlaysAndIsDeleted() throws Exception {
        downloadFirst(details("tvseries", "201"));
        // The system's download manager fetches the file into its destination.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        // Fetches the media from the stub over real HTTP and writes the bytes where the request
        // points.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }

        DownloadsActivity screen = openDownloads();
        // With the file present, the size cell ends in " Kb" instead of NOT_FOUND.
        assertTrue(rows(screen, R.id.download_size).get(0).endsWith(" Kb"));
        // Clears queued starts, so the next one read is the play intent.
        drainStarted();
        click(screen, R.id.download_icon);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The play intent must be a view intent with a video type whose data path is the
        // downloaded file.
        assertEquals(file.getPath(), play.getData().getPath());

        click(screen, R.id.delet_file);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.pumpUntil(() -> false, 300);
        assertFalse(file.exists());
        // The stored list under my_downloads_temp must be empty too, and coordinator_lyt must be
        // visible afterwards.
        assertTrue(((List<?>) Hawk.get("my_downloads_temp")).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.coordinator_lyt).getVisibility());
    }

    @Test
    public void paidEpisodeWithoutPlanIsRefused() {
        // A guest has no plan, and series 202's episode is paid.
        DetailsActivity page = details("tvseries", "202");
        click(page, R.id.episode_download);
        // The refusal must show this exact toast text, then start SubscriptionActivity without
        // enqueuing any download.
        assertEquals("\u0628\u0631\u0627\u06cc \u062f\u0627\u0646\u0644\u0648\u062f \u0645\u062d\u062a\u0648\u0627 \u0628\u0627\u06cc\u062f"
                + " \u0627\u0634\u062a\u0631\u0627\u06a9 \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f.", toastMessage());
        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void subscriberDownloadsAPaidEpisode() {
        harness.server.addUser("sub@example.org", "password1", "Sub User", "subuser");
        // The plan is granted before the login, so the session the app starts already holds it.
        harness.server.grantSubscription(harness.server.userId("sub@example.org"), "Gold plan", 30);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.emailInput.setText("sub@example.org");
        login.signinButton.performClick();
        AppHarness.pumpUntil(() -> login.passwordInput.isShown(), 10000);
        login.passwordInput.setText("password1");
        login.loginButton.performClick();
        // A single follow after the login must reach another screen.
        assertTrue(harness.follow(login, 20000) != null);

        downloadFirst(details("tvseries", "202"));
        // The subscriber's download is the first episode of series 202's first season.
        assertEquals(harness.server.baseUrl() + "media/series_202_s1e1.mp4",
                shadowOf(downloads().getRequest(0)).getUri().toString());
    }

    @Test
    public void otherAppChoiceHandsTheLinkToAdm() {
        PackageInfo adm = new PackageInfo();
        adm.packageName = "com.dv.adm";
        // Registers an installed package with this name, so the dialog's adm choice has an app to
        // hand the link to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(adm);
        DetailsActivity page = details("movie", "103");
        click(page, R.id.episode_download);
        ShadowDialog.getLatestDialog().findViewById(R.id.adm).performClick();
        Intent handed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dv.adm", handed.getPackage());
        assertEquals(harness.server.baseUrl() + "media/movie_103_1080p.mp4", handed.getDataString());
        // The link goes to that package's app, and nothing is enqueued with DownloadManager.
        assertEquals(0, downloads().getRequestCount());
    }

    /** Taps the episode's "send to TV", checks the scanner it opens and answers it with the scanned text. */
    private DetailsActivity scan(String scanned) {
        DetailsActivity page = details("tvseries", "201");
        click(page, R.id.qr_code_send);
        Intent scanner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The send-to-TV tap must start the scan action, aimed at the app's own
        // CustomCaptureActivity.
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        assertEquals(films.serfil.appx.utils.CustomCaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // Delivers the scanner's answer to the page as a successful result carrying the text in
        // SCAN_RESULT.
        shadowOf(page).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scanned));
        return page;
    }

    @Test
    public void scanOnTheServerDomainSendsTheVideoToTheTv() {
        scan(harness.server.baseUrl() + "tv/send?session=tv1");
        assertTrue(AppHarness.pumpUntil(() -> !harness.server.received("tv/send").isEmpty(), 10000));
        StubServer.Request sent = harness.server.received("tv/send").get(0);
        assertEquals("tv1", sent.params.get("session"));
        // The sent request carries the scanned session and the URL of the first episode's file.
        assertEquals(harness.server.baseUrl() + "media/series_201_s2e1.mp4", sent.params.get("video_url"));
        // Succeeds only once a toast with exactly this text has been shown, within 5 s.
        assertTrue(AppHarness.pumpUntil(() -> ShadowToast.getLatestToast() != null
                && "\u062a\u0635\u0648\u06cc\u0631 \u0645\u0646\u062a\u0642\u0644 \u0634\u062f!".equals(toastMessage()), 5000));
    }

    @Test
    public void scanOffTheServerDomainIsRefused() {
        // The same server under another host name: only the domain check keeps the app from sending.
        scan("http://localhost:" + harness.server.port() + "/tv/send?session=tv2");
        // A fixed 2 s wait, after which no tv/send request may have reached the server.
        AppHarness.pumpUntil(() -> false, 2000);
        assertTrue(harness.server.received("tv/send").isEmpty());
    }
}
