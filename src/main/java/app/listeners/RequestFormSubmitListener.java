/*
 * Sends a request form from the settings screen. On click it reads the trimmed name, email and
 * message, looks up the stored user id, and sends them through MovieRequestApi.submitRequest. The
 * reply goes to a ServerSelectionCallback that also receives the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.callbacks.ServerSelectionCallback;
import com.google.android.material.textfield.TextInputEditText;

import films.serfil.appx.SettingsActivity;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.MovieRequestApi;
import films.serfil.appx.utils.MyAppClass;

public final class RequestFormSubmitListener implements View.OnClickListener {
    public final TextInputEditText nameField;
    public final TextInputEditText emailField;
    public final TextInputEditText messageField;
    public final TextInputEditText subjectField;
    public final AlertDialog dialog;
    public final SettingsActivity activity;

    public RequestFormSubmitListener(SettingsActivity activity, TextInputEditText nameField, TextInputEditText emailField, TextInputEditText messageField, TextInputEditText subjectField, AlertDialog alertDialog) {
        this.nameField = nameField;
        this.emailField = emailField;
        this.messageField = messageField;
        this.subjectField = subjectField;
        this.dialog = alertDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String name = this.nameField.getText().toString().trim();
        String email = this.emailField.getText().toString().trim();
        String message = this.messageField.getText().toString().trim();
        this.subjectField.getText().toString();
        SharedPreferences sharedPreferences = MyAppClass.appContext.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // The id comes from the "status_app" preferences; when the key is missing, an empty string
        // is sent instead.
        String userId = sharedPreferences.contains("USER_COLUMN_USER_ID") ? sharedPreferences.getString("USER_COLUMN_USER_ID", null) : "";
        // An empty or all-space message sends nothing and leaves the dialog open; name and email
        // may be empty.
        if (!message.isEmpty()) {
            // The dialog is handed on with the listener, so this method never closes it itself.
            RetrofitClient.getRetrofitInstance()
                    .create(MovieRequestApi.class)
                    .submitRequest("YOUR_API_KEY", userId, name, email, message)
                    .enqueue(new ServerSelectionCallback(7, this, this.dialog));
        }
    }
}
