/*
 * Shows and edits the signed-in user's account. onCreate sets the right-to-left layout, the
 * toolbar and a non-cancellable progress dialog, binds the fields and buttons, reads the stored
 * user id and calls loadUserData. That request goes through Retrofit's UserDataApi and is finished
 * by ProfileCallback. Button actions go to ProfileClickListener instances told apart by codes 0 to
 * 4. An image returned for request code 1 is kept in selectedImageUri and shown in userImageView.
 */
package films.serfil.appx;

import app.listeners.NavClickListener;
import app.listeners.ProfileCallback;
import app.listeners.ProfileClickListener;
import app.util.NightMode;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.UserDataApi;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class ProfileActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;


    public TextInputEditText nameInput;
    public TextInputEditText emailInput;
    public TextInputEditText usernameInput;
    public TextInputEditText phoneInput;


    public TextView fieldsTextView;


    public Button saveButton;
    public Button deactivateButton;
    public Button setPasswordButton;
    public Button activeDevicesButton;
    public ProgressDialog progressDialog;

    public ImageView userImageView;
    public ImageView profilePicEditImageView;
    public RelativeLayout progressBarLayout;
    public String userId;
    public Uri selectedImageUri;


    /**
     * Request code matched in onActivityResult; any other code, or a cancelled pick, leaves the
     * current image as it was.
     */
    private static final int REQUEST_IMAGE_PICK = 1;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // NightMode and the layout direction are applied before super.onCreate and setContentView,
        // so the views are inflated with these settings already in place.
        NightMode.apply(this);

        // Right-to-left layout direction for Persian
        Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("حساب من");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Made non-cancellable so back or an outside tap cannot dismiss a wait; here it is only
        // created and configured, not shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا صبر کنید");
        progressDialog.setCancelable(false);

        nameInput = findViewById(R.id.name);
        emailInput = findViewById(R.id.email);
        usernameInput = findViewById(R.id.username);
        phoneInput = findViewById(R.id.phone);

        fieldsTextView = findViewById(R.id.textFieclds);


        saveButton = findViewById(R.id.saveButton);


        userImageView = findViewById(R.id.user_iv);

        profilePicEditImageView = findViewById(R.id.pro_pic_edit_image_view);

        progressBarLayout = findViewById(R.id.progress_bar);

        deactivateButton = findViewById(R.id.deactive_bt);
        setPasswordButton = findViewById(R.id.setPasswordBtn);
        activeDevicesButton = findViewById(R.id.your_active_devices);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("status_app", MODE_PRIVATE); // 0 - for private mode
        // With no stored id the empty string is used, and loadUserData still sends the request
        // with it; otherwise the stored string is used as it is.
        if (preferences.contains("USER_COLUMN_USER_ID")) {
            userId = preferences.getString("USER_COLUMN_USER_ID", null);
        } else {
            userId = "";
        }
        fieldsTextView.setOnClickListener(new NavClickListener(0));

        saveButton.setOnClickListener(new ProfileClickListener(this, 0));


        setPasswordButton.setOnClickListener(new ProfileClickListener(this, 1));

        activeDevicesButton.setOnClickListener(new ProfileClickListener(this, 2));

        loadUserData();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. The picked URI is only kept and
        // displayed here; this method sends nothing.
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK) {
            // Load the image into the ImageView
            selectedImageUri = data.getData();
            userImageView.setImageURI(selectedImageUri);

        }
    }




    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning true keeps the event from reaching super, and the slide animation makes the up
        // button close the screen the same way back does.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // super finishes the activity first, and the transition override then applies the same
        // left slide as the toolbar's up button.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public final void loadUserData() {
        // The progress layout is made visible before the call is queued. enqueue runs the request
        // off the main thread, and ProfileCallback with code 0 receives the result.
        progressBarLayout.setVisibility(View.VISIBLE);
        RetrofitClient.getRetrofitInstance().create(UserDataApi.class).getUserData("YOUR_API_KEY", userId)
                .enqueue(new ProfileCallback(this, 0));
    }



    /**
     * Listeners for the picture edit icon and the deactivate button are attached on every start
     * rather than once, and each start replaces the previous listener with a new
     * ProfileClickListener.
     */
    @Override
    public final void onStart() {
        super.onStart();

        profilePicEditImageView.setOnClickListener(new ProfileClickListener(this, 3));

        deactivateButton.setOnClickListener(new ProfileClickListener(this, 4));
    }

}
