/*
 * Robolectric tests that run the app's start-up from its first screen and check which screen
 * follows, using a new AppHarness for each test and stopping it afterwards. Each test first sets
 * the harness server's switches (mandatory login, availability, login check, users), then launches
 * and calls follow with a wait in milliseconds to reach the next activity. Assertions check that
 * activity's type and intent extras, or the "status_app" shared preferences. Effects that arrive
 * later are polled with pumpUntil, whose boolean result must be true.
 */
package films.serfil.appx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start-up chain: domain probe, country and config, routing, app links, and the retry after a failed probe. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private AppHarness harness;

    @Before
    public void setUp() {
        // A new harness before every test keeps a server switch set in one test, such as
        // setAvailable(false), from reaching the next.
        harness = new AppHarness();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void guestReachesMainScreenAndStoresTheServerItProbed() {
        Activity splash = harness.launch();

        Activity next = harness.follow(splash, 15000);

        assertTrue(next instanceof MainActivity);
        // The URL of the harness server is what start-up must have saved as SERVER_URL after
        // probing it.
        assertEquals(harness.server.baseUrl(),
                splash.getSharedPreferences("status_app", 0).getString("SERVER_URL", null));
    }

    @Test
    public void mandatoryLoginOpensTheLoginScreen() {
        // This must be set before launch, so that the switch is in place when the start-up chain
        // reads the server.
        harness.server.setMandatoryLogin(true);
        Activity splash = harness.launch();

        assertTrue(harness.follow(splash, 15000) instanceof LoginActivity);
    }

    @Test
    public void shareLinkOpensTheMovieDetails() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/share/movie/101.html"));
        // The link starts LoadingScreenActivity with ACTION_VIEW instead of harness.launch, so the
        // chain goes loading, then splash (5000 ms wait), then details.
        Activity loading = Robolectric.buildActivity(LoadingScreenActivity.class, link).setup().get();
        Activity splash = harness.follow(loading, 5000);

        Activity details = harness.follow(splash, 15000);

        assertTrue(details instanceof DetailsActivity);
        // Both extras come from the link path "/share/movie/101.html": "movie" gives vType and
        // "101" gives id.
        assertEquals("101", details.getIntent().getStringExtra("id"));
        assertEquals("movie", details.getIntent().getStringExtra("vType"));
        // The title shows only once the details are loaded, so it is polled rather than read at
        // once.
        assertTrue(AppHarness.pumpUntil(() -> AppHarness.shownTexts(details).contains("The Quiet Harbor"), 15000));
    }

    @Test
    public void failedProbesShowTheRetryButtonWhichWorksOnceTheServerIsBack() {
        // The server goes down before launch so that every probe fails.
        harness.server.setAvailable(false);
        SplashScreenActivity splash = (SplashScreenActivity) harness.launch();
        View retry = splash.findViewById(R.id.tryagain);
        assertTrue(AppHarness.pumpUntil(() -> retry.getVisibility() == View.VISIBLE, 15000));
        assertTrue(((TextView) splash.findViewById(R.id.serverlog)).getText().length() > 0);

        harness.server.setAvailable(true);
        // The server is back before the click, so the retry's probe can succeed.
        retry.performClick();

        assertTrue(harness.follow(splash, 15000) instanceof MainActivity);
    }

    @Test
    public void sessionEndedElsewhereLogsOutWithTheDialogWhenLoginCheckIsOn() {
        String userId = harness.server.addUser("ana@example.com", "secret123", "Ana", "ana");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("status_app", 0);
        // commit writes synchronously, so the logged-in state exists before start-up reads it.
        prefs.edit().putString("USER_COLUMN_USER_ID", userId).putBoolean("LOGGED", true).commit();
        harness.server.setLoginCheck(true);

        harness.launch();

        assertTrue(AppHarness.pumpUntil(() -> ShadowDialog.getLatestDialog() != null, 15000));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.goinapp));
        // The logout must clear the flag and remove the stored user id.
        assertFalse(prefs.getBoolean("LOGGED", true));
        assertFalse(prefs.contains("USER_COLUMN_USER_ID"));
    }
}
