/*
 * Receives the splash screen's network replies and errors and moves startup forward on the shared
 * SplashScreenActivity. A country lookup reply sets COUNTRY and the static retryLimit, then calls
 * loadConfiguration. The configuration reply copies server settings into the settings store and
 * Hawk. It then either moves to the next screen or, when retryLimit is 1 and a user is stored,
 * requests subscription status, which a mode 0 instance handles. Failures show a connection error
 * and a try-again button, and Volley error modes 1 and 2 count failures on the activity before
 * giving up.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.orhanobut.hawk.Hawk;

import app.prefs.SettingsStore;

import films.serfil.appx.R;
import films.serfil.appx.SplashScreenActivity;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.SubscriptionApi;
import films.serfil.appx.network.model.ActiveStatusNew;
import films.serfil.appx.network.model.config.Configuration;
import films.serfil.appx.utils.MyAppClass;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.VolleyError;

// Splash screen callbacks; mode selects which request or error path is handled.
public final class SplashCallback implements Callback, com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener<String> {

    /**
     * 0 handles the subscription status reply. In onErrorResponse, 1 and 2 are retry paths and any other value
     * falls back to loading configuration. In onResponse and onFailure every non-zero value means
     * the configuration request.
     */
    public final int mode;

    /**
     * Every instance created during startup shares this activity; counters, flags, views and
     * settings are read and written on it.
     */
    public final SplashScreenActivity activity;

    public SplashCallback(SplashScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 2:
                // Each mode 2 failure increments errorCount. From the fifth onward, the domain
                // index resets to 0 and the error message and try-again button appear.
                if (++this.activity.errorCount >= 5) {
                    SplashScreenActivity.domainIndex = 0;
                    this.activity.serverLogText.setText("خطا در اتصال به سرور");
                    this.activity.tryAgainButton.setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                // Mode 1 counts retryCount the same way. At five, if domains were already
                // initialized the user sees the error. Otherwise the stored domain_version is
                // blanked, flags and both counters reset, and checkDomains runs again.
                if (++this.activity.retryCount >= 5) {
                    SplashScreenActivity.domainIndex = 0;
                    if (this.activity.domainsInitialized) {
                        this.activity.serverLogText.setText("خطا در اتصال به سرور | از VPN استفاده کنید");
                        this.activity.tryAgainButton.setVisibility(View.VISIBLE);
                    } else {
                        Hawk.put("domain_version", "");
                        this.activity.permissionsRequested = false;
                        this.activity.configLoaded = false;
                        this.activity.retryCount = 0;
                        // Both counters are zeroed before checkDomains, so the next round again
                        // allows five failures per counter.
                        this.activity.errorCount = 0;
                        this.activity.checkDomains();
                    }
                }
                break;

            default:
                // Any other mode treats the failure like a non-IR lookup: retryLimit 0 and COUNTRY
                // OUT, as in onResponse(String), and configuration still loads.
                SplashScreenActivity.retryLimit = 0;
                Hawk.put("COUNTRY", "OUT");
                this.activity.loadConfiguration();
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                // A subscription reply with any code other than 200 does nothing here, so this
                // callback gives the splash no next step.
                if (response.code() == 200) {
                    this.activity.progressBar.setProgress(100);
                    ActiveStatusNew asn = (ActiveStatusNew) response.body();
                    // All five subscription keys are cleared before rewriting, so each reply
                    // replaces the previous set as a whole.
                    this.activity.settings.remove("SUBS_COLUMN_STATUS");
                    this.activity.settings.remove("SUBS_COLUMN_PACKAGE_TITLE");
                    this.activity.settings.remove("SUBS_COLUMN_EXPIRE_DATE");
                    this.activity.settings.remove("SUBS_COLUMN_EXPIRE_TIME_ST");
                    this.activity.settings.remove("SUBS_COLUMN_EXPIRE_TIME_INT");
                    this.activity.settings.putString("SUBS_COLUMN_STATUS", asn.getStatus());
                    this.activity.settings.putString("SUBS_COLUMN_PACKAGE_TITLE", asn.getPackageTitle());
                    this.activity.settings.putString("SUBS_COLUMN_EXPIRE_DATE", asn.getExpireDate());
                    this.activity.settings.putString("SUBS_COLUMN_EXPIRE_TIME_ST", asn.getexpire_Time());
                    // The first nine characters of the expiry time string are parsed as an int;
                    // for example, 1234567890 gives 123456789. A shorter or non-numeric string
                    // throws, which stops this callback before the login check.
                    this.activity.settings.putInt(Integer.parseInt(asn.getexpire_Time().substring(0, 9)), "SUBS_COLUMN_EXPIRE_TIME_INT");
                    // When LOGIN_CHECK is 1, the reply's user_valid_id decides: empty or 1
                    // finishes the splash, and anything else logs the user out and shows the
                    // logout dialog. Without LOGIN_CHECK 1 the splash finishes directly.
                    if (this.activity.settings.getString("LOGIN_CHECK").equals("1")) {
                        if (!((ActiveStatusNew) response.body()).getuser_valid_id().equals("")) {
                            if (((ActiveStatusNew) response.body()).getuser_valid_id().equals("1")) {
                                this.activity.finishSplash();
                            } else {
                                // Profile and subscription data are removed from settings and both
                                // login flags are set false before the dialog is shown.
                                this.activity.settings.remove("USER_COLUMN_NAME");
                                this.activity.settings.remove("USER_COLUMN_EMAIL");
                                this.activity.settings.remove("USER_COLUMN_STATUS");
                                this.activity.settings.remove("USER_COLUMN_PROFILE_IMAGE_URL");
                                this.activity.settings.remove("USER_COLUMN_USER_ID");
                                this.activity.settings.remove("SUBS_COLUMN_EXPIRE_TIME_ST");
                                this.activity.settings.remove("SUBS_COLUMN_EXPIRE_TIME_INT");
                                this.activity.settings.remove("SUBS_COLUMN_STATUS");
                                this.activity.settings.remove("SUBS_COLUMN_PACKAGE_TITLE");
                                this.activity.settings.remove("SUBS_COLUMN_EXPIRE_DATE");
                                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.activity.settings.editor;
                                editor.putBoolean("LOGGED", false);
                                editor.commit();
                                SharedPreferences.Editor editorx = this.activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit();
                                editorx.putBoolean("login_status", false);
                                editorx.apply();
                                editorx.commit();
                                Dialog alertDialog = new Dialog(this.activity, R.style.PauseDialogdark);
                                // FEATURE_NO_TITLE must be requested before setContentView.
                                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                alertDialog.setCancelable(true);
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                Window window = alertDialog.getWindow();
                                WindowManager.LayoutParams wlp = window.getAttributes();
                                this.activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                // The dialog window sits at the bottom of the screen on a
                                // transparent background.
                                wlp.gravity = Gravity.BOTTOM;
                                window.setAttributes(wlp);
                                alertDialog.setContentView(R.layout.dialog_log_out);
                                new WindowManager.LayoutParams().copyFrom(alertDialog.getWindow().getAttributes());
                                Button goInApp = (Button) alertDialog.findViewById(R.id.goinapp);
                                Button login = (Button) alertDialog.findViewById(R.id.login);
                                // The goinapp button gets SplashClickListener mode 0 and the login
                                // button gets mode 1. The dialog is cancelable, so it can be
                                // dismissed without pressing either button.
                                goInApp.setOnClickListener(new SplashClickListener(this.activity, 0));
                                login.setOnClickListener(new SplashClickListener(this.activity, 1));
                                alertDialog.show();
                            }
                        } else {
                            this.activity.finishSplash();
                        }
                    } else {
                        this.activity.finishSplash();
                    }
                }
                break;

            default:
                // Any non-zero mode handles the configuration reply. A code other than 200, or a
                // null body, shows the error message, the try-again button and telegramText, then
                // returns.
                if (response.code() != 200) {
                    this.activity.serverLogText.setText("خطا در اتصال به سرور");
                    this.activity.tryAgainButton.setVisibility(View.VISIBLE);
                    this.activity.telegramText.setVisibility(View.VISIBLE);
                    return;
                }
                Configuration mainResponse = (Configuration) response.body();
                if (mainResponse == null) {
                    this.activity.serverLogText.setText("خطا در اتصال به سرور");
                    this.activity.tryAgainButton.setVisibility(View.VISIBLE);
                    this.activity.telegramText.setVisibility(View.VISIBLE);
                    return;
                }
                // Progress moves to 60 once a configuration body is present; later steps raise it
                // to 100.
                this.activity.progressBar.setProgress(60);
                mainResponse.getGenre(); mainResponse.getCountry(); mainResponse.getTvCategory();
                SettingsStore settings = this.activity.settings;
                // These Boolean values are unboxed by putBoolean, so a null from the server throws
                // NullPointerException.
                Boolean mandatoryLogin = mainResponse.getAppConfig().getMandatoryLogin();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) settings.editor;
                editor.putBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", mandatoryLogin);
                editor.commit();
                SettingsStore settings2 = this.activity.settings;
                Boolean razorpayEnable = mainResponse.getPaymentConfig().getRazorpayEnable();
                SharedPreferences.Editor editor2 = (SharedPreferences.Editor) settings2.editor;
                editor2.putBoolean("PAYMENT_CONFIG_RAZORPAY_ENABLE", razorpayEnable);
                editor2.commit();
                this.activity.settings.putString("PAYMENT_CONFIG_RAZOR_PAY_KEY_ID", mainResponse.getPaymentConfig().getRazorpayKeyId());
                SettingsStore settings3 = this.activity.settings;
                boolean offlinePaymentEnable = mainResponse.getPaymentConfig().isOfflinePaymentEnable();
                SharedPreferences.Editor editor3 = (SharedPreferences.Editor) settings3.editor;
                editor3.putBoolean("PAYMENT_CONFIG_OFFLINE_PAYMENT_ENABLED", offlinePaymentEnable);
                editor3.commit();
                // Several keys are filled from fields with different names. LOGIN_CHECK comes from
                // the exchange rate field, and IS_APP_FREE and IS_DOWNLOAD_FREE both come from the
                // same key secret field. Readers of these keys, including the LOGIN_CHECK test in
                // mode 0, depend on this mapping.
                this.activity.settings.putString("INTRO_VIDEO", mainResponse.getPaymentConfig().getPaypalClientId());
                this.activity.settings.putString("PAYMENT_CONFIG_CURRENCY_SYMBOL", mainResponse.getPaymentConfig().getCurrencySymbol());
                this.activity.settings.putString("LOGIN_CHECK", mainResponse.getPaymentConfig().getRazorpayExchangeRate());
                this.activity.settings.putString("IS_APP_FREE", mainResponse.getPaymentConfig().getRazorpayKeySecret());
                this.activity.settings.putString("IS_DOWNLOAD_FREE", mainResponse.getPaymentConfig().getRazorpayKeySecret());
                this.activity.settings.putString("SUB_LINK", mainResponse.getPaymentConfig().getOfflinePaymentTitle());
                this.activity.settings.putString("VERSION_CODE", mainResponse.getApkUpdateInfo().getVersionCode());
                this.activity.settings.putString("LOGIN_OPEN", mainResponse.getPaymentConfig().getOfflinePaymentInstruction());
                this.activity.settings.putString("LOGIN_LIMIT", mainResponse.getAppConfig().getlogin_limit());
                // Hawk holds the remaining flags and links. Values passed through String.valueOf
                // are stored as text, so a null object becomes the string null.
                Hawk.put("IP_CHECK", String.valueOf(mainResponse.getAppConfig().getip_check_enable()));
                Hawk.put("RQ_ACCESS", mainResponse.getAppConfig().getuserrequests_access());
                Hawk.put("FREE_SUB_ENABLE", mainResponse.getAppConfig().getfree_sub_enable());
                Hawk.put("SUPPORT_LINK", mainResponse.getAppConfig().getsupport_link());
                Hawk.put("SUPPORT_TYPE", mainResponse.getAppConfig().getsupport_type());
                Hawk.put("TERMS", mainResponse.getAppConfig().getshop_site_url());
                Hawk.put("COPYRIGHT", mainResponse.getAppConfig().getadm_download_link());
                Hawk.put("CONTACT_US", mainResponse.getAppConfig().getvlc_download_link());
                Hawk.put("LANDING_PAGE", mainResponse.getAppConfig().getmx_download_link());
                Hawk.put("SHARE_VISIBLE", String.valueOf(mainResponse.getAppConfig().getGenreVisible()));
                Hawk.put("COUNTRY_VISIBLE", String.valueOf(mainResponse.getAppConfig().getCountryVisible()));
                Hawk.put("EXTERNAL_PLAYER", String.valueOf(mainResponse.getAppConfig().getvideo_not_played()));
                Hawk.put("COUNTING_VISIBLE", String.valueOf(mainResponse.getAppConfig().getwebsite_url()));
                Hawk.put("INTERNAL_DOWNLOAD", String.valueOf(mainResponse.getAppConfig().gettrailer_not_played()));
                Hawk.put("EXTERNAL_DOWNLOAD", String.valueOf(mainResponse.getAppConfig().getdownloads_link()));
                Hawk.put("ADS_MORE_TEXT", String.valueOf(mainResponse.getAppConfig().getads_more_text()));
                Hawk.put("ADS_TITLE_TEXT", String.valueOf(mainResponse.getAppConfig().getads_title_text()));
                Hawk.put("SEARCH_TITLE_TEXT", String.valueOf(mainResponse.getAppConfig().getseratch_title_text()));
                Hawk.put("VPN_TEXT", String.valueOf(mainResponse.getAppConfig().getapp_vpn_text()));
                Hawk.put("AD_URL", String.valueOf(mainResponse.getAdsConfig().getAdmobAppId()));
                Hawk.put("free_sub_video", String.valueOf(mainResponse.getAdsConfig().getAdmobBannerAdsId()));
                Hawk.put("IP_CHECK", "false");
                // In this class retryLimit becomes 1 only after a successful IR lookup, so only
                // that path checks a stored user's subscription; every other path moves straight
                // to the next screen.
                if (SplashScreenActivity.retryLimit == 1) {
                    String userId = this.activity.settings.getString("USER_COLUMN_USER_ID");
                    if (userId == null || userId.equals("")) {
                        this.activity.finishSplash();
                    } else {
                        try {
                            // The app's version name is kept on the activity and sent with the
                            // status request; if the package lookup fails, whatever savedText
                            // already held is sent.
                            PackageInfo pinfo = MyAppClass.instance.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
                            this.activity.savedText = pinfo.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        String android_id = Settings.Secure.getString(MyAppClass.instance.getContentResolver(), "android_id");
                        // The reply comes back to a new mode 0 instance that shares this activity.
                        RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class).getActiveStatusappNew("YOUR_API_KEY", userId, this.activity.savedText, android_id).enqueue(new SplashCallback(this.activity, 0));
                    }
                } else {
                    this.activity.progressBar.setProgress(100);
                    // While the intro video still plays, the next screen waits 2000 ms through
                    // SplashTimerTask mode 0.
                    if (this.activity.splashVideo.isPlaying()) {
                        this.activity.redirectTimer.schedule(new SplashTimerTask(this.activity, 0), 2000L);
                    } else {
                        this.activity.openNextScreenFallback();
                    }
                }
                break;
        }
    }

    @Override
    public void onResponse(String result) {
        SplashScreenActivity activity = this.activity;
        Log.d("RESPONSE_SERVER", result.toString());
        try {
            JSONObject obj = new JSONObject(result);
            // The countryCode field is read before status is checked, so a reply without it throws
            // JSONException and takes the OUT path even if status is success.
            String code = obj.getString("countryCode");
            if (obj.getString("status").equals("success")) {
                // Only a successful reply with code IR sets retryLimit 1 and progress 40. Every
                // other outcome, including malformed JSON, stores COUNTRY OUT with retryLimit 0.
                // Each path calls loadConfiguration once.
                if (code.equals("IR")) {
                    Hawk.put("COUNTRY", "IR");
                    activity.progressBar.setProgress(40);
                    SplashScreenActivity.retryLimit = 1;
                    activity.loadConfiguration();
                } else {
                    SplashScreenActivity.retryLimit = 0;
                    Hawk.put("COUNTRY", "OUT");
                    activity.loadConfiguration();
                }
            } else {
                SplashScreenActivity.retryLimit = 0;
                Hawk.put("COUNTRY", "OUT");
                activity.loadConfiguration();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            SplashScreenActivity.retryLimit = 0;
            Hawk.put("COUNTRY", "OUT");
            activity.loadConfiguration();
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (mode) {
            // Mode 0 only prints the failure, so a failed status request does not move the splash
            // forward from this callback.
            case 0:
                th.printStackTrace();
                break;

            default:
                this.activity.serverLogText.setText("خطا در اتصال به سرور");
                this.activity.tryAgainButton.setVisibility(View.VISIBLE);
                this.activity.telegramText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
