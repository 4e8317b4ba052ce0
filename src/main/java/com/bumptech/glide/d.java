package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.SubscriptionApi;
import films.serfil.appx.network.model.ActiveStatusNew;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's subscription checks (not Glide). All of them read the SUBS_* keys in "status_app",
 * which only replies of the server write: o says whether the stored plan is active, q whether its
 * expiry time still lies ahead, and I asks the server for the current state and stores it.
 */
public final class d implements Callback<ActiveStatusNew> {

    /**
     * The application context passed by I, so the callback keeps no activity alive.
     */
    public final Context context;

    public d(Context context) {
        this.context = context;
    }

    /** True when the stored SUBS_COLUMN_STATUS is "active". */
    public static boolean o(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        // Comparing from the literal side gives false, not an exception, when no status is stored.
        return "active".equals(prefs.getString("SUBS_COLUMN_STATUS", null));
    }

    /**
     * True while the stored expiry lies ahead. SUBS_COLUMN_EXPIRE_TIME_INT holds the first nine
     * digits of the server's expire_Time (unix seconds), so the current time is cut the same way.
     * No stored expiry gives false.
     */
    public static boolean q(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        // Seconds since the epoch are cut to their first nine digits, so 1234567890 becomes
        // 123456789 and both sides of the comparison are on the same scale.
        int now = Integer.parseInt(String.valueOf(System.currentTimeMillis() / 1000).substring(0, 9));
        return prefs.getInt("SUBS_COLUMN_EXPIRE_TIME_INT", 0) > now;
    }

    /**
     * Asks the server for the logged-in user's subscription and stores the reply, so a plan that
     * ran out or was renewed is seen by the next check. Nothing is sent without a stored user id.
     */
    public static void I(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        String userId = prefs.getString("USER_COLUMN_USER_ID", null);
        if (userId != null) {
            // enqueue returns at once; on Android, Retrofit calls onResponse or onFailure later on
            // the main thread.
            RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class)
                    .getActiveStatus("YOUR_API_KEY", userId).enqueue(new d(context.getApplicationContext()));
        }
    }

    @Override
    public void onResponse(Call<ActiveStatusNew> call, Response<ActiveStatusNew> response) {
        // Only a 200 reply with a body is stored; any other reply leaves the previous state
        // untouched.
        if (response.code() != 200 || response.body() == null) return;
        ActiveStatusNew asn = response.body();
        SharedPreferences.Editor editor = context.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
        // Values are written as the reply gives them, and putString with null removes that key.
        editor.putString("SUBS_COLUMN_STATUS", asn.getStatus());
        editor.putString("SUBS_COLUMN_PACKAGE_TITLE", asn.getPackageTitle());
        editor.putString("SUBS_COLUMN_EXPIRE_DATE", asn.getExpireDate());
        editor.putString("SUBS_COLUMN_EXPIRE_TIME_ST", asn.getexpire_Time());
        // Stored like the login and splash replies do: the first nine digits of expire_Time. A
        // reply without one leaves no expiry, which q reads as expired.
        String expireTime = asn.getexpire_Time();
        // A string shorter than nine characters counts as no expiry; "1234567890" is stored as
        // 123456789.
        if (expireTime != null && expireTime.length() >= 9) {
            editor.putInt("SUBS_COLUMN_EXPIRE_TIME_INT", Integer.parseInt(expireTime.substring(0, 9)));
        } else {
            editor.remove("SUBS_COLUMN_EXPIRE_TIME_INT");
        }
        // commit writes synchronously, so the values are stored before this callback returns.
        editor.commit();
    }

    @Override
    public void onFailure(Call<ActiveStatusNew> call, Throwable t) {
        // A failed request is only logged, and the stored state is kept.
        t.printStackTrace();
    }
}
