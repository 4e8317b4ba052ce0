/*
 * Hosts login, registration and password recovery as card views in one layout, binding every
 * input, button and card into public fields for the click listeners. Each control gets a
 * LoginClickListener with its own integer code, except the forgot-password link, which gets a
 * ClickHandler with the settings store. When the stored LOGIN_OPEN value is "false", the check
 * card is hidden and the login_id_desable view is shown. capitalizeFirst and getDeviceName build a
 * readable device label from the Build values.
 */
package films.serfil.appx;

import app.listeners.LoginClickListener;
import app.listeners.ClickHandler;
import app.util.NightMode;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import app.prefs.SettingsStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LoginActivity extends AppCompatActivity {

    public static String savedText;
    public EditText emailInput, passwordInput;
    public TextInputEditText nameInput, usernameInput, password1Input, password2Input;
    public Button loginButton, registerButton, backToMainButton, signinButton;
    public TextView back1Text, back2Text, emailUserText, forgetPassText;
    public CardView checkLayout, loginLayout, registerLayout, forgetLayout;
    public View backgroundView;
    public ProgressDialog progressDialog;
    /**
     * Returns "" for an empty string and the input unchanged when it already starts with an
     * uppercase letter; otherwise only the first character changes, so "acme x1" becomes "Acme
     * x1".
     */
    public static String capitalizeFirst(String s) {

        if (s.length() == 0) return "";

        final char first = s.charAt(0);

        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and right-to-left direction are set before super.onCreate and setContentView so
        // the inflated layout uses them.
        NightMode.apply(this);
        setTheme(R.style.AppThemeDark);
        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        ImageView back = findViewById(R.id.img_back_login);

        back.setOnClickListener(new LoginClickListener(this,0));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا صبر کنید");
        // Not cancelable, so the user cannot dismiss it while it is shown.
        progressDialog.setCancelable(false);

        emailInput = findViewById(R.id.email);
        passwordInput = findViewById(R.id.password);

        password1Input = findViewById(R.id.password1);
        password2Input = findViewById(R.id.password2);

        nameInput = findViewById(R.id.name);
        usernameInput = findViewById(R.id.username);

        signinButton = findViewById(R.id.signin);
        loginButton = findViewById(R.id.login);
        checkLayout = findViewById(R.id.layoutcheck);
        backToMainButton = findViewById(R.id.backtomain);
        back1Text = findViewById(R.id.back1);
        back2Text = findViewById(R.id.back2);
        forgetPassText = findViewById(R.id.forgetpass);
        emailUserText = findViewById(R.id.emailuser);
        registerButton = findViewById(R.id.register);
        loginLayout = findViewById(R.id.layoutlogin);
        registerLayout = findViewById(R.id.layoutregister);
        forgetLayout = findViewById(R.id.layoutforget);
        backgroundView = findViewById(R.id.background_view);

        TextView desable = findViewById(R.id.login_id_desable);

        SettingsStore session = new SettingsStore(getApplicationContext(), 15);

        // Only the exact string "false" hides the check card; any other stored value leaves the
        // form available.
        if (session.getValue("LOGIN_OPEN").equals("false")){
            checkLayout.setVisibility(View.GONE);
            desable.setVisibility(View.VISIBLE);
        }

        backgroundView.setBackgroundColor(getResources().getColor(R.color.nav_head_bg));

        // Codes 0 to 6 each select one LoginClickListener action; the forgot-password link uses
        // ClickHandler mode 0 instead.
        back1Text.setOnClickListener(new LoginClickListener(this,1));
        back2Text.setOnClickListener(new LoginClickListener(this,2));
        signinButton.setOnClickListener(new LoginClickListener(this,3));
        forgetPassText.setOnClickListener(new ClickHandler(0,this, session));
        backToMainButton.setOnClickListener(new LoginClickListener(this,4));
        loginButton.setOnClickListener(new LoginClickListener(this,5));
        registerButton.setOnClickListener(new LoginClickListener(this,6));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Avoids repeating the maker when the model already starts with it, ignoring case:
     * manufacturer "acme" with model "acme X1" gives "Acme X1", while "acme" with "Z5" gives "Acme
     * Z5".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + " " + model;
        }
    }
}
