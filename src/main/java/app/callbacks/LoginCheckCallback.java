/*
 * Handles the Retrofit replies of the login check and of removing an active device; the mode fixed
 * at construction decides how owner, arg and text are read. Mode 11 is handled first and returns
 * early, so only modes 1 and 2 reach the path that treats owner as a Context and the body as a
 * User. Every error path of those modes goes through fail, which resets the caller's progress UI
 * before the toast. Mode 11 resets only the device row's logout spinner. The device's ANDROID_ID
 * is read only after a valid body has arrived.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;


import app.adapters.ActiveDeviceHolder;
import app.adapters.MixedListAdapter;
import app.listeners.LoginCallback;
import app.prefs.SettingsStore;

import films.serfil.appx.ActiveDeviceActivity;
import films.serfil.appx.LoginActivity;
import films.serfil.appx.R;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.LoginApi;
import films.serfil.appx.network.model.ResponseStatus;
import films.serfil.appx.network.model.User;
import films.serfil.appx.utils.MyAppClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Modes 1 and 2 answer the login check (postLoginCheck) from ActiveDeviceActivity (1) and
 * LoginActivity (2); owner is the activity, arg the email or user name, text the password.
 * "success" finishes the login with postLoginStatus, whose reply LoginCallback mode 1 (login
 * screen) or ActiveDeviceCallback mode 1 stores. "device_limit" means the account already uses
 * LOGIN_LIMIT devices: the credentials are kept as EMAIL_LOGIN / PASS_LOGIN and the active-devices
 * screen opens for the account in user_id, which logs in again once a device is removed. Any other
 * status shows data as the error. Mode 11 answers the removal of a listed device (owner the
 * device list adapter, arg the row holder, text the user id) and reloads the list.
 */
public final class LoginCheckCallback implements Callback {
    public final int mode;
    public final Object owner;
    public final Object arg;
    public final String text;

    public LoginCheckCallback(Object owner, Object arg, String text, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.arg = arg;
        this.text = text;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The row's spinner is hidden before the status is checked, so it stops on every reply.
        // Only a 200 with a "success" status reloads the list for the user id in text.
        if (mode == 11) {
            MixedListAdapter adapter = (MixedListAdapter) owner;
            ActiveDeviceActivity activity = (ActiveDeviceActivity) adapter.host;
            ((ActiveDeviceHolder) arg).logoutProgress.setVisibility(View.GONE);
            ResponseStatus status = (ResponseStatus) response.body();
            if (response.code() == 200 && status != null && "success".equalsIgnoreCase(status.getStatus())) {
                activity.loadDevices(text);
            } else {
                RequestCallback.showToast(activity, status == null ? activity.getString(R.string.error_toast) : status.getData(), false);
            }
            return;
        }
        Context context = (Context) owner;
        User user = (User) response.body();
        // A non-200 code or an empty body ends here with the generic error, before any status is
        // read.
        if (response.code() != 200 || user == null) {
            fail(context, context.getString(R.string.error_toast));
            return;
        }
        // In mode 2 the same ANDROID_ID fills both device slots of postLoginStatus; mode 1 hands
        // it to ActiveDeviceActivity.sendLoginStatus instead.
        String androidId = Settings.Secure.getString(MyAppClass.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if ("success".equalsIgnoreCase(user.getStatus())) {
            if (mode == 1) {
                ActiveDeviceActivity.sendLoginStatus((ActiveDeviceActivity) owner, user.getData(), androidId);
            } else {
                LoginActivity activity = (LoginActivity) owner;
                RetrofitClient.getRetrofitInstance().create(LoginApi.class)
                        .postLoginStatus("YOUR_API_KEY", user.getData(), androidId, androidId, "plus", "android", activity.getDeviceName())
                        .enqueue(new LoginCallback(activity, 1));
            }
        } else if ("device_limit".equalsIgnoreCase(user.getStatus()) && mode == 2) {
            SettingsStore prefs = new SettingsStore(context.getApplicationContext(), 15);
            // arg is cast to String here, so mode 2 must be built with the typed email or user
            // name as arg.
            prefs.putString("EMAIL_LOGIN", (String) arg);
            prefs.putString("PASS_LOGIN", text);
            ((LoginActivity) owner).progressDialog.dismiss();
            ((LoginActivity) owner).signinButton.setClickable(true);
            Intent intent = new Intent(context, ActiveDeviceActivity.class);
            intent.putExtra("from", "login");
            intent.putExtra("user_id", user.getUserId());
            context.startActivity(intent);
        } else {
            fail(context, user.getData());
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Network failures split the same way as replies: mode 11 clears the row spinner and
        // toasts from the list's host, and the other modes go through fail.
        if (mode == 11) {
            ActiveDeviceActivity activity = (ActiveDeviceActivity) ((MixedListAdapter) owner).host;
            ((ActiveDeviceHolder) arg).logoutProgress.setVisibility(View.GONE);
            RequestCallback.showToast(activity, activity.getString(R.string.error_toast), false);
            return;
        }
        fail((Context) owner, ((Context) owner).getString(R.string.error_toast));
    }

    // Closes the progress dialog, lets the user try again and shows the message.
    private void fail(Context context, String message) {
        // Any mode other than 1 casts owner to LoginActivity, so fail must not be reached in mode
        // 11. Both callbacks return before it in that mode.
        if (mode == 1) {
            ((ActiveDeviceActivity) owner).progressDialog.dismiss();
        } else {
            ((LoginActivity) owner).progressDialog.dismiss();
            ((LoginActivity) owner).signinButton.setClickable(true);
        }
        RequestCallback.showToast(context, message, false);
    }
}
