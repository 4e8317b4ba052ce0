/*
 * Handles the replies to the active devices screen's network calls, with caseIndex choosing the
 * request. Case 0 takes one page of GetActiveDeviceModel items, case 1 takes a User reply, and any
 * other index takes the ActiveStatusNew reply that case 1 requests on success. Every branch reads
 * and writes public fields of the ActiveDeviceActivity it was built with, so that activity owns
 * the device lists, the page counter, the progress widgets and the dialog. The chain runs from the
 * device list to activity.login, then to the user reply, then to the subscription status, and ends
 * by reopening SplashScreenActivity. Failures and refused replies show a red toast with a close
 * icon.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.RequestCallback;
import app.prefs.SettingsStore;

import films.serfil.appx.ActiveDeviceActivity;
import films.serfil.appx.R;
import films.serfil.appx.SplashScreenActivity;
import films.serfil.appx.models.GetActiveDeviceModel;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.SubscriptionApi;
import films.serfil.appx.network.model.ActiveStatusNew;
import films.serfil.appx.network.model.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Callback is raw, so each case casts response.body() to the model its request returns;
 * pairing an index with the wrong request fails with a ClassCastException.
 */
public final class ActiveDeviceCallback implements Callback {
    // Selects which request of the active devices screen this callback handles.
    public final int caseIndex;
    /**
     * The screen every branch updates; the callback keeps a strong reference to it until the call
     * completes.
     */
    public final ActiveDeviceActivity activity;

