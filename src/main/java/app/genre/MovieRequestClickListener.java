/*
 * Collects the four request fields and the stored user id when the submit button is clicked, and
 * queues a movie request only if the trimmed movie name is non-empty. The listener passes itself
 * with the progress bar, form layout, dialog and 7 to RequestCallback, which receives the
 * response.
 */
package app.genre;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.callbacks.RequestCallback;

import com.google.android.material.textfield.TextInputEditText;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.MovieRequestApi;

/**
 * Reads the movie request form and submits it. The progress bar, form layout and dialog are handed
 * on to RequestCallback.
 */
public final class MovieRequestClickListener implements View.OnClickListener {
    public final TextInputEditText nameField;
    public final TextInputEditText emailField;
    public final TextInputEditText movieNameField;
    public final TextInputEditText messageField;

    public final ProgressBar progressBar;
    public final RelativeLayout contentLayout;
    public final Dialog dialog;

    public final AccountFragment host;

    public MovieRequestClickListener(AccountFragment host, TextInputEditText nameField, TextInputEditText emailField,
            TextInputEditText movieNameField, TextInputEditText messageField, ProgressBar progressBar,
            RelativeLayout contentLayout, Dialog dialog) {
        this.nameField = nameField;
        this.emailField = emailField;
        this.movieNameField = movieNameField;
        this.messageField = messageField;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Name and email are trimmed but never checked, so either may be sent empty.
        String name = nameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String movieName = movieNameField.getText().toString().trim();
        // The message is not trimmed here; the combined text is trimmed at the end, so a movie
        // "Dune" with an empty message is sent as "Dune" without the trailing line break.
        String message = messageField.getText().toString();
        // host.getContext() requires the AccountFragment to be attached when the button is
        // clicked.
        SharedPreferences sharedPreferences = host.getContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        String userId = "";
        // Without the key, userId stays "" instead of taking getString's null default.
        if (sharedPreferences.contains("USER_COLUMN_USER_ID")) {
            userId = sharedPreferences.getString("USER_COLUMN_USER_ID", null);
        }

        // Checked after trimming, so a movie name of "   " counts as empty. Nothing is sent or shown,
        // and the form stays as it is.
        if (movieName.isEmpty()) {
        } else {
            // Progress replaces the form before the request is queued. This method never swaps
            // them back, and only RequestCallback receives both views.
            progressBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            // The API object is created on each click from the shared Retrofit instance.
            MovieRequestApi apiService = RetrofitClient.getRetrofitInstance().create(MovieRequestApi.class);
            // The request's one text field carries the movie name and, below it, the message.
            apiService.submitRequest("YOUR_API_KEY", userId, name, email, (movieName + "\n" + message).trim())
                    .enqueue(new RequestCallback(this,progressBar,contentLayout,dialog,7));
        }
    }
}
