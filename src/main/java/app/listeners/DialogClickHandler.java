/*
 * Handles a dialog button press in one of two ways, chosen by which. The value 0 opens the
 * password reset page on the configured server's domain and switches the login screen to its check
 * layout. Any other value logs the user out: it notifies the server, shows a toast, clears login
 * and subscription data from several preference stores and restarts from the splash screen. Each
 * branch casts owner, so owner must be the type that path expects.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.genre.AccountFragment;

import app.prefs.SettingsStore;

import films.serfil.appx.LoginActivity;
import films.serfil.appx.R;
import films.serfil.appx.SplashScreenActivity;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.HomeContentApi;
import films.serfil.appx.utils.MyAppClass;

import java.net.URL;

import app.callbacks.RequestCallback;
import retrofit2.Call;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
   /**
    * This picks the branch in onClick; the button argument passed to onClick is ignored.
    */
   public final int which;
   public final SettingsStore prefs;
   /**
    * For the value 0 this is a ClickHandler wrapping the LoginActivity, otherwise an
    * AccountFragment; the wrong type throws ClassCastException on click.
    */
   public final Object owner;

   public DialogClickHandler(Object owner, SettingsStore prefs, int which) {
      this.which = which;
      this.prefs = prefs;
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int button) {
      int which = this.which;
      SettingsStore prefs = this.prefs;
      Object owner = this.owner;
      switch (which) {
         case 0: {
            LoginActivity loginActivity = (LoginActivity) ((ClickHandler) owner).owner;
            String serverUrl = prefs.getString("SERVER_URL");
            String loginValue = LoginActivity.savedText;
            String domain;
            // Keep only the last two host labels of the server address
            try {
               // For example, the host api.example.com splits into three labels and yields
               // example.com. A one-label host such as localhost leaves the domain empty, and so
               // does a malformed or null address caught below.
               String[] hostParts = new URL(serverUrl).getHost().split("\\.");
               if (hostParts.length >= 2) {
                  domain = hostParts[hostParts.length - 2] + "." + hostParts[hostParts.length - 1];
               } else {
                  domain = "";
               }
            } catch (Exception e) {
               e.printStackTrace();
               domain = "";
            }

            String resetUrl = ViewUtils.concat3("https://", domain, "/forget-password/");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(resetUrl));
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle options = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
            MyAppClass.instance.startActivity(intent, options);
            // The login and reset forms are hidden and the check layout is shown.
            loginActivity.loginLayout.setVisibility(View.GONE);
            loginActivity.forgetLayout.setVisibility(View.GONE);
            loginActivity.checkLayout.setVisibility(View.VISIBLE);
            break;
         }
         default: {
            AccountFragment fragment = (AccountFragment) owner;
            // The device's Android ID is sent with the stored user id to identify this device in
            // the logout request.
            String androidId = Settings.Secure.getString(fragment.getContext().getContentResolver(), "android_id");
            HomeContentApi api = RetrofitClient.getRetrofitInstance().create(HomeContentApi.class);
            // The user id is read from prefs at click time, before any removal below. The request
            // is enqueued and not awaited, so the local logout goes ahead whatever the server
            // answers.
            Call call = api.setlog_ot_user("YOUR_API_KEY", prefs.getString("USER_COLUMN_USER_ID"), androidId);
            call.enqueue(new RequestCallback(9));
            Context context = fragment.getContext();
            // A custom toast view is inflated without a parent and given the message, a done icon
            // and a green card background.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            View toastView = inflater.inflate(R.layout.toast_icon_text, null);
            ((TextView) toastView.findViewById(R.id.message)).setText("خروج از حساب با موفقیت انجام شد.");
            ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
            ((CardView) toastView.findViewById(R.id.parent_view)).setCardBackgroundColor(context.getResources().getColor(R.color.green_500));
            toast.setView(toastView);
            toast.show();
            // The login_status flag lives in its own preferences file, apart from the settings
            // store and status_app.
            SharedPreferences.Editor loginEditor = fragment.getActivity().getSharedPreferences("login_status", Context.MODE_PRIVATE).edit();
            loginEditor.putBoolean("login_status", false);
            loginEditor.apply();
            loginEditor.commit();
            // A fresh SettingsStore removes the profile fields and stored expiry time, and its
            // editor then marks the user as not logged in.
            SettingsStore settings = new SettingsStore(fragment.getContext(), 15);
            settings.remove("USER_COLUMN_NAME");
            settings.remove("USER_COLUMN_EMAIL");
            settings.remove("USER_COLUMN_STATUS");
            settings.remove("USER_COLUMN_PROFILE_IMAGE_URL");
            settings.remove("USER_COLUMN_USER_ID");
            settings.remove("SUBS_COLUMN_EXPIRE_TIME_ST");
            SharedPreferences.Editor settingsEditor = (SharedPreferences.Editor) settings.editor;
            settingsEditor.putBoolean("LOGGED", false);
            settingsEditor.commit();
            SharedPreferences statusPrefs = fragment.getActivity().getSharedPreferences("status_app", Context.MODE_PRIVATE);
            SharedPreferences.Editor statusEditor = statusPrefs.edit();
            // Each subscription key in status_app is removed and committed only if present, so
            // absent keys cause no write.
            if (statusPrefs.contains("SUBS_COLUMN_STATUS")) {
               statusEditor.remove("SUBS_COLUMN_STATUS");
               statusEditor.commit();
            }

            if (statusPrefs.contains("SUBS_COLUMN_PACKAGE_TITLE")) {
               statusEditor.remove("SUBS_COLUMN_PACKAGE_TITLE");
               statusEditor.commit();
            }

            if (statusPrefs.contains("SUBS_COLUMN_EXPIRE_DATE")) {
               statusEditor.remove("SUBS_COLUMN_EXPIRE_DATE");
               statusEditor.commit();
            }

            if (statusPrefs.contains("SUBS_COLUMN_EXPIRE_TIME_ST")) {
               statusEditor.remove("SUBS_COLUMN_EXPIRE_TIME_ST");
               statusEditor.commit();
            }

            // The splash screen starts before finishAffinity closes the main activity and those
            // below it in the same task, so the app restarts from the splash without a logged-in
            // user.
            Intent restartIntent = new Intent(fragment.getActivity(), SplashScreenActivity.class);
            fragment.startActivity(restartIntent, null);
            fragment.mainActivity.finishAffinity();
            break;
         }
      }

   }
}
