/*
 * Handles clicks on the login screen's buttons, with the action code given at construction picking
 * the behaviour. Codes 1, 2 and 4 clear fields, slide the login, register or forget layout off to
 * the left, and slide the check layout in. Code 3 stores the typed email or username in the static
 * LoginActivity.savedText and posts it for checking. Code 5 posts that stored identifier with the
 * password for login, and any other code validates the register form and posts a sign-up. Every
 * request is queued asynchronously, and the reply is handled by the callback object passed to
 * enqueue.
 */
package app.listeners;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import films.serfil.appx.LoginActivity;
import films.serfil.appx.R;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.EmailCheckApi;
import films.serfil.appx.network.apis.LoginApi;
import films.serfil.appx.network.apis.SignUpApi;
import films.serfil.appx.utils.MyAppClass;

import app.callbacks.LoginCheckCallback;

import java.util.regex.Pattern;

// Click handler for the login screen; action selects which button it serves.
public final class LoginClickListener implements View.OnClickListener {
    /**
     * Fixed per instance: 0 to 5 each select one branch of onClick, and every other value runs the
     * sign-up validation in the default branch.
     */
    public final int action;
    /**
     * Activity whose views and fields every branch reads and writes; apart from action, the
     * listener keeps no state of its own.
     */
    public final LoginActivity loginActivity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.action = i;
        this.loginActivity = loginActivity;
    }

    /**
     * Called on the UI thread for each click. Each branch does its work and returns. The network
     * branches only queue a request, so onClick never waits for a server reply.
     */
    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // Code 0 hands off to the activity's own back handling and touches no fields.
                LoginActivity loginActivity = this.loginActivity;
                loginActivity.onBackPressed();
                return;
            case 1:
                LoginActivity loginActivity2 = this.loginActivity;
                // The password is cleared before the login layout leaves, so the field is empty
                // when that layout is shown again.
                loginActivity2.passwordInput.setText("");
                // Moves the layout left by exactly its current width over 500 ms; a layout with
                // width 0 would not visibly move. AnimatorActionListener receives code 6 together
                // with this listener.
                loginActivity2.loginLayout.animate()
                        .translationX(-loginActivity2.loginLayout.getWidth())
                        .setDuration(500)
                        .setListener(new AnimatorActionListener(6, this));
                // The check layout is made visible before its slide-in starts, because an
                // animation on a view that is not visible would not be seen.
                loginActivity2.checkLayout.setVisibility(View.VISIBLE);
                loginActivity2.checkLayout.startAnimation(AnimationUtils.loadAnimation(loginActivity2, R.anim.slide_in_right));
                return;
            case 2:
                LoginActivity loginActivity3 = this.loginActivity;
                // All four register inputs are cleared, as branch 1 does for the login password.
                // The register layout then slides out with code 7 while the check layout slides
                // in.
                loginActivity3.password1Input.setText("");
                loginActivity3.password2Input.setText("");
                loginActivity3.nameInput.setText("");
                loginActivity3.usernameInput.setText("");
                loginActivity3.registerLayout.animate()
                        .translationX(-loginActivity3.registerLayout.getWidth())
                        .setDuration(500)
                        .setListener(new AnimatorActionListener(7, this));
                loginActivity3.checkLayout.setVisibility(View.VISIBLE);
                loginActivity3.checkLayout.startAnimation(AnimationUtils.loadAnimation(loginActivity3, R.anim.slide_in_right));
                return;
            case 3:
                LoginActivity loginActivity4 = this.loginActivity;
                // Stored in a static field before any check. The login branch (5) and the sign-up
                // branch (default) both read LoginActivity.savedText rather than an input field,
                // so this branch has to run before either of them.
                LoginActivity.savedText = loginActivity4.emailInput.getText().toString();
                // Reads the field a second time instead of using savedText, but both hold the same
                // text at this point.
                String input = loginActivity4.emailInput.getText().toString();
                // Email address pattern; anything else is treated as a username
                String regex = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}" +
                        "~-]+@((\\[[0-9]{1,3}\\" +
                        ".[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9" +
                        "]{1,3}\\])|(([a-zA-Z\\-0-9]+\\." +
                        ")+[a-zA-Z]{2,}))$";
                Pattern pattern = Pattern.compile(regex);
                boolean matches = pattern.matcher(input).matches();
                if (matches) {
                    loginActivity4.emailUserText.setText("ایمیل شما : " + LoginActivity.savedText);
                } else {
                    loginActivity4.emailUserText.setText("نام کاربری شما : " + LoginActivity.savedText);
                }
                String str = loginActivity4.emailInput.getText().toString();
                // getCurrentFocus returns null when no view has focus, so the keyboard is hidden
                // only when there is a window token to pass.
                View currentFocus = loginActivity4.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) loginActivity4.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                // Disabling signinButton and showing the progress dialog before enqueueing blocks
                // further clicks on that button while the check is pending.
                loginActivity4.signinButton.setClickable(false);
                loginActivity4.progressDialog.show();
                // The entered text is posted for checking asynchronously, and LoginCallback with
                // mode 2 receives the reply.
                RetrofitClient.getRetrofitInstance()
                        .create(EmailCheckApi.class).postEmailCheckStatus("YOUR_API_KEY", str).enqueue(new LoginCallback(loginActivity4, 2));
                return;
            case 4:
                LoginActivity loginActivity5 = this.loginActivity;
                // Branch 4 clears the password and the identifier label set in branch 3, then
                // slides forgetLayout out with code 8 as branches 1 and 2 do.
                loginActivity5.passwordInput.setText("");
                loginActivity5.emailUserText.setText("");
                loginActivity5.forgetLayout.animate()
                        .translationX(-loginActivity5.forgetLayout.getWidth())
                        .setDuration(500)
                        .setListener(new AnimatorActionListener(8, this));
                loginActivity5.checkLayout.setVisibility(View.VISIBLE);
                loginActivity5.checkLayout.startAnimation(AnimationUtils.loadAnimation(loginActivity5, R.anim.slide_in_right));
                return;
            case 5:
                LoginActivity loginActivity6 = this.loginActivity;
                String inputValue = loginActivity6.passwordInput.getText().toString();
                // userName starts as an empty string only so the password can be compared against
                // it. It is reassigned to the stored identifier once the password is known to be
                // non-empty.
                String userName = "";
                if (inputValue.equals(userName)) {
                    // Builds a custom toast from toast_icon_text with a close icon and a red card
                    // background. The layout is inflated with no parent because the toast itself
                    // takes it as its view.
                    LayoutInflater inflater = (LayoutInflater) loginActivity6.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast loginToast = ViewUtils.makeLoginToast(loginActivity6, Toast.LENGTH_LONG);
                    View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                    TextView textView = toastView.findViewById(R.id.message);
                    textView.setText("لطفا رمز عبور را وارد کنید.");
                    ImageView imageView = toastView.findViewById(R.id.icon);
                    imageView.setImageResource(R.drawable.ic_close);
                    CardView cardView = toastView.findViewById(R.id.parent_view);
                    cardView.setCardBackgroundColor(loginActivity6.getResources().getColor(R.color.red_600));
                    loginToast.setView(toastView);
                    loginToast.show();
                    // Returning here means an empty password never reaches the network and the
                    // button stays clickable.
                    return;
                }
                String obj = loginActivity6.passwordInput.getText().toString();
                // The identifier comes from savedText, set in branch 3, not from any input on the
                // password layout.
                userName = LoginActivity.savedText;
                // The device's android_id is read through the application context and sent with
                // the credentials.
                String retrieveString = Settings.Secure.getString(MyAppClass.appContext.getContentResolver(), "android_id");
                View currentFocus2 = loginActivity6.getCurrentFocus();
                if (currentFocus2 != null) {
                    ((InputMethodManager) loginActivity6.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                }
                // As in branch 3, the button is disabled and the dialog shown before the request
                // is queued.
                loginActivity6.signinButton.setClickable(false);
                loginActivity6.progressDialog.show();
                // LoginCheckCallback receives the identifier and password as well as mode 2, along
                // with the activity.
                RetrofitClient.getRetrofitInstance()
                        .create(LoginApi.class)
                        .postLoginCheck("YOUR_API_KEY", userName, obj, retrieveString).enqueue(new LoginCheckCallback(loginActivity6, userName, obj, 2));
                return;
            default:
                LoginActivity loginActivity7 = this.loginActivity;

                // Checks run in a fixed order and stop at the first failure, which shows a single
                // red toast and sends nothing. The order is: username empty, username under 3
                // characters, name empty, name under 3, password empty, repeat empty, password
                // under 8, passwords differ.
                if (loginActivity7.usernameInput.getText().toString().equals("")) {
                    LayoutInflater inflater2 = (LayoutInflater) loginActivity7.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast loginToast = ViewUtils.makeLoginToast(loginActivity7, Toast.LENGTH_LONG);
                    View toastView = inflater2.inflate(R.layout.toast_icon_text, null);
                    TextView textView = ((TextView) toastView.findViewById(R.id.message));
                    textView.setText("لطفا نام کاربری خود را وارد کنید.");
                    ImageView imageView = toastView.findViewById(R.id.icon);
                    imageView.setImageResource(R.drawable.ic_close);
                    CardView cardView = toastView.findViewById(R.id.parent_view);
                    cardView.setCardBackgroundColor(loginActivity7.getResources().getColor(R.color.red_600));
                    loginToast.setView(toastView);
                    loginToast.show();
                } else {
                    // length counts the raw characters, spaces included. For example, "ab" has
                    // length 2 and fails here, so the name is never checked.
                    int length = loginActivity7.usernameInput.getText().toString().length();
                    if (length < 3) {
                        LayoutInflater inflater3 = (LayoutInflater) loginActivity7.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        Toast loginToast = ViewUtils.makeLoginToast(loginActivity7, Toast.LENGTH_LONG);
                        View toastView = inflater3.inflate(R.layout.toast_icon_text, null);
                        TextView textView = toastView.findViewById(R.id.message);
                        textView.setText("نام کاربری شما بسیار کوتاه است.");
                        ImageView imageView = toastView.findViewById(R.id.icon);
                        imageView.setImageResource(R.drawable.ic_close);
                        CardView cardView = toastView.findViewById(R.id.parent_view);
                        cardView.setCardBackgroundColor(loginActivity7.getResources().getColor(R.color.red_600));
                        loginToast.setView(toastView);
                        loginToast.show();
                    } else {
                        String text = loginActivity7.nameInput.getText().toString();
                        if (text.equals("")) {
                            LayoutInflater inflater4 = (LayoutInflater) loginActivity7.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            Toast loginToast = ViewUtils.makeLoginToast(loginActivity7, Toast.LENGTH_LONG);
                            View toastView = inflater4.inflate(R.layout.toast_icon_text, null);
                            TextView textView = toastView.findViewById(R.id.message);
                            textView.setText("لطفا نام خود را وارد کنید.");
                            ImageView imageView = toastView.findViewById(R.id.icon);
                            imageView.setImageResource(R.drawable.ic_close);
                            CardView cardView = toastView.findViewById(R.id.parent_view);
                            cardView.setCardBackgroundColor(loginActivity7.getResources().getColor(R.color.red_600));
                            loginToast.setView(toastView);
                            loginToast.show();
                        } else if (loginActivity7.nameInput.getText().toString().length() < 3) {
                            LayoutInflater inflater5 = (LayoutInflater) loginActivity7.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            Toast loginToast = ViewUtils.makeLoginToast(loginActivity7, Toast.LENGTH_LONG);
                            View toastView = inflater5.inflate(R.layout.toast_icon_text, null);
                            TextView textView = toastView.findViewById(R.id.message);
                            textView.setText("نام شما بسیار کوتاه است.");
                            ImageView imageView = toastView.findViewById(R.id.icon);
                            imageView.setImageResource(R.drawable.ic_close);
                            CardView cardView = toastView.findViewById(R.id.parent_view);
                            cardView.setCardBackgroundColor(loginActivity7.getResources().getColor(R.color.red_600));
                            loginToast.setView(toastView);
                            loginToast.show();
                        } else {
                            // Both password fields must be non-empty before any length or match
                            // check runs.
                            if (loginActivity7.password1Input.getText().toString().equals("")) {
                                LayoutInflater inflater6 = (LayoutInflater) loginActivity7.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                Toast loginToast = ViewUtils.makeLoginToast(loginActivity7, Toast.LENGTH_LONG);
                                View toastView = inflater6.inflate(R.layout.toast_icon_text, null);
                                TextView textView = toastView.findViewById(R.id.message);
                                textView.setText("لطفا رمز عبور را وارد کنید.");
                                ImageView imageView = toastView.findViewById(R.id.icon);
                                imageView.setImageResource(R.drawable.ic_close);
                                CardView cardView = toastView.findViewById(R.id.parent_view);
                                cardView.setCardBackgroundColor(loginActivity7.getResources().getColor(R.color.red_600));
                                loginToast.setView(toastView);
                                loginToast.show();
                            } else if (loginActivity7.password2Input.getText().toString().equals("")) {
                                LayoutInflater inflater7 = (LayoutInflater) loginActivity7.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                Toast loginToast = ViewUtils.makeLoginToast(loginActivity7, Toast.LENGTH_LONG);
                                View toastView = inflater7.inflate(R.layout.toast_icon_text, null);
                                TextView textView = toastView.findViewById(R.id.message);
                                textView.setText("لطفا تکرار رمز عبور را وارد کنید.");
                                ImageView imageView = toastView.findViewById(R.id.icon);
                                imageView.setImageResource(R.drawable.ic_close);
                                CardView cardView = toastView.findViewById(R.id.parent_view);
                                cardView.setCardBackgroundColor(loginActivity7.getResources().getColor(R.color.red_600));
                                loginToast.setView(toastView);
                                loginToast.show();
                            } else {
                                // Only password1 is length-checked. The next step requires
                                // password2 to equal it, so password2 is also at least 8 long. For
                                // example, "abcdefg" has length 7 and fails here even when both
                                // fields match.
                                if (loginActivity7.password1Input.getText().toString().length() < 8) {
                                    LayoutInflater inflater8 = (LayoutInflater) loginActivity7.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    Toast loginToast = ViewUtils.makeLoginToast(loginActivity7, Toast.LENGTH_LONG);
                                    View toastView = inflater8.inflate(R.layout.toast_icon_text, null);
                                    TextView textView = toastView.findViewById(R.id.message);
                                    textView.setText("رمز عبور باید حد اقل هشت کاراکتر باشد.");
                                    ImageView imageView = toastView.findViewById(R.id.icon);
                                    imageView.setImageResource(R.drawable.ic_close);
                                    CardView cardView = toastView.findViewById(R.id.parent_view);
                                    cardView.setCardBackgroundColor(loginActivity7.getResources().getColor(R.color.red_600));
                                    loginToast.setView(toastView);
                                    loginToast.show();
                                } else {
                                    // The comparison is exact and case-sensitive, so "Password1"
                                    // and "password1" count as a mismatch.
                                    if (!loginActivity7.password1Input.getText().toString().equals(loginActivity7.password2Input.getText().toString())) {
                                        LayoutInflater inflater9 = (LayoutInflater) loginActivity7.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Toast loginToast = ViewUtils.makeLoginToast(loginActivity7, Toast.LENGTH_LONG);
                                        View toastView = inflater9.inflate(R.layout.toast_icon_text, null);
                                        TextView textView = toastView.findViewById(R.id.message);
                                        textView.setText("رمز عبور و تکرار رمز عبور مطابقت ندارد.");
                                        ImageView imageView = toastView.findViewById(R.id.icon);
                                        imageView.setImageResource(R.drawable.ic_close);
                                        CardView cardView = toastView.findViewById(R.id.parent_view);
                                        cardView.setCardBackgroundColor(loginActivity7.getResources().getColor(R.color.red_600));
                                        loginToast.setView(toastView);
                                        loginToast.show();
                                    } else {
                                        // The first sign-up value is savedText, the identifier
                                        // last stored by branch 3, not a field on the register
                                        // form.
                                        String obj2 = LoginActivity.savedText;
                                        String obj3 = loginActivity7.password1Input.getText().toString();
                                        String obj4 = loginActivity7.nameInput.getText().toString();
                                        String obj5 = loginActivity7.usernameInput.getText().toString();
                                        // android_id is read here the same way as in the login
                                        // branch.
                                        String androidID = Settings.Secure.getString(MyAppClass.appContext.getContentResolver(), "android_id");
                                        View view = loginActivity7.getCurrentFocus();
                                        if (view != null) {
                                            ((InputMethodManager) loginActivity7.getSystemService(Context.INPUT_METHOD_SERVICE))
                                                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
                                        }
                                        // Unlike branches 3 and 5, this path does not disable
                                        // signinButton before queueing the request. The result
                                        // goes to LoginCallback with mode 0.
                                        loginActivity7.progressDialog.show();
                                        // Arguments are positional: stored identifier, password,
                                        // name, username, android_id, two fixed strings, then the
                                        // device name from the activity. Their order must match
                                        // the SignUpApi method, or values reach the wrong
                                        // parameters.
                                        RetrofitClient.getRetrofitInstance().create(SignUpApi.class).signUp(
                                                "YOUR_API_KEY",
                                                obj2,
                                                obj3,
                                                obj4,
                                                obj5,
                                                androidID,
                                                "plus",
                                                "android",
                                                loginActivity7.getDeviceName()
                                        ).enqueue(new LoginCallback(loginActivity7, 0));
                                    }
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