    public ActiveDeviceCallback(ActiveDeviceActivity activeDeviceActivity, int index) {
        caseIndex = index;
        activity = activeDeviceActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable e) {
        // Case 0 ends the list loading state and shows the throwable's own message, while case 1
        // closes the progress dialog and shows the generic error_toast string instead.
        switch (caseIndex) {
            case 0:
                {
                    ActiveDeviceActivity activity = this.activity;
                    activity.progressBar.setVisibility(View.GONE);
                    activity.swipeRefresh.setRefreshing(false);
                    activity.shimmerContainer.setVisibility(View.GONE);
                    LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                    String message = e.getMessage();
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    // The custom view replaces the toast's default text, so the message, the close
                    // icon and the red card colour are each set by hand on toast_icon_text's
                    // children.
                    View view = systemService.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view.findViewById(R.id.message)).setText(message);
                    ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) view.findViewById(R.id.parent_view))
                            .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                    toast.setView(view);
                    toast.show();
                    // The empty state layout comes back only for page 1, so a failed load of a
                    // later page leaves the devices already listed on screen.
                    if (activity.page == 1) {
                        activity.coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 1:
                {
                    ActiveDeviceActivity activity = this.activity;
                    activity.progressDialog.cancel();
                    LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                    String string = activity.getString(R.string.error_toast);
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View view = systemService.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view.findViewById(R.id.message)).setText(string);
                    ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) view.findViewById(R.id.parent_view))
                            .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                    toast.setView(view);
                    toast.show();
                    return;
                }
            default:
                e.printStackTrace();
                // The subscription check of a forced login failed: close the dialog and say so.
                this.activity.progressDialog.cancel();
                RequestCallback.showToast(this.activity, this.activity.getString(R.string.error_toast), false);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Each case casts the body to a different model: a List of GetActiveDeviceModel, a User,
        // or an ActiveStatusNew.
        switch (caseIndex) {
            case 0:
                {
                    ActiveDeviceActivity activity = this.activity;
                    // Each device's code is appended to pendingDevices in the same order the
                    // devices are appended to devices.
                    ArrayList deviceCodes = activity.pendingDevices;
                    ArrayList devices = activity.devices;
                    if (response.code() == 200) {
                        SwipeRefreshLayout layout = activity.swipeRefresh;
                        int i = 0;
                        layout.setRefreshing(false);
                        activity.progressBar.setVisibility(View.GONE);
                        activity.shimmerContainer.setVisibility(View.GONE);
                        SettingsStore prefs = new SettingsStore(activity.getApplicationContext(), 15);
                        // LOGIN_LIMIT must hold a decimal integer string; if it does not, parseInt
                        // throws NumberFormatException before the list is touched.
                        int loginLimit = Integer.parseInt(prefs.getValue("LOGIN_LIMIT"));
                        // An empty first page shows the empty state and, when fromScreen is set,
                        // calls login without checking the limit. An empty later page goes to the
                        // else branch, which adds nothing and keeps the empty layout hidden.
                        if (((List) response.body()).size() == 0 && activity.page == 1) {
                            activity.coordinatorLayout.setVisibility(View.VISIBLE);
                            activity.emptyText.setText(" \u0686\u06cc\u0632\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f");
                            activity.page = 1;
                            if (activity.fromScreen != null) {
                                activity.login(prefs.getValue("EMAIL_LOGIN"), prefs.getValue("PASS_LOGIN"));
                            }
                        } else {
                            activity.coordinatorLayout.setVisibility(View.GONE);
                            // The whole page is appended, so devices grows across pages and
                            // nothing here clears it.
                            devices.addAll((Collection) response.body());
                            for (int index = 0; index < ((List) response.body()).size(); index++) {
                                deviceCodes.add(((GetActiveDeviceModel) ((List) response.body()).get(index)).getdevice_code());
                            }
                            // With fromScreen set, the count over all loaded pages decides. Below
                            // LOGIN_LIMIT, login runs. At exactly the limit, the dialog is shown
                            // and login runs once for each device code equal to yes. Above the
                            // limit, nothing happens. Example with a limit of 2: one device logs
                            // in, two devices log in only if some code is yes, three do nothing.
                            if (activity.fromScreen != null) {
                                if (devices.size() < loginLimit) {
                                    activity.login(prefs.getValue("EMAIL_LOGIN"), prefs.getValue("PASS_LOGIN"));
                                } else if (devices.size() == loginLimit) {
                                    for (; i < deviceCodes.size(); i++) {
                                        if (((String) deviceCodes.get(i)).equals("yes")) {
                                            activity.progressDialog.show();
                                            activity.login(prefs.getValue("EMAIL_LOGIN"), prefs.getValue("PASS_LOGIN"));
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after either branch so the list redraws after an append or after
                        // the empty case.
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        // A refused list ends the loading as a failed request does.
                        activity.swipeRefresh.setRefreshing(false);
                        activity.progressBar.setVisibility(View.GONE);
                        activity.shimmerContainer.setVisibility(View.GONE);
                        if (activity.page == 1) {
                            activity.coordinatorLayout.setVisibility(View.VISIBLE);
                        }
                        LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                        // The toast shows the HTTP reason phrase, because a non-200 reply has no
                        // parsed body here.
                        String s = response.message();
                        Toast toast = new Toast(activity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        View view = systemService.inflate(R.layout.toast_icon_text, null);
                        ((TextView) view.findViewById(R.id.message)).setText(s);
                        ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) view.findViewById(R.id.parent_view))
                                .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                        toast.setView(view);
                        toast.show();
                    }
                    return;
                }
            case 1:
                {
                    int code = response.code();
                    ActiveDeviceActivity activity = this.activity;
                    if (code == 200) {
                        // A 200 reply still carries its own status. Only success stores the
                        // account; any other status shows the body's data text as the error.
                        if (((User) response.body()).getStatus().equalsIgnoreCase("success")) {
                            User user = (User) response.body();
                            // commit writes synchronously, and each later commit also holds the
                            // earlier puts, so the user's name, email, status, image URL, id,
                            // token and LOGGED flag all end up in status_app.
                            SharedPreferences.Editor editor = activity.getApplicationContext()
                                    .getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
                            editor.putString("USER_COLUMN_NAME", user.getName());
                            editor.commit();
                            editor.putString("USER_COLUMN_EMAIL", user.getEmail());
                            editor.commit();
                            editor.putString("USER_COLUMN_STATUS", user.getStatus());
                            editor.commit();
                            editor.putString("USER_COLUMN_PROFILE_IMAGE_URL", user.getImageUrl());
                            editor.commit();
                            editor.putString("USER_COLUMN_USER_ID", user.getUserId());
                            editor.commit();
                            editor.putString("USER_TOKEN", user.gettoken());
                            editor.commit();
                            editor.putBoolean("LOGGED", true);
                            editor.commit();
                            // login_status is a separate preferences file holding a boolean of the
                            // same name.
                            SharedPreferences.Editor loginEditor = activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit();
                            loginEditor.putBoolean("login_status", true);
                            loginEditor.apply();
                            loginEditor.commit();
                            // The stored user id feeds the subscription status request. Its reply
                            // returns to this class with index 2 and so lands in the default
                            // branch.
                            String userId = user.getUserId();
                            RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class)
                                    .getActiveStatus("YOUR_API_KEY", userId).enqueue(new ActiveDeviceCallback(activity, 2));
                        } else {
                            LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                            String data = ((User) response.body()).getData();
                            Toast toast = new Toast(activity);
                            toast.setDuration(Toast.LENGTH_LONG);
                            View view = systemService.inflate(R.layout.toast_icon_text, null);
                            ((TextView) view.findViewById(R.id.message)).setText(data);
                            ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                            ((CardView) view.findViewById(R.id.parent_view))
                                    .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                            toast.setView(view);
                            toast.show();
                            // The refused login closes the dialog here; the non-200 path below
                            // uses cancel, which also fires the dialog's cancel listener.
                            activity.progressDialog.dismiss();
                        }
                    } else {
                        activity.progressDialog.cancel();
                        LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                        String string = activity.getString(R.string.error_toast);
                        Toast toast = new Toast(activity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        View view = systemService.inflate(R.layout.toast_icon_text, null);
                        ((TextView) view.findViewById(R.id.message)).setText(string);
                        ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) view.findViewById(R.id.parent_view))
                                .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                        toast.setView(view);
                        toast.show();
                    }
                    return;
                }
            default:
                // Only a 200 reply with a body is stored. Anything else goes to onFailure as an
                // IOException, which reaches its default branch because caseIndex is still 2 or
                // more.
                if (response.code() == 200 && response.body() != null) {
                    ActiveStatusNew asn = (ActiveStatusNew) response.body();
                    ActiveDeviceActivity activity = this.activity;
                    SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE)
                            .edit();
                    editor.putString("SUBS_COLUMN_STATUS", asn.getStatus());
                    editor.commit();
                    editor.putString("SUBS_COLUMN_PACKAGE_TITLE", asn.getPackageTitle());
                    editor.commit();
                    editor.putString("SUBS_COLUMN_EXPIRE_DATE", asn.getExpireDate());
                    editor.commit();
                    editor.putString("SUBS_COLUMN_EXPIRE_TIME_ST", asn.getexpire_Time());
                    editor.commit();
                    // The integer form keeps only the first nine characters of the expire time
                    // string; for example, 1234567890 becomes 123456789. A null value, a shorter
                    // string or a non-digit among those characters throws before the screen
                    // changes.
                    editor.putInt("SUBS_COLUMN_EXPIRE_TIME_INT", Integer.parseInt(asn.getexpire_Time().substring(0, 9)));
                    editor.commit();
                    // finishAffinity closes this screen and every screen below it in the task, so
                    // the app continues from the splash screen with nothing behind it.
                    activity.startActivity(new Intent(activity, SplashScreenActivity.class));
                    activity.finishAffinity();
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    activity.progressDialog.cancel();
                } else {
                    onFailure(call, new IOException(response.message()));
                }
                return;
        }
    }
}
