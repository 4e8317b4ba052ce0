/*
 * Retrofit callback for ProfileActivity in which mode chooses the handling. In mode 0 the reply is
 * the user's profile: saved account fields are rewritten, the form is filled and the image is
 * loaded. Every other mode expects a ResponseStatus. A "success" status shows a green toast,
 * reloads user data and restarts the app at SplashScreenActivity. Any other status or HTTP code
 * shows a red toast. Failures hide the spinner, and in nonzero modes they also show a red toast
 * and log the error. Each toast is built by hand from the toast_icon_text layout with a message,
 * an icon and a card color.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.prefs.SettingsStore;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import films.serfil.appx.ProfileActivity;
import films.serfil.appx.R;
import films.serfil.appx.SplashScreenActivity;
import films.serfil.appx.network.model.ResponseStatus;
import films.serfil.appx.network.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileCallback implements Callback {
    /**
     * 0 means the profile fetch; any other value means a request answered with a ResponseStatus.
     */
    public final int mode;
    public final ProfileActivity profileActivity;

    public ProfileCallback(ProfileActivity activity, int mode) {
        this.mode = mode;
        this.profileActivity = activity;
    }

    // onFailure
    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (mode) {
            case 0:
                // A failed profile fetch only hides the spinner and shows no message.
                profileActivity.progressBarLayout.setVisibility(View.GONE);
                break;

            // Cases 1 and 2 fall through to default, so every nonzero mode fails the same way.
            case 1:
            case 2:
            default:
                LayoutInflater layoutInflater1 = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String failureMessage = profileActivity.getString(R.string.something_went_wrong);
                Toast failureToast = new Toast(profileActivity);
                failureToast.setDuration(Toast.LENGTH_LONG);

                // Inflated with no parent, so any layout params on the layout's root are not
                // applied; the Toast gives the view its own window.
                View toastView1 = layoutInflater1.inflate(R.layout.toast_icon_text, null);

                TextView messageView1 = toastView1.findViewById(R.id.message);
                messageView1.setText(failureMessage);

                ImageView iconView = toastView1.findViewById(R.id.icon);
                iconView.setImageResource(R.drawable.ic_close);

                CardView cardView = toastView1.findViewById(R.id.parent_view);
                cardView.setCardBackgroundColor(profileActivity.getResources().getColor(R.color.red_600));

                failureToast.setView(toastView1);
                failureToast.show();

                profileActivity.progressBarLayout.setVisibility(View.GONE);
                String LOG_TAG1 = "ProfileActivity";
                // The failure is logged only in nonzero modes.
                Log.e(LOG_TAG1, t.getLocalizedMessage());
                break;
        }
    }

    // onResponse
    @Override
    public final void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                // For any other code, or an empty body, nothing in this case runs, so the progress
                // bar is left showing.
                if (response.code() == 200 && response.body() != null) {
                    profileActivity.progressBarLayout.setVisibility(View.GONE);

                    User user2 = (User) response.body();

                    // Set user data
                    SettingsStore storage = new SettingsStore(profileActivity.getApplicationContext(), 15);
                    // The subscription expiry key is removed here but not rewritten, so after a
                    // profile fetch it is absent until other code stores it again.
                    storage.remove("USER_COLUMN_NAME");
                    storage.remove("USER_COLUMN_EMAIL");
                    storage.remove("USER_COLUMN_STATUS");
                    storage.remove("USER_COLUMN_USER_ID");
                    storage.remove("SUBS_COLUMN_EXPIRE_TIME_ST");

                    storage.putString("USER_COLUMN_NAME", user2.getName());
                    storage.putString("USER_COLUMN_EMAIL", user2.getEmail());
                    storage.putString("USER_COLUMN_STATUS", user2.getStatus());
                    storage.putString("USER_COLUMN_USER_ID", user2.getUserId());

                    // Load user image with Glide
                    com.bumptech.glide.Glide.with(profileActivity)
                            .load(storage.getString("USER_COLUMN_PROFILE_IMAGE_URL"))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.ic_account_circle_black)
                            .into(profileActivity.userImageView);

                    // Set user details
                    profileActivity.nameInput.setText(user2.getName());
                    profileActivity.emailInput.setText(user2.getEmail());
                    profileActivity.usernameInput.setText(user2.getusername());
                    profileActivity.phoneInput.setText(user2.getPhone());
                    // The password button is made visible only after a profile has loaded.
                    profileActivity.setPasswordButton.setVisibility(View.VISIBLE);
                }
                break;

            default:
                if (response.code() == 200) {
                    // The comparison ignores case, so "Success" or "SUCCESS" also count as
                    // success.
                    if (((ResponseStatus) response.body()).getStatus().equalsIgnoreCase("success")) {
                        LayoutInflater layoutInflater2 = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // The server's data text is the message shown to the user.
                        String successMessage = ((ResponseStatus) response.body()).getData();
                        Toast successToast = new Toast(profileActivity);
                        successToast.setDuration(Toast.LENGTH_LONG);

                        View toastView2 = layoutInflater2.inflate(R.layout.toast_icon_text, null);

                        TextView messageView2 = toastView2.findViewById(R.id.message);
                        messageView2.setText(successMessage);

                        ImageView iconView2 = toastView2.findViewById(R.id.icon);
                        iconView2.setImageResource(R.drawable.ic_done);

                        CardView cardView2 = toastView2.findViewById(R.id.parent_view);
                        cardView2.setCardBackgroundColor(profileActivity.getResources().getColor(R.color.green_500));

                        successToast.setView(toastView2);
                        successToast.show();

                        // The app restarts at the splash screen with the new data, and finish
                        // removes the profile screen so going back does not return to the old
                        // values.
                        profileActivity.loadUserData();
                        profileActivity.startActivity(new Intent(profileActivity, SplashScreenActivity.class));
                        profileActivity.finish();
                    } else {
                        LayoutInflater layoutInflater3 = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // On a non-success status the server's text is shown in red and the user
                        // stays on the form.
                        String errorMessage = ((ResponseStatus) response.body()).getData();
                        Toast errorToast = new Toast(profileActivity);
                        errorToast.setDuration(Toast.LENGTH_LONG);

                        View toastView3 = layoutInflater3.inflate(R.layout.toast_icon_text, null);

                        TextView messageView3 = toastView3.findViewById(R.id.message);
                        messageView3.setText(errorMessage);

                        ImageView iconView3 = toastView3.findViewById(R.id.icon);
                        iconView3.setImageResource(R.drawable.ic_close);

                        CardView cardView3 = toastView3.findViewById(R.id.parent_view);
                        cardView3.setCardBackgroundColor(profileActivity.getResources().getColor(R.color.red_600));

                        errorToast.setView(toastView3);
                        errorToast.show();
                    }
                } else {
                    LayoutInflater layoutInflater4 = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // A non-200 code shows the generic message, because the body is not read.
                    String errorMessage2 = profileActivity.getString(R.string.something_went_wrong);
                    Toast errorToast2 = new Toast(profileActivity);
                    errorToast2.setDuration(Toast.LENGTH_LONG);

                    View toastView4 = layoutInflater4.inflate(R.layout.toast_icon_text, null);

                    TextView messageView4 = toastView4.findViewById(R.id.message);
                    messageView4.setText(errorMessage2);

                    ImageView iconView4 = toastView4.findViewById(R.id.icon);
                    iconView4.setImageResource(R.drawable.ic_close);

                    CardView cardView4 = toastView4.findViewById(R.id.parent_view);
                    cardView4.setCardBackgroundColor(profileActivity.getResources().getColor(R.color.red_600));

                    errorToast2.setView(toastView4);
                    errorToast2.show();
                }
                // Runs after every nonzero-mode reply, whatever its outcome.
                profileActivity.progressBarLayout.setVisibility(View.GONE);
                break;
        }
    }
}
