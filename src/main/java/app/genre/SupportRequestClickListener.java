package app.genre;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.callbacks.RequestCallback;

import com.google.android.material.textfield.TextInputEditText;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.MovieRequestApi;

/**
 * Reads the support form and submits it. The progress bar, form layout and dialog are handed on to
 * RequestCallback.
 */
public final class SupportRequestClickListener implements View.OnClickListener {
    public final TextInputEditText firstNameField;
    public final TextInputEditText lastNameField;
    public final TextInputEditText emailField;
    public final TextInputEditText messageField;

    public final ProgressBar progressBar;
    public final RelativeLayout contentLayout;
    public final Dialog dialog;

    public final AccountFragment host;

    public SupportRequestClickListener(AccountFragment host, TextInputEditText firstNameField, TextInputEditText lastNameField,
            TextInputEditText emailField, TextInputEditText messageField, ProgressBar progressBar,
            RelativeLayout contentLayout, Dialog dialog) {
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.emailField = emailField;
        this.messageField = messageField;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        String firstName = firstNameField.getText().toString().trim();
        String lastName = lastNameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String message = messageField.getText().toString();
        SharedPreferences sharedPreferences = host.getContext().getSharedPreferences("status_app", 0);
        sharedPreferences.edit();
        String userId = "";
        // Without the key, userId stays "" instead of taking getString's null default.
        if (sharedPreferences.contains("USER_COLUMN_USER_ID")) {
            userId = sharedPreferences.getString("USER_COLUMN_USER_ID", null);
        }

        // Checked after trimming, so an email of "   " counts as empty. Nothing is sent or shown,
        // and the form stays as it is.
        if (email.isEmpty()) {
        } else {
            // Progress replaces the form before the request is queued. This method never swaps
            // them back, and only RequestCallback receives both views.
            progressBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            MovieRequestApi apiService = RetrofitClient.getRetrofitInstance().create(MovieRequestApi.class);
            // AccountFragment hands in the name, email, movie-name and message fields in that
            // order, so firstName, lastName and email hold the name, the email and the movie name.
            // The request's one text field carries the movie name and, below it, the message.
            apiService.submitRequest("YOUR_API_KEY", userId, firstName, lastName, (email + "\n" + message).trim())
                    .enqueue(new RequestCallback(this,progressBar,contentLayout,dialog,7));
        }
    }
}
