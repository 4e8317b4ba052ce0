/*
 * Walks the app from launch through every activity it opens by itself, printing each screen's
 * class name and shown texts, and ends once no new screen starts within the wait. That wait comes
 * from the launch.wait system property, 15000 ms when it is unset.
 */
package films.serfil.appx;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the server replacement, launches the app in Robolectric and prints each
 * screen it reaches with its shown texts. Not a test: surefire runs it only when named with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        AppHarness harness = new AppHarness();
        System.out.println("server replacement at " + harness.server.baseUrl());
        Activity screen = harness.launch();
        while (screen != null) {
            System.out.println("== " + screen.getClass().getSimpleName());
            for (String text : AppHarness.shownTexts(screen)) {
                // Texts that span several lines are joined with spaces, so each text prints on one
                // line.
                System.out.println("   " + text.replace('\n', ' '));
            }
            screen = harness.follow(screen, Long.getLong("launch.wait", 15000));
        }
        harness.stop();
    }
}
