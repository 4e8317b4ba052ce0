/*
 * Handles the Retrofit replies of the login screen, with mode choosing how a reply is read. Modes
 * 0 and 1 take a User whose success stores the user and starts a subscription lookup. Mode 2 takes
 * a User that decides which form slides in, and any other mode takes the subscription status.
 * After a successful User reply the user is written to the login_status and status_app preference
 * files and a new instance in mode 3 is enqueued; its reply is stored in status_app before the app
 * restarts at the splash screen. The activity's progress dialog stays open across that chain, and
 * failures show a toast.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.callbacks.RequestCallback;

import films.serfil.appx.LoginActivity;
import films.serfil.appx.R;
import films.serfil.appx.SplashScreenActivity;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.SubscriptionApi;
import films.serfil.appx.network.model.ActiveStatusNew;
import films.serfil.appx.network.model.User;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback {
    /**
     * Selects the branch in both callbacks: 0, 1 and 2 expect a User body and any other value an
     * ActiveStatusNew body, so a mismatched call type throws ClassCastException at the cast.
     */
    public final int mode;
    /**
     * Activity whose dialog, button, layouts and email input the replies update; Retrofit on
     * Android delivers these callbacks on the main thread, so views are touched directly.
     */
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LoginActivity activity;
        switch (mode) {
            case 0:
                User user = (User) response.body();
                // A non-200 reply has no body: close the dialog and show the generic error.
                if (response.code() != 200) {
                    this.activity.progressDialog.cancel();
                    // This generic error goes through RequestCallback.showToast rather than the
                    // inflated icon toast, and the sign-in button is left as it was.
                    RequestCallback.showToast(this.activity, this.activity.getString(R.string.error_toast), false);
                    break;
                }
                // Only the exact, case-sensitive strings success and error are matched here,
                // unlike the equalsIgnoreCase checks of modes 1 and 2; any other status changes
                // nothing on screen.
                if (user.getStatus().equals("success")) {
                    activity = this.activity;
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    Toast toast = ViewUtils.makeLoginToast(activity, Toast.LENGTH_LONG);
                    // Inflated with a null parent because the toast, not a view group, holds the
                    // layout; every icon-and-message toast in this class reuses this same layout
                    // with a different icon and card colour.
                    View toastLayout = inflater.inflate(R.layout.toast_icon_text, null);

                    TextView toastMessage = (TextView) toastLayout.findViewById(R.id.message);
                    toastMessage.setText("ثبت نام باموفقیت انجام شد.");

                    ImageView imageView = (ImageView) toastLayout.findViewById(R.id.icon);
                    imageView.setImageResource(R.drawable.ic_done);

                    ((CardView) toastLayout.findViewById(R.id.parent_view)).setCardBackgroundColor(
                            activity.getResources().getColor(R.color.green_500)
                    );

                    toast.setView(toastLayout);
                    toast.show();

                    String name = user.getName();
                    // The email comes from the input field rather than the reply, while the name
                    // and id come from the reply.
                    String email = activity.emailInput.getText().toString();
                    String userId = user.getUserId();

                    SharedPreferences statusPrefs = activity.getSharedPreferences("login_status", Context.MODE_PRIVATE);
                    SharedPreferences.Editor statusEditor = statusPrefs.edit();
                    statusEditor.putString("name", name);
                    statusEditor.putString("email", email);
                    statusEditor.putString("id", userId);
                    // Both status and login_status are set true in this file; the other
                    // User-storing mode sets only login_status here.
                    statusEditor.putBoolean("status", true);
                    statusEditor.putBoolean("login_status", true);

                    // apply() writes this file in the background, while the status_app writes
                    // below use commit(), which blocks until each value is on disk.
                    statusEditor.apply();


                    // The seven status_app keys written here match the ones mode 1 writes, so both
                    // paths leave the same user record.
                    SharedPreferences userPrefs = activity.getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    SharedPreferences.Editor userEditor = userPrefs.edit();


                    userEditor.putString("USER_COLUMN_NAME", user.getName());
                    userEditor.commit();

                    userEditor.putString("USER_COLUMN_EMAIL", user.getEmail());
                    userEditor.commit();


                    // On this path the stored status is always the exact string success, because
                    // of the case-sensitive match above.
                    userEditor.putString("USER_COLUMN_STATUS", user.getStatus());
                    userEditor.commit();


                    userEditor.putString("USER_COLUMN_PROFILE_IMAGE_URL", user.getImageUrl());
                    userEditor.commit();


                    userEditor.putString("USER_COLUMN_USER_ID", user.getUserId());
                    userEditor.commit();

                    userEditor.putString("USER_TOKEN", user.gettoken());
                    userEditor.commit();

                    userEditor.putBoolean("LOGGED",true);
                    userEditor.commit();

                    // Chains the subscription lookup: the new callback in mode 3 takes the default
                    // branches, and the progress dialog stays open until that reply or its failure
                    // closes it.
                    SubscriptionApi api = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
                    api.getActiveStatus("YOUR_API_KEY", user.getUserId())
                            .enqueue(new LoginCallback(activity, 3));
                } else if (user.getStatus().equals("error")) {
                    activity = this.activity;
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");

                    // On this path getData carries the server's message, which is shown as-is in
                    // the red toast.
                    String message = user.getData();

                    Toast toast = ViewUtils.makeLoginToast(activity, Toast.LENGTH_LONG);
                    View toastLayout = inflater.inflate(R.layout.toast_icon_text, null);

                    TextView toastMessage = (TextView) toastLayout.findViewById(R.id.message);
                    toastMessage.setText(message);
                    ImageView imageView = (ImageView) toastLayout.findViewById(R.id.icon);
                    imageView.setImageResource(R.drawable.ic_close);
                    ((CardView) toastLayout.findViewById(R.id.parent_view)).setCardBackgroundColor(
                            activity.getResources().getColor(R.color.red_600)
                    );


                    toast.setView(toastLayout);
                    toast.show();
                    // The dialog is closed only after the toast is shown; the sign-in button is
                    // not re-enabled in this mode.
                    activity.progressDialog.cancel();
                }
                break;

            case 1:
                // Only code 200 is read; any other code, including other 2xx codes, takes the
                // generic-error branch at the end.
                if (response.code() == 200) {
                    activity = this.activity;
                    // The match ignores case, so SUCCESS or Success also pass, and that spelling
                    // is what gets stored below as USER_COLUMN_STATUS.
                    if (((User) response.body()).getStatus().equalsIgnoreCase("success")) {
                        user = (User) response.body();
                        SharedPreferences userPrefs = activity.getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
                        SharedPreferences.Editor userEditor = userPrefs.edit();

                        userEditor.putString("USER_COLUMN_NAME", user.getName());
                        userEditor.commit();

                        userEditor.putString("USER_COLUMN_EMAIL", user.getEmail());
                        userEditor.commit();

                        userEditor.putString("USER_COLUMN_STATUS", user.getStatus());
                        userEditor.commit();


                        userEditor.putString("USER_COLUMN_PROFILE_IMAGE_URL", user.getImageUrl());
                        userEditor.commit();


                        userEditor.putString("USER_COLUMN_USER_ID", user.getUserId());
                        userEditor.commit();

                        userEditor.putString("USER_TOKEN", user.gettoken());
                        userEditor.commit();

                        userEditor.putBoolean("LOGGED",true);
                        userEditor.commit();

                        // Only the login_status flag is written to this file on this path; the
                        // name, email and id that mode 0 keeps here are not touched.
                        SharedPreferences loginPrefs = activity.getSharedPreferences("login_status", Context.MODE_PRIVATE);
                        SharedPreferences.Editor statusEditor = loginPrefs.edit();

                        statusEditor.putBoolean("login_status", true);
                        statusEditor.apply();
                        statusEditor.commit();

                        // Same chain as mode 0: the mode 3 callback stores the subscription and
                        // closes the dialog.
                        SubscriptionApi api = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
                        api.getActiveStatus("YOUR_API_KEY", user.getUserId())
                                .enqueue(new LoginCallback(activity, 3));
                    } else {
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                        String message = (((User) response.body()).getData());


                        Toast toast = ViewUtils.makeLoginToast(activity, Toast.LENGTH_LONG);
                        View toastLayout = inflater.inflate(R.layout.toast_icon_text, null);

                        TextView toastMessage = (TextView) toastLayout.findViewById(R.id.message);
                        toastMessage.setText(message);
                        ImageView imageView = (ImageView) toastLayout.findViewById(R.id.icon);
                        imageView.setImageResource(R.drawable.ic_close);
                        ((CardView) toastLayout.findViewById(R.id.parent_view)).setCardBackgroundColor(
                                activity.getResources().getColor(R.color.red_600)
                        );

                        toast.setView(toastLayout);
                        toast.show();
                        // dismiss() here and cancel() elsewhere both close the dialog; cancel()
                        // additionally runs the dialog's cancel listener, if one is set.
                        activity.progressDialog.dismiss();
                        // Re-enabling the button lets the user submit again.
                        activity.signinButton.setClickable(true);
                    }

                } else {
                    // A non-200 reply closes the dialog, shows the generic error_toast text and
                    // re-enables the button without reading the body.
                    activity = this.activity;
                    activity.progressDialog.cancel();
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    String message = activity.getString(R.string.error_toast);

                    Toast toast = ViewUtils.makeLoginToast(activity, Toast.LENGTH_LONG);
                    View toastLayout = inflater.inflate(R.layout.toast_icon_text, null);

                    TextView toastMessage = (TextView) toastLayout.findViewById(R.id.message);
                    toastMessage.setText(message);
                    ImageView imageView = (ImageView) toastLayout.findViewById(R.id.icon);
                    imageView.setImageResource(R.drawable.ic_close);
                    ((CardView) toastLayout.findViewById(R.id.parent_view)).setCardBackgroundColor(
                            activity.getResources().getColor(R.color.red_600)
                    );

                    toast.setView(toastLayout);
                    toast.show();

                    activity.signinButton.setClickable(true);
                }
                break;

            case 2:
                // The if-else chain below is nested under this unbraced if, so the final else
                // belongs to the code check and handles non-200 replies.
                if (response.code() == 200)
                    if (((User) response.body()).getStatus().equalsIgnoreCase("success")) {
                        activity = this.activity;
                        // checkLayout slides right by its own width over 500 ms while
                        // registerLayout slides in; SlideOutAnimListener mode 0 then hides
                        // checkLayout and moves it back.
                        activity.checkLayout.animate().translationX((float) activity.checkLayout.getWidth()).setDuration(500)
                                .setListener(new SlideOutAnimListener(this, 0));
                        activity.registerLayout.setVisibility(View.VISIBLE);
                        Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
                        activity.registerLayout.startAnimation(inAnim);
                        activity.progressDialog.dismiss();
                        activity.signinButton.setClickable(true);
                    } else if (((User) response.body()).getStatus().equalsIgnoreCase("id_is_not_found")) {
                        activity = this.activity;
                        activity.progressDialog.dismiss();
                        activity.signinButton.setClickable(true);
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                        String message = "نام کاربری پیدا نشد";

                        Toast toast = ViewUtils.makeLoginToast(activity, Toast.LENGTH_LONG);
                        View toastLayout = inflater.inflate(R.layout.toast_icon_text, null);

                        TextView toastMessage = (TextView) toastLayout.findViewById(R.id.message);
                        toastMessage.setText(message);

                        ImageView imageView = (ImageView) toastLayout.findViewById(R.id.icon);
                        imageView.setImageResource(R.drawable.ic_close);

                        ((CardView) toastLayout.findViewById(R.id.parent_view)).setCardBackgroundColor(
                                activity.getResources().getColor(R.color.red_600)
                        );

                        toast.setView(toastLayout);
                        toast.show();

                    } else {
                        // Any other status on a 200 reply brings in loginLayout instead;
                        // SlideOutAnimListener mode 1 resets checkLayout afterwards.
                        activity = this.activity;
                        activity.checkLayout.animate().translationX((float)
                                activity.checkLayout.getWidth()).setDuration(500).setListener(
                                new SlideOutAnimListener(this, 1));

                        activity.loginLayout.setVisibility(View.VISIBLE);
                        Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
                        activity.loginLayout.startAnimation(inAnim);
                        activity.progressDialog.dismiss();
                        activity.signinButton.setClickable(true);
                    }
                 else {
                    activity = this.activity;
                    activity.progressDialog.cancel();
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    String message = activity.getString(R.string.error_toast);

                    Toast toast = ViewUtils.makeLoginToast(activity, Toast.LENGTH_LONG);
                    View toastLayout = inflater.inflate(R.layout.toast_icon_text, null);


                    TextView toastMessage = (TextView) toastLayout.findViewById(R.id.message);
                    toastMessage.setText(message);

                    ImageView imageView = (ImageView) toastLayout.findViewById(R.id.icon);
                    imageView.setImageResource(R.drawable.ic_close);


                    ((CardView) toastLayout.findViewById(R.id.parent_view)).setCardBackgroundColor(
                            activity.getResources().getColor(R.color.red_600)
                    );


                    toast.setView(toastLayout);
                    toast.show();
                    activity.signinButton.setClickable(true);
                }
                break;


            default:
                // Subscription status: store it and restart from the splash screen. Without one the
                // request counts as failed.
                if (response.code() != 200 || response.body() == null) {
                    // Going through onFailure with this mode reuses its default branch, which logs
                    // the exception, closes the dialog and shows error_toast; the HTTP reason
                    // phrase becomes the exception message.
                    onFailure(call, new IOException(response.message()));
                    return;
                }

                ActiveStatusNew asn = (ActiveStatusNew) response.body();
                activity = this.activity;

                SharedPreferences activeStatusPrefs = activity.getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
                SharedPreferences.Editor userEditor = activeStatusPrefs.edit();


                userEditor.putString("SUBS_COLUMN_STATUS", asn.getStatus());
                // Each commit() writes synchronously, so every subscription value is on disk
                // before the splash screen is started below.
                userEditor.commit();

                userEditor.putString("SUBS_COLUMN_PACKAGE_TITLE", asn.getPackageTitle());
                userEditor.commit();


                userEditor.putString("SUBS_COLUMN_EXPIRE_DATE", asn.getExpireDate());
                userEditor.commit();


                userEditor.putString("SUBS_COLUMN_EXPIRE_TIME_ST", asn.getexpire_Time());
                userEditor.commit();

                // Keeps the first nine characters of the expire time as an int: for example
                // 123456789012 gives 123456789, and nine digits always fit in an int. A string
                // shorter than nine characters throws StringIndexOutOfBoundsException and a
                // non-digit throws NumberFormatException; either one leaves this method after the
                // four string keys were committed, so the splash screen is not started.
                userEditor.putInt("SUBS_COLUMN_EXPIRE_TIME_INT", Integer.parseInt(asn.getexpire_Time().substring(0, 9)));
                userEditor.commit();

                Intent intent = new Intent(activity, SplashScreenActivity.class);
                this.activity.startActivity(intent);
                // finishAffinity closes this activity and those below it in the same task, so
                // going back from the splash screen does not return to login.
                this.activity.finishAffinity();
                // Called right after finishing, so the slide animations apply to this switch.
                this.activity.overridePendingTransition(
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                );
                // The dialog is cancelled last, after the activity has already been asked to
                // finish.
                activity.progressDialog.cancel();

        }
    }

    /**
     * Mode 0 appends the throwable's message to the toast. The other modes show the generic
     * error_toast string; any other mode than 1 and 2 also prints the stack trace.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        LoginActivity activity;
        Toast toast;
        LayoutInflater inflater;
        String toastMessage;
        TextView textView;
        ImageView imageView;


        switch (mode) {
            case 0:
                activity = this.activity;
                inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                // If the throwable has no message, string concatenation appends the text null to
                // the prefix.
                toastMessage = "مشکلی پیش آمد." + t.getMessage();

                toast = ViewUtils.makeLoginToast(activity, Toast.LENGTH_LONG);
                View toastLayout = inflater.inflate(R.layout.toast_icon_text, null);

                textView = (TextView) toastLayout.findViewById(R.id.message);
                textView.setText(toastMessage);

                imageView = (ImageView) toastLayout.findViewById(R.id.icon);
                imageView.setImageResource(R.drawable.ic_close);


                ((CardView) toastLayout.findViewById(R.id.parent_view)).setCardBackgroundColor(
                        activity.getResources().getColor(R.color.red_600)
                );


                toast.setView(toastLayout);
                toast.show();
                // Mode 0 cancels the dialog but leaves the sign-in button as it was.
                t.printStackTrace();
                activity.progressDialog.cancel();
                return;

            // Modes 1 and 2 do the same: close the dialog, show error_toast in the red toast and
            // re-enable the sign-in button.
            case 1:
                activity = this.activity;
                activity.progressDialog.cancel();
                inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                toastMessage = activity.getString(R.string.error_toast);


                toast = ViewUtils.makeLoginToast(activity, Toast.LENGTH_LONG);
                toastLayout = inflater.inflate(R.layout.toast_icon_text, null);


                textView = (TextView) toastLayout.findViewById(R.id.message);
                textView.setText(toastMessage);

                imageView = (ImageView) toastLayout.findViewById(R.id.icon);
                imageView.setImageResource(R.drawable.ic_close);

                ((CardView) toastLayout.findViewById(R.id.parent_view)).setCardBackgroundColor(
                        activity.getResources().getColor(R.color.red_600)
                );

                toast.setView(toastLayout);
                toast.show();
                activity.signinButton.setClickable(true);
                return;

            case 2:
                activity = this.activity;
                activity.progressDialog.cancel();
                inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                toastMessage = activity.getString(R.string.error_toast);


                toast = ViewUtils.makeLoginToast(activity, Toast.LENGTH_LONG);
                toastLayout = inflater.inflate(R.layout.toast_icon_text, null);

                textView = (TextView) toastLayout.findViewById(R.id.message);
                textView.setText(toastMessage);


                imageView = (ImageView) toastLayout.findViewById(R.id.icon);
                imageView.setImageResource(R.drawable.ic_close);

                ((CardView) toastLayout.findViewById(R.id.parent_view)).setCardBackgroundColor(
                        activity.getResources().getColor(R.color.red_600)
                );

                toast.setView(toastLayout);
                toast.show();
                activity.signinButton.setClickable(true);
                return;

            default:
                t.printStackTrace();
                // The subscription check after a login failed: close the dialog and say so.
                this.activity.progressDialog.cancel();
                RequestCallback.showToast(this.activity, this.activity.getString(R.string.error_toast), false);

        }
    }
}
