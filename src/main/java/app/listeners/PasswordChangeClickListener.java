/*
 * Checks the three password fields of a change-password dialog on each click, then either sends a
 * password change request or shows a red error toast. The constructor only stores the activity,
 * the three inputs, the submit button, the progress bar and the dialog. The checks run in a fixed
 * order: new and confirmation fields non-empty, current password length, matching new passwords,
 * then new password length. Only when every check passes is the request queued through Retrofit,
 * with a ConfigUpdateTask callback that receives the same dialog and views.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import films.serfil.appx.ProfileActivity;
import films.serfil.appx.R;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.SetPasswordApi;

import app.util.ConfigUpdateTask;

import retrofit2.Call;

public final class PasswordChangeClickListener implements View.OnClickListener {
    public final TextInputEditText newPassword;
    public final TextInputEditText currentPassword;
    public final TextInputEditText confirmPassword;
    public final Button submitButton;
    public final ProgressBar progressBar;
    public final AlertDialog dialog;
    /**
     * Supplies the userId sent with the request and the context for the length error toast.
     */
    public final ProfileActivity activity;


    public PasswordChangeClickListener(ProfileActivity act, TextInputEditText newPassword, TextInputEditText currentPassword, TextInputEditText confirmPassword, Button submitButton, ProgressBar progressBar, AlertDialog dialog) {
        this.newPassword = newPassword;
        this.currentPassword = currentPassword;
        this.confirmPassword = confirmPassword;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.dialog = dialog;
        this.activity = act;

    }

    @Override
    public final void onClick(View view) {
        // The text is read on every click, so anything typed after construction is seen.
        String npassword = newPassword.getText().toString();
        String cpassword = currentPassword.getText().toString();
        String confirmpassword = confirmPassword.getText().toString();
        // If either the new or the confirmation field is empty, no branch runs and the click has
        // no visible effect.
        if (!npassword.isEmpty() && !confirmpassword.isEmpty()) {
            // The current password must have at least six characters; for example "abc12" (5)
            // fails and falls to the current-password toast at the end.
            if (!cpassword.equals("") && cpassword.length() > 5) {
                // Exact string comparison, so a trailing space in only one field counts as a
                // mismatch.
                if (npassword.equals(confirmpassword)) {
                    // The new password needs at least eight characters: "pass1234" passes, while
                    // "pass123" shows the length toast.
                    if (npassword.length() > 7) {
                        // Swapping the button for the progress bar stops a second submit while the
                        // call is pending; the callback is handed both views.
                        submitButton.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        final String authorization = "YOUR_API_KEY";
                        // The arguments go in this order: authorization value, the activity's
                        // userId, the new password, then the current password.
                        Call call = RetrofitClient.getRetrofitInstance().create(SetPasswordApi.class).setPassword(authorization, activity.userId, npassword, cpassword);
                        // Retrofit's enqueue runs the call asynchronously and delivers the outcome
                        // to ConfigUpdateTask, which receives this listener, the dialog, all three
                        // fields, the button and the progress bar.
                        call.enqueue(new ConfigUpdateTask(this, dialog, currentPassword, newPassword, confirmPassword, submitButton, progressBar));
                    } else {
                        // This branch takes its context from the activity, while the other error
                        // branches use the clicked view's context; all of them inflate the same
                        // toast layout.
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        Toast toast = new Toast(activity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        // Inflating the Layout (Instantiates layout XML file into its corresponding View objects)
                        View view1 = inflater.inflate(R.layout.toast_icon_text, null);
                        // Get TextView id and set appropriate text
                        TextView text = view1.findViewById(R.id.message);
                        text.setText("رمز عبور باید حداقل هشت کاراکتر باشد.");
                        // Get ImageView id and set appropriate ImageView
                        ImageView imageView = view1.findViewById(R.id.icon);
                        imageView.setImageResource(R.drawable.ic_close);
                        CardView parentView = view1.findViewById(R.id.parent_view);
                        // Every error toast shares the close icon and the red card background;
                        // only the message text differs.
                        parentView.setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                        // Set the View to Toast
                        toast.setView(view1);
                        toast.show();
                    }
                } else {
                    // Reached when the new and confirmation texts differ, after the current
                    // password has passed its length check.
                    Context context = view.getContext();
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = new Toast(context);
                    toast.setDuration(Toast.LENGTH_LONG);
                    // Inflating the Layout (Instantiates layout XML file into its corresponding View objects)
                    View view2 = inflater.inflate(R.layout.toast_icon_text, null);
                    // Get TextView id and set appropriate text
                    TextView text = view2.findViewById(R.id.message);
                    text.setText("رمز ها یکسان نیستند.");
                    // Get ImageView id and set appropriate ImageView
                    ImageView imageView = view2.findViewById(R.id.icon);
                    imageView.setImageResource(R.drawable.ic_close);
                    CardView parentView = view2.findViewById(R.id.parent_view);
                    parentView.setCardBackgroundColor(context.getResources().getColor(R.color.red_600));
                    // Set the View to Toast
                    toast.setView(view2);
                    toast.show();

                }
            } else {

                // Reached when the current password is empty or has five characters or fewer,
                // whatever the new fields hold.
                Context context = view.getContext();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_LONG);
                // Inflating the Layout (Instantiates layout XML file into its corresponding View objects)
                View view2 = inflater.inflate(R.layout.toast_icon_text, null);
                // Get TextView id and set appropriate text
                TextView text = view2.findViewById(R.id.message);
                text.setText("لطفا رمز عبور فعلی خود را وارد کنید.");
                // Get ImageView id and set appropriate ImageView
                ImageView imageView = view2.findViewById(R.id.icon);
                imageView.setImageResource(R.drawable.ic_close);
                CardView parentView = view2.findViewById(R.id.parent_view);
                parentView.setCardBackgroundColor(context.getResources().getColor(R.color.red_600));
                // Set the View to Toast
                toast.setView(view2);
                toast.show();

            }
        }
    }
}
