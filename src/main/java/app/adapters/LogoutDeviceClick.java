/*
 * Confirms logging out another device. When its dialog button is pressed, it shows the row's
 * progress view and sends a logout request with the user id, this device's ANDROID_ID and the
 * listed device's id, handing the response to LoginCheckCallback mode 11.
 */
package app.adapters;

import app.listeners.ShowDialogClickListener;

import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;

import films.serfil.appx.models.GetActiveDeviceModel;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.HomeContentApi;
import films.serfil.appx.utils.MyAppClass;

import app.callbacks.LoginCheckCallback;

public final class LogoutDeviceClick implements DialogInterface.OnClickListener {
    public final ShowDialogClickListener owner;
    public final GetActiveDeviceModel device;
    public final ActiveDeviceHolder holder;

    public LogoutDeviceClick(ShowDialogClickListener owner, GetActiveDeviceModel device, ActiveDeviceHolder holder) {
        this.device = device;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // owner.owner must be the MixedListAdapter that built the ShowDialogClickListener; any
        // other adapter makes this cast throw.
        MixedListAdapter adapter = (MixedListAdapter) owner.owner;
        GetActiveDeviceModel model = device;

        String userId = model.getuser_id();
        String deviceId = model.getid();
        String androidId = Settings.Secure.getString(MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);

        ActiveDeviceHolder progressView = holder;

        // The progress view appears before the request is queued, so the row shows activity while
        // the call runs.
        progressView.logoutProgress.setVisibility(View.VISIBLE);

        RetrofitClient.getRetrofitInstance()
                .create(HomeContentApi.class)
                .setlog_ot_user_new("API_KEY_PLACEHOLDER", userId, androidId, deviceId)
                .enqueue(new LoginCheckCallback(adapter, progressView, userId, 11));
    }
}
