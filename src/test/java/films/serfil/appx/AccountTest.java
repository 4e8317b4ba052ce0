package films.serfil.appx;

import static films.serfil.appx.AppHarness.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import films.serfil.appx.nav_fragments.FavoriteFragment;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.FavouriteApi;
import films.serfil.appx.network.apis.LoginApi;
import films.serfil.appx.network.apis.MovieRequestApi;
import films.serfil.appx.network.apis.ReportApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The account tab and the screens it opens, run as a user who has just registered (and as a guest). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private AppHarness harness;
    private MainActivity main;

    @Before
    public void start() {
        harness = new AppHarness();
    }

    @After
    public void stop() {
        harness.stop();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("status_app", Context.MODE_PRIVATE);
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View message = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Registers "Ann" through the login screen (login is made mandatory) and follows the app to the main screen. */
    private void register() {
        harness.server.setMandatoryLogin(true);
        LoginActivity login = (LoginActivity) harness.follow(harness.launch(), 20000);
        login.emailInput.setText("ann@example.org");
        login.signinButton.performClick();
        pumpUntil(() -> login.usernameInput.isShown(), 10000);
        login.usernameInput.setText("annuser");
        login.nameInput.setText("Ann Reader");
        login.password1Input.setText("secret123");
        login.password2Input.setText("secret123");
        login.registerButton.performClick();
        main = (MainActivity) harness.follow(harness.follow(login, 20000), 20000);
    }

    /** Shows the account tab and answers its root view. */
    private View accountTab() {
        main.bottom_nav.findViewById(R.id.nav_account).performClick();
        pumpUntil(() -> false, 200);
        return main.findViewById(R.id.layoutnams).getRootView();
    }

    /** Clicks a row and answers the screen it opens. */
    private Activity open(View row) {
        row.performClick();
        return harness.follow(main, 10000);
    }

    private static boolean texts(Activity activity, String text) {
        return AppHarness.shownTexts(activity).stream().anyMatch(t -> t.contains(text));
    }

    /** Taps the positive button of the dialog on screen. */
    private static void confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        }
    }

    private static String annId() {
        return prefs().getString("USER_COLUMN_USER_ID", null);
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void accountTabShowsTheRowsOfALoggedInUserAndOfAGuest() {
        main = (MainActivity) harness.follow(harness.launch(), 20000);
        View guest = accountTab();
        assertFalse(shown(guest, R.id.profile));
        assertFalse(shown(guest, R.id.subscr));
        assertTrue(shown(guest, R.id.settings));
        assertEquals("ورود / ثبت نام", ((TextView) guest.findViewById(R.id.sign_out)).getText().toString());

        register();
        View account = accountTab();
        for (int id : new int[] {R.id.layoutnams, R.id.profile, R.id.invite, R.id.reports, R.id.subscr, R.id.fav}) {
            assertTrue(shown(account, id));
        }
        assertEquals("Ann Reader", ((TextView) account.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void profileShowsTheStoredUserAndSavesAChangedName() {
        register();
        ProfileActivity profile = (ProfileActivity) open(accountTab().findViewById(R.id.profile));
        assertTrue(pumpUntil(() -> "ann@example.org".equals(profile.emailInput.getText().toString()), 10000));
        assertEquals("Ann Reader", profile.nameInput.getText().toString());

        profile.nameInput.setText("Ann Writer");
        profile.saveButton.performClick();
        assertTrue(pumpUntil(() -> !harness.server.received("updateProfile").isEmpty(), 10000));
        assertEquals("Ann Writer", harness.server.received("updateProfile").get(0).params.get("name"));
        assertTrue(pumpUntil(() -> "Ann Writer".equals(prefs().getString("USER_COLUMN_NAME", null)), 10000));
    }

    @Test
    public void passwordChangeRefusesAShortPasswordAndTheNextLoginUsesTheNewOne() {
        register();
        ProfileActivity profile = (ProfileActivity) open(accountTab().findViewById(R.id.profile));
        profile.setPasswordButton.performClick();
        View form = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.setButton).getRootView();
        ((TextView) form.findViewById(R.id.password)).setText("secret123");
        ((TextView) form.findViewById(R.id.passwordEt)).setText("short");
        ((TextView) form.findViewById(R.id.confirmPasswordEt)).setText("short");
        form.findViewById(R.id.setButton).performClick();
        assertEquals("رمز عبور باید حداقل هشت کاراکتر باشد.", lastToast());

        ((TextView) form.findViewById(R.id.passwordEt)).setText("longer123");
        ((TextView) form.findViewById(R.id.confirmPasswordEt)).setText("longer123");
        form.findViewById(R.id.setButton).performClick();
        assertTrue(pumpUntil(() -> !harness.server.received("setPassword").isEmpty(), 10000));
        pumpUntil(() -> false, 1000);

        // Log out from the account tab, then log in again with the new password.
        profile.finish();
        accountTab().findViewById(R.id.sign_out).performClick();
        confirm();
        LoginActivity login = (LoginActivity) harness.follow(harness.follow(main, 20000), 20000);
        login.emailInput.setText("annuser");
        login.signinButton.performClick();
        pumpUntil(() -> login.passwordInput.isShown(), 10000);
        login.passwordInput.setText("longer123");
        login.loginButton.performClick();
        assertTrue(harness.follow(harness.follow(login, 20000), 20000) instanceof MainActivity);
        assertTrue(prefs().getBoolean("LOGGED", false));
    }

    @Test
    public void deviceListShowsThisDeviceAndDropsASecondOneLoggedOut() throws IOException {
        register();
        // A second phone logs in to the same account.
        LoginApi api = RetrofitClient.getRetrofitInstance().create(LoginApi.class);
        String ticket = api.postLoginCheck("YOUR_API_KEY", "annuser", "secret123", "phone2").execute().body().getData();
        api.postLoginStatus("YOUR_API_KEY", ticket, "", "phone2", "plus", "android", "Second Phone").execute();

        ProfileActivity profile = (ProfileActivity) open(accountTab().findViewById(R.id.profile));
        profile.activeDevicesButton.performClick();
        ActiveDeviceActivity devices = (ActiveDeviceActivity) harness.follow(profile, 10000);
        RecyclerView list = devices.recyclerView;
        assertTrue(pumpUntil(() -> list.getChildCount() == 2, 10000));
        assertTrue(texts(devices, "Second Phone"));

        View second = list.getChildAt(0).findViewById(R.id.page).isShown() ? list.getChildAt(0) : list.getChildAt(1);
        View mine = second == list.getChildAt(0) ? list.getChildAt(1) : list.getChildAt(0);
        assertTrue(mine.findViewById(R.id.page3).isShown());
        second.findViewById(R.id.page).performClick();
        confirm();
        assertTrue(pumpUntil(() -> list.getChildCount() == 1, 10000));
        assertFalse(texts(devices, "Second Phone"));
    }

    @Test
    public void subscriptionShowsNoPlanThenTheGrantedOne() {
        register();
        SubscriptionActivity sub = (SubscriptionActivity) open(accountTab().findViewById(R.id.subscr));
        pumpUntil(() -> false, 1000);
        assertEquals("بدون اشتراک", ((TextView) sub.findViewById(R.id.active_active_plan)).getText().toString());

        harness.server.grantSubscription(annId(), "Gold plan", 30);
        sub.finish();
        SubscriptionActivity shown = (SubscriptionActivity) open(accountTab().findViewById(R.id.subscr));
        assertTrue(pumpUntil(() -> texts(shown, "Gold plan"), 10000));
    }

    /** The account tab counts the plan's days left, and VIP-only reports need more than one. */
    @Test
    public void theAccountTabCountsDaysLeftAndVipReportsNeedMoreThanOne() {
        harness.server.setConfig("userrequests_access", "only_vip");
        register();
        harness.server.grantSubscription(annId(), "Day pass", 1);
        main = (MainActivity) harness.follow(harness.launch(), 20000);
        accountTab().findViewById(R.id.reports).performClick();
        assertTrue(lastToast(), lastToast().contains("بیشتر از یک روز"));
        assertNull(harness.follow(main, 1000));

        harness.server.grantSubscription(annId(), "Gold plan", 30);
        main = (MainActivity) harness.follow(harness.launch(), 20000);
        String left = ((TextView) accountTab().findViewById(R.id.subscribe_date)).getText().toString();
        assertTrue(left, left.matches("اشتراک باقی مانده : 3[01] روز"));
        assertTrue(open(accountTab().findViewById(R.id.reports)) instanceof ReportsActivity);
    }

    /** A subscription history the server can't give stops loading, says so and can be pulled again. */
    @Test
    public void aSubscriptionHistoryTheServerCannotGiveStopsLoading() {
        register();
        harness.server.setAvailable(false);
        SubscriptionActivity sub = (SubscriptionActivity) open(accountTab().findViewById(R.id.subscr));
        assertTrue(pumpUntil(() -> sub.swipeLayout.isShown(), 10000));
        assertFalse(sub.shimmerContainer.isShown());
        assertEquals(sub.getString(R.string.fetch_error), lastToast());
    }

    /** An invite code the server can't check closes the wait dialog and says so. */
    @Test
    public void anInviteCodeTheServerCannotCheckClosesTheWaitDialog() {
        register();
        InviteActivity invite = (InviteActivity) open(accountTab().findViewById(R.id.invite));
        pumpUntil(() -> false, 1000);
        harness.server.setAvailable(false);
        invite.eInviteLayout.performClick();
        invite.enterInviteCodeInput.setText("ABC123");
        invite.useButton.performClick();
        assertTrue(invite.progressDialog.isShowing());
        assertTrue(pumpUntil(() -> !invite.progressDialog.isShowing(), 10000));
        assertEquals("خطا در دریافت اطلاعات", lastToast());
    }

    @Test
    public void redeemingAnInviteCodeRaisesItsOwnersCount() throws IOException {
        String bob = harness.server.addUser("bob@example.org", "bobpass12", "Bob", "bobuser");
        register();
        InviteActivity invite = (InviteActivity) open(accountTab().findViewById(R.id.invite));
        String mine = harness.server.inviteCode(annId());
        assertTrue(pumpUntil(() -> texts(invite, mine), 10000));

        invite.enterInviteCodeInput.setText(harness.server.inviteCode(bob));
        invite.useButton.performClick();
        assertTrue(pumpUntil(() -> !harness.server.received("verifyinvitebyuser").isEmpty(), 10000));
        pumpUntil(() -> false, 1000);
        assertEquals("1", RetrofitClient.getRetrofitInstance().create(FavouriteApi.class)
                .verifyinvitecode("YOUR_API_KEY", bob).execute().body().getuser_rates_count());
    }

    @Test
    public void aSentReportIsListedWithItsStatus() throws IOException {
        register();
        RetrofitClient.getRetrofitInstance().create(ReportApi.class)
                .submitReport("YOUR_API_KEY", "movie", "101", "", "", "", "No sound", annId()).execute();
        ReportsActivity reports = (ReportsActivity) open(accountTab().findViewById(R.id.reports));
        assertTrue(pumpUntil(() -> reports.recyclerView.getChildCount() == 1, 10000));
        assertTrue(texts(reports, "No sound"));
        assertTrue(texts(reports, "در حال بررسی"));
    }

    /** A report card bound again for another row shows that row's message, reply and show button. */
    @Test
    public void aReportCardBoundAgainShowsTheNewRowsOwnParts() throws IOException {
        register();
        ReportApi api = RetrofitClient.getRetrofitInstance().create(ReportApi.class);
        api.submitReport("YOUR_API_KEY", "movie", "101", "", "", "", "", annId()).execute();
        api.submitReport("YOUR_API_KEY", "movie", "102", "", "", "", "No sound", annId()).execute();
        harness.server.answerReport(annId(), "Fixed");
        RetrofitClient.getRetrofitInstance().create(MovieRequestApi.class)
                .submitRequest("YOUR_API_KEY", annId(), "Dune", "ann@example.org", "Please add it").execute();
        ReportsActivity reports = (ReportsActivity) open(accountTab().findViewById(R.id.reports));
        RecyclerView list = reports.recyclerView;
        assertTrue(pumpUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000));

        // Rows, newest first: the request (no video), report 102 (message and reply), report 101 (neither).
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(card, 2);
        assertFalse(card.itemView.findViewById(R.id.message).getVisibility() == View.VISIBLE);
        list.getAdapter().bindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.message).getVisibility());
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.admin_reply).getVisibility());
        list.getAdapter().bindViewHolder(card, 0);
        assertFalse(card.itemView.findViewById(R.id.show).getVisibility() == View.VISIBLE);
    }

    /** A favourites list that the server fails to send stops its shimmer and says so. */
    @Test
    public void aFailedFavouritesLoadStopsTheShimmerAndSaysSo() {
        register();
        harness.server.setAvailable(false);
        FavoriteFragment favourites = (FavoriteFragment) open(accountTab().findViewById(R.id.fav));
        assertTrue(pumpUntil(() -> favourites.shimmerContainer.getVisibility() == View.GONE, 5000));
        assertEquals("Could not load the data. Please try again.", lastToast());
    }

    /** The movie-request form sends the movie name and the typed message. */
    @Test
    public void theRequestFormSendsTheMovieNameAndTheMessage() {
        register();
        accountTab().findViewById(R.id.shareapp).performClick();
        android.app.Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.nameEditText)).setText("Ann Reader");
        ((TextView) form.findViewById(R.id.emailEditText)).setText("ann@example.org");
        ((TextView) form.findViewById(R.id.movieNameEditText)).setText("Paper Kites");
        ((TextView) form.findViewById(R.id.messageEditText)).setText("With subtitles, please");
        form.findViewById(R.id.sendButton).performClick();
        assertTrue(pumpUntil(() -> !harness.server.received("submitRequest").isEmpty(), 10000));
        assertEquals("Paper Kites\nWith subtitles, please",
                harness.server.received("submitRequest").get(0).params.get("message"));
    }

    @Test
    public void settingsKeepTheChosenPlayingMethodAndNotifySwitchAfterARestart() {
        main = (MainActivity) harness.follow(harness.launch(), 20000);
        SettingsActivity settings = (SettingsActivity) open(accountTab().findViewById(R.id.settings));
        settings.notifySwitch.performClick();
        settings.playingMethodLayout.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.check).performClick();
        dialog.findViewById(R.id.resume).performClick();
        assertEquals(2, prefs().getInt("VIDEO_RESUME", 0));

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(again.notifySwitch.isChecked());
        again.playingMethodLayout.performClick();
        assertTrue(((android.widget.CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.check)).isChecked());
    }

    /** A device list the server refuses stops loading and shows the empty state. */
    @Test
    public void aRefusedDeviceListStopsLoading() {
        register();
        ProfileActivity profile = (ProfileActivity) open(accountTab().findViewById(R.id.profile));
        harness.server.setAvailable(false);
        profile.activeDevicesButton.performClick();
        ActiveDeviceActivity devices = (ActiveDeviceActivity) harness.follow(profile, 10000);
        assertTrue(pumpUntil(() -> devices.coordinatorLayout.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, devices.shimmerContainer.getVisibility());
        assertFalse(devices.swipeRefresh.isRefreshing());
    }

    /** A report list the server refuses stops loading and shows the empty state. */
    @Test
    public void aRefusedReportListStopsLoading() {
        register();
        harness.server.setAvailable(false);
        ReportsActivity reports = (ReportsActivity) open(accountTab().findViewById(R.id.reports));
        assertTrue(pumpUntil(() -> reports.coordinatorLayout.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, reports.shimmerContainer.getVisibility());
        assertFalse(reports.swipeRefreshLayout.isRefreshing());
    }
}
