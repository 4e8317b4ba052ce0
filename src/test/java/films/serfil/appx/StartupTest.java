package films.serfil.appx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start-up chain: domain probe, country and config, routing, app links, and the retry after a failed probe. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private AppHarness harness;

    @Before
    public void setUp() {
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
        assertEquals(harness.server.baseUrl(),
                splash.getSharedPreferences("status_app", 0).getString("SERVER_URL", null));
    }

    @Test
    public void mandatoryLoginOpensTheLoginScreen() {
        harness.server.setMandatoryLogin(true);
        Activity splash = harness.launch();

        assertTrue(harness.follow(splash, 15000) instanceof LoginActivity);
    }

    @Test
    public void shareLinkOpensTheMovieDetails() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/share/movie/101.html"));
        Activity loading = Robolectric.buildActivity(LoadingScreenActivity.class, link).setup().get();
        Activity splash = harness.follow(loading, 5000);

        Activity details = harness.follow(splash, 15000);

        assertTrue(details instanceof DetailsActivity);
        assertEquals("101", details.getIntent().getStringExtra("id"));
        assertEquals("movie", details.getIntent().getStringExtra("vType"));
    }

    @Test
    public void failedProbesShowTheRetryButtonWhichWorksOnceTheServerIsBack() {
        harness.server.setAvailable(false);
        SplashScreenActivity splash = (SplashScreenActivity) harness.launch();
        View retry = splash.findViewById(R.id.tryagain);
        assertTrue(AppHarness.pumpUntil(() -> retry.getVisibility() == View.VISIBLE, 15000));
        assertTrue(((TextView) splash.findViewById(R.id.serverlog)).getText().length() > 0);

        harness.server.setAvailable(true);
        retry.performClick();

        assertTrue(harness.follow(splash, 15000) instanceof MainActivity);
    }
}
