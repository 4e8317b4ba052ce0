/*
 * Built with a flag, a SettingsStore and a Bundle; the flag picks between a confirm dialog, whose
 * OK button goes to DialogClickHandler with the store, and starting LoginActivity from the host
 * fragment.
 */
package app.genre;

import app.listeners.DialogClickHandler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapters.DismissDialogListener;

import app.prefs.SettingsStore;

import films.serfil.appx.LoginActivity;

import androidx.appcompat.app.AlertDialog;

/**
 * Either confirms logout or opens login, depending on the showLogoutDialog value fixed when the
 * listener is built.
 */
public final class SignOutButtonListener implements View.OnClickListener {

    public final AccountFragment host;
    public final boolean showLogoutDialog;
    public final SettingsStore session;
    /**
     * Passed as the options Bundle of startActivity, not added to the intent, so LoginActivity
     * does not receive it as extras.
     */
    public final Bundle extras;

    public SignOutButtonListener(AccountFragment host, boolean showLogoutDialog, SettingsStore session, Bundle extras) {
        this.host = host;
        this.showLogoutDialog = showLogoutDialog;
        this.session = session;
        this.extras = extras;
    }

    @Override
    public void onClick(View v) {
        AccountFragment fragment = host;
        // Returning here keeps the login screen from opening behind the logout dialog.
        if (showLogoutDialog) {
            // The dialog is built on host.getActivity(), so the fragment must be attached when
            // clicked.
            AlertDialog.Builder builder = new AlertDialog.Builder(host.getActivity());
            builder.setMessage("\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u0632 \u062d\u0633\u0627\u0628\u062a\u0627\u0646 \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f");
            // The positive button is handled with host, session and code 1, while the negative
            // button only dismisses.
            builder.setPositiveButton(android.R.string.ok, new DialogClickHandler(host,session,1));
            builder.setNegativeButton("\u0644\u063a\u0648", new DismissDialogListener(1));
            builder.create().show();
            return;
        }
        // session is not used on this path; only the dialog branch hands it on.
        Intent intent = new Intent(host.getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        fragment.startActivity(intent, extras);
    }
}
