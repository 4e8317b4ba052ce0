/*
 * Drives LoginActivity through the account check, login, registration, logout and the
 * forgotten-password link, each against the harness's local server. Setup makes login mandatory
 * before launch and follows the start chain to the login screen. Tests then type into its fields,
 * tap its buttons and wait for the progress dialog to close. Outcomes are read from the app's
 * shared preferences, the latest toast, the screens started and the requests the server received.
 * Some tests turn the server off at chosen moments, one by stepping the main looper task by task,
 * to reach the app's error paths.
 */
package films.serfil.appx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.genre.HomeFragment;
import app.listeners.NotificationDialogFragment;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.LoginApi;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Login, registration and forgotten password on LoginActivity, reached as the app opens it when login is mandatory. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Recreated for every test by openLogin.
     */
    private AppHarness harness;
    /**
     * Replaced after a logout, when the app opens a new login screen.
     */
    private LoginActivity login;

    @Before
    public void openLogin() {
        harness = new AppHarness();
        // Set before launch so that start-up routes to the login screen.
        harness.server.setMandatoryLogin(true);
        login = (LoginActivity) reach(harness.launch(), LoginActivity.class);
    }

    @After
    public void stop() {
        harness.stop();
    }

    /**
     * The app's own preferences file; LOGGED, USER_COLUMN_NAME and the subscription values live
     * here.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("status_app", Context.MODE_PRIVATE);
    }

    /** Types into the account field and taps the check button; waits for the server's answer. */
    private void checkAccount(String account) {
        type(login.emailInput, account);
        login.signinButton.performClick();
        // The dialog closing marks the server's answer. The pump's result is ignored, so a timeout
        // surfaces only in a later assert.
        AppHarness.pumpUntil(() -> !login.progressDialog.isShowing(), 10000);
    }

    private static void type(EditText field, String text) {
        // Sets the text directly; no key events or IME actions are sent.
        field.setText(text);
    }

    private static String lastToast() {
        // Null until a toast has been shown. Otherwise it reads the text of the toast's custom
        // message view.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Checks the account, types the password and taps login. */
    private void logIn(String account, String password) {
        checkAccount(account);
        // The password field is filled only after the check, because the check's answer decides
        // the next step.
        type(login.passwordInput, password);
        login.loginButton.performClick();
    }

    /**
     * Follows the screens the app starts until one of the given class. Screens of other classes are passed over: the
     * splash screen can route twice (see the report), so a stale start may come first.
     */
    private Activity reach(Activity from, Class<? extends Activity> screen) {
        // Each step waits up to 20 s. A null answer ends the search and is returned. Otherwise it
        // recurses until a screen of the wanted class appears, e.g. splash, stale splash start,
        // then LoginActivity.
        Activity next = harness.follow(from, 20000);
        return next == null || screen.isInstance(next) ? next : reach(next, screen);
    }

    /** Enters a new email on the login screen and fills the registration form that it opens. */
    private void fillRegistration() {
        // The server knows no account with this email, so the check opens the registration form.
        checkAccount("new@example.org");
        type(login.usernameInput, "newuser");
        type(login.nameInput, "New User");
        type(login.password1Input, "secret123");
        type(login.password2Input, "secret123");
    }

    @Test
    public void registersAndEndsLoggedIn() {
        fillRegistration();
        login.registerButton.performClick();
        // Registration must end on MainActivity with the name stored and LOGGED set.
        assertNotNull(reach(login, MainActivity.class));
        assertEquals("New User", prefs().getString("USER_COLUMN_NAME", null));
        assertTrue(prefs().getBoolean("LOGGED", false));
    }

    @Test
    public void shortPasswordAtRegistrationIsRefusedLocally() {
        checkAccount("new@example.org");
        type(login.usernameInput, "newuser");
        type(login.nameInput, "New User");
        // Five characters, below the eight the app asks for, so the form is refused before any
        // request.
        type(login.password1Input, "12345");
        type(login.password2Input, "12345");
        login.registerButton.performClick();
        // A fixed second lets any request that would be sent reach the server.
        AppHarness.pumpUntil(() -> false, 1000);
        assertEquals("رمز عبور باید حد اقل هشت کاراکتر باشد.", lastToast());
        assertTrue(harness.server.received("signUp").isEmpty());
    }

    @Test
    public void logsOutAndInAgainWithTheRightPassword() {
        // The arguments are email, password, display name, username.
        harness.server.addUser("old@example.org", "password1", "Old User", "olduser");
        logIn("old@example.org", "password1");
        Activity main = reach(login, MainActivity.class);
        main.findViewById(R.id.sign_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        login = (LoginActivity) reach(main, LoginActivity.class);
        assertTrue(!prefs().getBoolean("LOGGED", true));
        // The second login uses the username instead of the email, so the check accepts either.
        logIn("olduser", "password1");
        assertNotNull(reach(login, MainActivity.class));
        assertEquals("Old User", prefs().getString("USER_COLUMN_NAME", null));
        // One session call per successful login: the first and the one after logging out.
        assertEquals(2, harness.server.received("postLoginStatus").size());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() {
        harness.server.addUser("old@example.org", "password1", "Old User", "olduser");
        logIn("old@example.org", "wrongpass");
        // The toast carries the server's own error text.
        assertTrue(AppHarness.pumpUntil(() -> "Wrong user name or password.".equals(lastToast()), 10000));
        assertTrue(login.loginLayout.isShown() && !login.isFinishing());
        // A refused password never reaches the session call, so nothing is stored.
        assertTrue(harness.server.received("postLoginStatus").isEmpty());
        assertTrue(!prefs().getBoolean("LOGGED", false));
    }

    @Test
    public void forgotPasswordOpensTheSitesPage() {
        harness.server.addUser("old@example.org", "password1", "Old User", "olduser");
        // The forget-password link shows only once the check finds an existing account.
        checkAccount("old@example.org");
        assertTrue(login.forgetPassText.isShown());
        login.forgetPassText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-slot array, because the lambda can only capture effectively final locals.
        Intent[] view = new Intent[1];
        AppHarness.pumpUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Other starts are skipped; once a VIEW intent is found, it stays in the slot.
            view[0] = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : view[0];
            return view[0] != null;
        }, 5000);
        assertNotNull(view[0]);
        // The code keeps the last two labels of SERVER_URL's host: 127.0.0.1 gives "0.1".
        assertEquals("https://0.1/forget-password/", view[0].getDataString());
    }

    /** A registration the server refuses closes the progress dialog and says so. */
    @Test
    public void aRefusedRegistrationClosesTheDialogWithAnError() {
        fillRegistration();
        // The account check has already run against a live server; only the registration request
        // fails.
        harness.server.setAvailable(false);
        login.registerButton.performClick();
        assertTrue(AppHarness.pumpUntil(() -> !login.progressDialog.isShowing(), 10000));
        assertEquals(login.getString(R.string.error_toast), lastToast());
        assertFalse(prefs().getBoolean("LOGGED", false));
    }

    /**
     * Runs the app one task at a time until the server has received the login's n-th session call, then makes the
     * server refuse what follows (the subscription check) before the app reads the session's answer.
     */
    private void refuseAfterSession(int n) throws InterruptedException {
        // Runs one task at a time so the app cannot act on the n-th session answer before the
        // server is switched off. When the looper is idle, the short sleep lets network threads
        // deliver. The loop simply ends if the 10 s deadline passes. During the 500 ms pause the
        // main looper is not run, so the answer is in hand but unprocessed when the server starts
        // refusing.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (harness.server.received("postLoginStatus").size() < n && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        Thread.sleep(500);
        harness.server.setAvailable(false);
    }

    /** A login whose subscription check the server refuses closes the dialog and says so. */
    @Test
    public void aLoginWhoseSubscriptionCheckIsRefusedClosesTheDialog() throws InterruptedException {
        harness.server.addUser("old@example.org", "password1", "Old User", "olduser");
        logIn("old@example.org", "password1");
        // The first session call is this login's.
        refuseAfterSession(1);
        assertTrue(AppHarness.pumpUntil(() -> !login.progressDialog.isShowing(), 10000));
        assertEquals(login.getString(R.string.error_toast), lastToast());
    }

    /** The login forced from the device list closes its dialog when the subscription check is refused. */
    @Test
    public void aForcedLoginWhoseSubscriptionCheckIsRefusedClosesTheDialog() throws IOException, InterruptedException {
        harness.server.addUser("old@example.org", "password1", "Old User", "olduser");
        // Logs the account in directly on two other phones, so the app's own login finds devices
        // already active. The check's answer body holds the ticket that the session call takes.
        LoginApi api = RetrofitClient.getRetrofitInstance().create(LoginApi.class);
        for (String phone : new String[] {"phone2", "phone3"}) {
            String ticket = api.postLoginCheck("YOUR_API_KEY", "olduser", "password1", phone).execute().body().getData();
            api.postLoginStatus("YOUR_API_KEY", ticket, "", phone, "plus", "android", phone).execute();
        }
        logIn("old@example.org", "password1");
        // With the account already on other devices, the app opens the device list instead of
        // finishing the login.
        ActiveDeviceActivity devices = (ActiveDeviceActivity) reach(login, ActiveDeviceActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The two rows are the sessions of phone2 and phone3.
        assertTrue(AppHarness.pumpUntil(() -> devices.recyclerView.getChildCount() == 2, 10000));
        // Tapping a row's page asks a framework AlertDialog, not an appcompat one, hence the other
        // cast.
        devices.recyclerView.getChildAt(0).findViewById(R.id.page).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The loop made two session calls, so the third is the forced login's.
        refuseAfterSession(3);
        assertTrue(AppHarness.pumpUntil(() -> !devices.progressDialog.isShowing(), 10000));
        assertEquals(devices.getString(R.string.error_toast), lastToast());
    }

    /** With login mandatory, a logged-in user's movie notification opens its details page. */
    @Test
    public void aMovieNotificationOpensItsDetailsForALoggedInUser() {
        harness.server.addUser("old@example.org", "password1", "Old User", "olduser");
        logIn("old@example.org", "password1");
        MainActivity main = (MainActivity) reach(login, MainActivity.class);
        // The notification dialog is added to HomeFragment's child fragment manager under the tag
        // PaymentBottomShitDialog.
        main.findViewById(R.id.notif_iv).performClick();
        AppHarness.pumpUntil(() -> false, 200);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        NotificationDialogFragment dialog = (NotificationDialogFragment) home.getChildFragmentManager()
                .findFragmentByTag("PaymentBottomShitDialog");
        // The server's three notifications.
        assertTrue(AppHarness.pumpUntil(() -> dialog.commentsRecycler.getChildCount() == 3, 5000));
        dialog.commentsRecycler.getChildAt(0).findViewById(R.id.tv_replay).performClick();
        // goinapp in the dialog the card opens is the go-to-title action.
        ShadowDialog.getLatestDialog().findViewById(R.id.goinapp).performClick();
        Activity details = harness.follow(main, 5000);
        assertTrue(details instanceof DetailsActivity);
        // The first notification points at title 104.
        assertEquals("104", details.getIntent().getStringExtra("id"));
    }
}
