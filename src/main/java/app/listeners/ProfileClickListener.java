/*
 * Routes clicks on ProfileActivity to one of five tasks by action code. Action 0 validates the
 * email and name fields. It then builds a multipart profile update from the form and any selected
 * photo, sends it asynchronously, and lets ProfileCallback handle the reply. Action 1 shows a
 * non-cancelable password dialog wired to PasswordChangeClickListener. Action 2 opens
 * ActiveDeviceActivity with a slide animation, and action 3 starts a gallery pick with request
 * code 1. Any other code shows the deactivation dialog wired to ColorPickerClickListener. Each
 * dialog's close or cancel control gets a DismissClickListener with its own code.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.util.FileUtils;

import com.google.android.material.textfield.TextInputEditText;

import films.serfil.appx.ActiveDeviceActivity;
import films.serfil.appx.ProfileActivity;
import films.serfil.appx.R;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.ProfileApi;
import films.serfil.appx.utils.MyAppClass;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Stays null when no image was picked or the file could not be built, and is then passed
        // to updateProfile as null.
        MultipartBody.Part part = null;
        ProfileActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // Only exactly empty fields are rejected, so a single space passes. Email is
                // tested before name, so only the first empty field is reported.
                if (activity.emailInput.getText().toString().equals("")) {
                    Toast.makeText(activity, "\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u0627\u06cc\u0645\u06cc\u0644 \u062f\u0631\u0633\u062a \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                    return;
                } else if (activity.nameInput.getText().toString().equals("")) {
                    Toast.makeText(activity, "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // The progress overlay is shown before the request is queued, and nothing in
                    // this method hides it again.
                    activity.progressBarLayout.setVisibility(View.VISIBLE);
                    String obj = activity.emailInput.getText().toString();
                    String obj2 = activity.phoneInput.getText().toString();
                    String obj3 = activity.nameInput.getText().toString();
                    String str = activity.userId;
                    // Any exception while turning the Uri into a File or a part is printed and
                    // swallowed. Because part is assigned last, the update is then still sent,
                    // without a photo.
                    try {
                        Uri uri = activity.selectedImageUri;
                        if (uri != null) {
                            File file = FileUtils.fromUri(activity, uri);
                            RequestBody create = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            part = MultipartBody.Part.createFormData("photo", file.getName(), create);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each text field is sent as its own plain-text part; the phone value goes
                    // even when it is empty, since only email and name are validated.
                    RequestBody create2 = RequestBody.create(MediaType.parse("text/plain"), obj);
                    RequestBody create3 = RequestBody.create(MediaType.parse("text/plain"), str);
                    RequestBody create4 = RequestBody.create(MediaType.parse("text/plain"), obj3);
                    RequestBody create5 = RequestBody.create(MediaType.parse("text/plain"), obj2);
                    RequestBody create6 = RequestBody.create(MediaType.parse("text/plain"), "1");
                    // The arguments follow updateProfile's order: user id, name, email, phone,
                    // photo part, then the constant part, which differs from the order the bodies
                    // were built in. enqueue returns immediately, and the reply goes to a
                    // ProfileCallback built with code 1.
                    RetrofitClient.getRetrofitInstance().create(ProfileApi.class).updateProfile("YOUR_API_KEY", create3, create4, create2, create5, part, create6).enqueue(new ProfileCallback(activity, 1));
                    return;
                }
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View inflate = activity.getLayoutInflater().inflate(R.layout.password_entry_layout, null);
                builder.setView(inflate);
                // Non-cancelable, so back presses and outside taps do not close it; only the close
                // icon's DismissClickListener or the set button's listener, which receives the
                // dialog, can.
                builder.setCancelable(false);
                AlertDialog create2 = builder.create();
                create2.show();
                ProgressBar progressBar = inflate.findViewById(R.id.progress);
                TextInputEditText textInputEditText = inflate.findViewById(R.id.password);
                TextInputEditText textInputEditText2 = inflate.findViewById(R.id.passwordEt);
                TextInputEditText textInputEditText3 = inflate.findViewById(R.id.confirmPasswordEt);
                Button button = inflate.findViewById(R.id.setButton);
                ImageView imageView = inflate.findViewById(R.id.close);
                // Argument order matters: passwordEt is passed before the password field, followed
                // by the confirm field, the button, the progress bar and the dialog.
                button.setOnClickListener(new PasswordChangeClickListener(activity, textInputEditText2, textInputEditText, textInputEditText3, button, progressBar, create2));
                imageView.setOnClickListener(new DismissClickListener(create2, 0));
                return;
            case 2:
                Intent intent = new Intent(activity, ActiveDeviceActivity.class);
                // The slide animations are loaded through the application context held by
                // MyAppClass, not through the activity.
                Bundle optionsBundle = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                activity.startActivity(intent, optionsBundle);
                return;
            case 3:
                Intent intent2 = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image comes back through the activity's onActivityResult, tagged with
                // request code 1.
                activity.startActivityForResult(intent2, 1);
                return;
            default:
                // Unlike the password dialog, this one keeps the default cancelable setting, so
                // back or an outside tap also closes it, besides its two DismissClickListeners.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                View inflate2 = LayoutInflater.from(activity).inflate(R.layout.layout_deactivate, null);
                builder2.setView(inflate2);
                AlertDialog create3 = builder2.create();
                create3.show();
                EditText editText = (EditText) inflate2.findViewById(R.id.pass_et);
                EditText editText2 = (EditText) inflate2.findViewById(R.id.reason_et);
                Button button2 = (Button) inflate2.findViewById(R.id.ok_bt);
                Button button3 = (Button) inflate2.findViewById(R.id.cancel_bt);
                ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.close_iv);
                ProgressBar progressBar2 = (ProgressBar) inflate2.findViewById(R.id.progress_bar);
                ((LinearLayout) inflate2.findViewById(R.id.top_layout)).setBackgroundColor(activity.getResources().getColor(R.color.overlay_dark_30));
                // The OK button receives the password field, the reason field, the dialog and its
                // progress bar. The cancel button and close icon use DismissClickListener codes 1
                // and 2.
                button2.setOnClickListener(new ColorPickerClickListener(activity, editText, editText2, create3, progressBar2));
                button3.setOnClickListener(new DismissClickListener(create3, 1));
                imageView2.setOnClickListener(new DismissClickListener(create3, 2));
                return;
        }
    }
}
