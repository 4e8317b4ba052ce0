/*
 * Handles the clicks on the invite screen. The action number given at construction picks one of
 * several behaviors, all against the same InviteActivity. Actions 0, 8 and the default show a
 * dialog with fixed texts whose single button is a ShareDialogClickListener of kind 0, 1 or 2. The
 * other actions open a web link built from stored preferences and Hawk, share or copy inviteLabel,
 * close the screen, switch between the submit and get panels, or send a typed invite code to
 * FavouriteApi and hand the reply to an InviteCallback.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import films.serfil.appx.InviteActivity;
import films.serfil.appx.R;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.FavouriteApi;
import films.serfil.appx.utils.MyAppClass;

import java.net.URL;
import app.util.UiUtils;

public final class InviteMenuClickListener implements View.OnClickListener {


    /**
     * 0 to 8 each have their own case. Any other value shows the dialog whose button is
     * ShareDialogClickListener kind 2.
     */
    public final int menuAction;
    public final InviteActivity activity;

    public InviteMenuClickListener(InviteActivity activity, int action) {
        this.menuAction = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.menuAction;
        InviteActivity inviteActivity = this.activity;
        switch (action) {
            case 0:
                // The only button is a ShareDialogClickListener built with this listener and kind
                // 0. Case 8 and the default follow the same pattern with kinds 1 and 2.
                new AlertDialog.Builder(inviteActivity).setTitle("\u062a\u0648\u062c\u0647").setMessage("\u0644\u0637\u0641\u0627 \u0627\u06cc\u0646 \u067e\u06cc\u0627\u0645 \u0631\u0627 \u0628\u0627\u06cc\u062f \u0646\u0641\u0631 \u0628\u0647 \u0627\u0634\u062a\u0631\u0627\u06a9 \u0628\u06af\u0630\u0627\u0631\u06cc\u062f.").setPositiveButton("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", new ShareDialogClickListener(this, 0)).create().show();
                return;
            case 1:
                Context applicationContext = inviteActivity.getApplicationContext();
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                // A missing key gives an empty string rather than null, for both the user id and
                // the server URL.
                String userId = sharedPreferences.contains("USER_COLUMN_USER_ID") ? sharedPreferences.getString("USER_COLUMN_USER_ID", null) : "";
                StringBuilder builder = new StringBuilder("https://");
                String serverUrl = sharedPreferences.contains("SERVER_URL") ? sharedPreferences.getString("SERVER_URL", null) : "";
                int toastState = InviteActivity.toastVisible;
                String domain = "";
                // Keep only the last two labels of the server host.
                try {
                    String[] hostParts = new URL(serverUrl).getHost().split("\\.");
                    if (hostParts.length >= 2) {
                        domain = hostParts[hostParts.length - 2] + "." + hostParts[hostParts.length - 1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // AD_URL goes in encoded as one query value; if Hawk has none, it is the text "null".
                String link = builder.append(domain).append("/wp-admin/admin-post.php?action=subscribe_action_app&id=").append(userId).append("&url=").append(Uri.encode(String.valueOf((Object) Hawk.get("AD_URL")))).toString();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                // NEW_TASK is needed because the start goes through the application context rather
                // than an activity. CLEAR_TOP removes activities stacked above an existing
                // instance of the target in its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The same slide_in_left and slide_out_right pair that case 3 uses when it closes
                // the screen.
                Bundle bundle = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                MyAppClass.appContext.startActivity(intent, bundle);
                return;
            case 2:
                // inviteLabel is concatenated as it is, so a null label appears in the shared text
                // as the word null.
                UiUtils.shareText(inviteActivity, "\u0633\u0644\u0627\u0645 \n \u0645\u06cc\u062f\u0648\u0646\u0633\u062a\u06cc \u0627\u06af\u0647 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0633\u0631\u0641\u06cc\u0644 \u0631\u0648 \u0646\u0635\u0628 \u06a9\u0646\u06cc \u0648 \u06a9\u062f \u062f\u0639\u0648\u062a \u0645\u0646 \u0631\u0648 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc \u0633\u0647 \u0631\u0648\u0632 \u0627\u0634\u062a\u0631\u0627\u06a9 \u0631\u0627\u06cc\u06af\u0627\u0646 \u062f\u0631\u06cc\u0627\u0641\u062a \u0645\u06cc\u06a9\u0646\u06cc\u061f \n \u067e\u0633 \u0632\u0648\u062f \u0628\u0627\u0634 \u0646\u0635\u0628\u0634 \u06a9\u0646 \u06a9\u0647 \u06a9\u0644\u06cc \u0641\u06cc\u0644\u0645 \u0648 \u0633\u0631\u06cc\u0627\u0644 \u062c\u0630\u0627\u0628 \u0645\u0646\u062a\u0638\u0631\u062a\u0647. \n \u06a9\u062f \u062f\u0639\u0648\u062a \u0645\u0646 : " + inviteActivity.inviteLabel);
                return;
            case 3:
                inviteActivity.finish();
                // Called right after finish() so that the closing screen plays this slide pair
                // instead of the default transition.
                inviteActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            case 4:
                // Acts only if the submit panel is not already visible. It highlights
                // eInviteLayout, clears the other tab's background and swaps which panel shows.
                // Case 5 is the mirror image for the get panel.
                if (this.activity.submitInviteCodeLayout.getVisibility() != View.VISIBLE) {
                    this.activity.eInviteLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_btn_register));
                    this.activity.girlInviteLayout.setBackgroundResource(0);
                    this.activity.submitInviteCodeLayout.setVisibility(View.VISIBLE);
                    this.activity.getInviteCodeLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            case 5:
                if (this.activity.getInviteCodeLayout.getVisibility() != View.VISIBLE) {
                    this.activity.girlInviteLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_btn_login));
                    this.activity.eInviteLayout.setBackgroundResource(0);
                    this.activity.submitInviteCodeLayout.setVisibility(View.GONE);
                    this.activity.getInviteCodeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 6:
                ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", this.activity.inviteLabel));
                LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
                Toast toast = new Toast(this.activity);
                toast.setDuration(Toast.LENGTH_LONG);
                View inflate = layoutInflater.inflate(R.layout.toast_icon_text, (ViewGroup) null);
                ((TextView) inflate.findViewById(R.id.message)).setText("\u06a9\u067e\u06cc \u0634\u062f");
                ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
                ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(this.activity.getResources().getColor(R.color.green_500));
                toast.setView(inflate);
                toast.show();
                return;
            case 7:
                TextInputEditText textInputEditText = inviteActivity.enterInviteCodeInput;
                // The input is trimmed, so an empty field or one holding only spaces sends nothing
                // and shows nothing.
                if (textInputEditText != null && !textInputEditText.getText().toString().trim().equals("")) {
                    String inviteCode = this.activity.enterInviteCodeInput.getText().toString().trim();
                    // The device's ANDROID_ID is sent along with the session's user id and the
                    // trimmed code.
                    String androidId = Settings.Secure.getString(MyAppClass.appContext.getContentResolver(), "android_id");
                    // The progress dialog is shown before the request is queued. The reply goes
                    // asynchronously to an InviteCallback of kind 4, which is given the activity.
                    this.activity.progressDialog.show();
                    RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).verifyinvitebyuser("YOUR_API_KEY", this.activity.session.getValue("USER_COLUMN_USER_ID"), inviteCode, androidId).enqueue(new InviteCallback(this.activity, 4));
                    return;
                }
                return;
            case 8:
                new AlertDialog.Builder(inviteActivity).setTitle("\u062a\u0648\u062c\u0647").setMessage("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0632\u0645\u0627\u0646\u06cc \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0641\u0639\u0627\u0644 \u062e\u0648\u0627\u0647\u062f \u0634\u062f \u06a9\u0647 \u0635\u0641\u062d\u0647 \u0631\u0627 \u0641\u0627\u0644\u0648 \u06a9\u0631\u062f\u0647 \u0628\u0627\u0634\u06cc\u062f.").setPositiveButton("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", new ShareDialogClickListener(this, 1)).create().show();
                return;
            default:
                // Reached for any action value other than 0 to 8.
                new AlertDialog.Builder(inviteActivity).setTitle("\u062a\u0648\u062c\u0647").setMessage("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0632\u0645\u0627\u0646\u06cc \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0641\u0639\u0627\u0644 \u062e\u0648\u0627\u0647\u062f \u0634\u062f \u06a9\u0647 \u0639\u0636\u0648 \u06a9\u0627\u0646\u0627\u0644 \u0634\u062f\u0647 \u0628\u0627\u0634\u06cc\u062f.").setPositiveButton("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", new ShareDialogClickListener(this, 2)).create().show();
                return;
        }
    }
}
