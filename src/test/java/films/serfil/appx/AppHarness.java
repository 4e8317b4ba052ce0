/*
 * Runs the app in Robolectric against a local stub server and moves it from screen to screen. The
 * constructor starts the server, sets the device's ANDROID_ID and points every entry of the static
 * ServerUrls list at the stub, so it must run before the app is launched. pumpUntil is the one
 * waiting tool: it advances the main looper in slices while real time passes, which lets the app's
 * network threads answer. launch and follow build each activity and grant any permission it asked
 * for at start, and shownTexts reads what a screen shows.
 */
package films.serfil.appx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners.ServerUrls;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;

/**
 * The host's part for tests and the start command: starts the server replacement, points the app's seed domains at
 * it, runs the main looper while the app's network threads answer, and starts each activity the app asks for.
 */
public final class AppHarness {

    /**
     * The running stub, public so callers can add users, grant plans, change availability and read
     * the requests it received.
     */
    public final StubServer server;

    public AppHarness() {
        server = StubServer.start();
        // The device's ANDROID_ID, which a real device always has and the app sends with its session calls.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "device-under-test");
        // Each seed URL is replaced in place rather than the list being rebuilt, so its size and
        // order stay the same; the list is static, so a later harness in the same JVM overwrites
        // it again.
        for (int i = 0; i < ServerUrls.serverUrls.size(); i++) {
            ServerUrls.serverUrls.set(i, server.baseUrl());
        }
    }

    /** Runs the main looper (advancing its clock) until the condition holds or the time is up. */
    public static boolean pumpUntil(BooleanSupplier condition, long millis) {
        // A wall-clock deadline, because the looper's clock is simulated and moving it costs no
        // real time.
        long end = System.currentTimeMillis() + millis;
        // With millis of zero or less the loop never runs, and the condition is never checked.
        while (System.currentTimeMillis() < end) {
            // Each pass moves the simulated clock 50 ms so posted and delayed callbacks run, and
            // only then tests the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep gives background threads time to post results for the next idle;
                // pumpUntil(() -> false, n) is therefore a plain wait of about n ms.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs to its deadline, so later
                // sleeps throw at once.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Starts the launcher activity as a user's tap on the app icon does. */
    public Activity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public Activity launch(Intent intent) {
        // Whatever the intent named, it is pointed at SplashScreenActivity, so every launch begins
        // at the splash screen.
        intent.setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        // setup() runs create, start and resume, so a permission request made in any of them is
        // already recorded when allowPermissions looks.
        return allowPermissions(Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get());
    }

    /** Answers the permission dialog that the activity raised on start, as a user allows it. */
    private static Activity allowPermissions(Activity activity) {
        // Only the last request is answered; an earlier request from the same activity is left
        // without a result.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, the value of PackageManager.PERMISSION_GRANTED, so
            // every requested permission is reported granted.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        return activity;
    }

    /**
     * Waits for the app to start its next activity, then starts it. An intent for another app is printed and passed
     * over; a permission dialog is allowed. Null if none in the time.
     */
    public Activity follow(Activity current, long millis) {
        // One deadline covers every pass, so skipped intents use up the same budget: with 15000 ms
        // and an outside intent at 4 s, the next wait gets about 11 s.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // A one-element array, because the lambda can capture only effectively final locals
            // yet must hand back the intent it found.
            Intent[] next = new Intent[1];
            pumpUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                    Math.max(0, end - System.currentTimeMillis()));
            if (next[0] == null) {
                return null;
            }
            // An intent without a component cannot be built as an activity here, so it is skipped
            // and the wait goes on; the permission request is skipped without printing.
            if (next[0].getComponent() == null) {
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction())) {
                    System.out.println("   (intent for another app: " + next[0] + ")");
                }
                continue;
            }
            try {
                // asSubclass throws ClassCastException if the named class is not an Activity.
                Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = allowPermissions(Robolectric.buildActivity(cls, next[0]).setup().get());
                // Gives the new screen 300 ms to start its first requests before it is returned.
                pumpUntil(() -> false, 300);
                return activity;
            } catch (ClassNotFoundException e) {
                // A component class missing from the classpath stops the run instead of counting
                // as a timeout.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the activity's shown TextViews (buttons included), in layout order. */
    public static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * A depth-first walk in child order, which gives layout order; a view that is not VISIBLE
     * hides its whole subtree. Empty texts are dropped, and buttons count because they extend
     * TextView.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public void stop() {
        // The static seed URLs still point at the stopped server until the next harness replaces
        // them.
        server.stop();
    }
}
