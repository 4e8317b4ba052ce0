/*
 * Launch screen that works out which content to open, plays an intro video, asks for runtime
 * permissions on newer Android, resets stored settings once per flag, and sends a test request to
 * each of five stored server domains. onCreate reads the target id and type from a share link path
 * or from intent extras. It then either requests permissions and resumes in
 * onRequestPermissionsResult, or goes straight to checkDomains. Replies go to callback objects
 * that are given this activity. Navigation ends in openNextScreen, called directly or through
 * finishSplash, which can delay it on redirectTimer while the video is still playing.
 */
package films.serfil.appx;

import app.refresh.DownloadsRefreshListener;

import app.listeners.ClickRouter;
import app.listeners.ServerUrls;
import app.listeners.ServiceCompat;
import app.listeners.SplashCallback;
import app.listeners.SplashResponseCallback;
import app.listeners.SplashTimerTask;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;

import com.android.volley.toolbox.Volley;
import com.orhanobut.hawk.Hawk;

import app.prefs.SettingsStore;

import com.android.volley.DefaultRetryPolicy;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.ConfigurationApi;
import films.serfil.appx.utils.MyAppClass;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Locale;
import java.util.Timer;

import com.android.volley.RequestQueue;

import androidx.core.view.ViewCompat;

import com.android.volley.toolbox.StringRequest;

public class SplashScreenActivity extends AppCompatActivity {
    public String savedText;
    public static int retryLimit;
    public ProgressBar progressBar;
    public TextView serverLogText;
    public VideoView splashVideo;
    /**
     * Static loop counter over the five domains: checkDomains and checkDomainsRetry reset it to 0
     * and leave it at 5 when their loops end. Because it is static, every instance shares it.
     */
    public static int domainIndex;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefEditor;
    public SettingsStore settings;
    /**
     * Target content id and type. Both stay null unless the launch carried a data URI or
     * "id"/"vType" extras. A non-null id sends openNextScreen to DetailsActivity.
     */
    public String contentId = null;
    public String contentType = null;
    public int retryCount = 0;
    public int errorCount = 0;
    public Button tryAgainButton;
    public TextView telegramText;
    public boolean configLoaded = false;
    public boolean permissionsRequested = false;
    /**
     * Set only when checkDomains copies the ServerUrls entries into Hawk on this launch. It stays
     * false when a domain_version value is already stored.
     */
    public boolean domainsInitialized = false; // Track if domains have been initialized



    /**
     * There is one timer per activity instance, and finishSplash schedules on it. onDestroy
     * cancels it with any task still pending.
     */
    public final Timer redirectTimer = new Timer();




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A data URI takes priority; extras are read only when the intent has none.
        Uri data = getIntent().getData();

        if (data == null){

            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                contentId = extras.getString("id");
                contentType = extras.getString("vType");
            }

        } else {

            // The id is the path with its prefix and ".html" removed, so /share/movie/42.html
            // gives id "42" and type movie. Any path without the movie prefix counts as a series
            // and only has "/share/series/" and ".html" stripped from it.
            if (data.getPath().contains("/share/movie/")) {
                contentId = data.getPath().replace("/share/movie/", "").replace(".html", "");
                contentType = "movie";
            } else {
                contentId = data.getPath().replace("/share/series/", "").replace(".html", "");
                contentType = "tvseries";
            }

        }

        // Assigned before the possible early return below, because onStart writes to it on every
        // start and openNextScreen reads LOGGED and CONFIG_COLUMN_MANDATORY_LOGIN from it.
        settings = new SettingsStore(getApplicationContext(), 15);

        setContentView(R.layout.splashscreen_activity);

        serverLogText = findViewById(R.id.serverlog);
        progressBar = findViewById(R.id.progress_bar);
        tryAgainButton = findViewById(R.id.tryagain);
        telegramText = findViewById(R.id.telegram);
        tryAgainButton.setOnClickListener(new ClickRouter(2, this));
        TextView bottomText = findViewById(R.id.bottom_text);
        bottomText.setText("SerFil X");

        // Initialize Video View
        splashVideo = findViewById(R.id.videoView);
        // The video is found through an android.resource URI built from the package name and a
        // numeric resource id.
        String videoPath = "android.resource://" + getPackageName() + "/2131820545";
        splashVideo.setVideoPath(videoPath);
        // Playback starts before any network work, so finishSplash can later check isPlaying.
        splashVideo.start();

        
        // Check POST_NOTIFICATIONS and READ_EXTERNAL_STORAGE permissions for Android 12 (API 31) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Both permissions are requested together under request code 1. If either is missing,
            // onCreate returns here and checkDomains runs later from onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    (ServiceCompat.checkPostNotificationsPermission(SplashScreenActivity.this) != PackageManager.PERMISSION_GRANTED ||
                     ServiceCompat.checkReadStoragePermission(SplashScreenActivity.this) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(SplashScreenActivity.this, permissions, 1);
                return; // Wait for permission result before continuing
            } else {
                // Permissions already granted, continue
                checkDomains();
            }
        } else {
            // No need for these permissions on Android 11 and below, proceed directly
            checkDomains();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode , String[] permissions , int[] grantResults) {
        super.onRequestPermissionsResult(requestCode , permissions , grantResults);
        // grantResults is not read, so startup continues whether the user grants or denies. Only
        // request code 1 resumes it.
        if (requestCode == 1) {
            // Continue with domain checking after the permission request
            checkDomains();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The layout direction is set from the Persian locale, which is right-to-left, on every
        // start, before the one-time checks.
        Configuration config = getResources().getConfiguration();
        Locale locale = new Locale("fa");
        config.setLayoutDirection(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        final View contentView = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new DownloadsRefreshListener(3));

        // getPreferences is private to this activity, so the three one-time flags below are kept
        // apart from the login_status file and the settings store. Each flag defaults to true when
        // absent and is written false before its reset work, so each block runs once.
        prefs = getPreferences(MODE_PRIVATE);
        prefEditor = prefs.edit();
        if (prefs.getBoolean("firstTimee", true)) {
            // First launch of the app: reset the login state
            prefEditor.putBoolean("firstTimee", false);
            prefEditor.commit();
            prefEditor.apply();

            // The first-run reset writes the logged-out state in two places: the login_status
            // file, and LOGGED in the settings store, which openNextScreen checks.
            SharedPreferences preferences = getSharedPreferences("login_status" , MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("login_status" , false);
            editor.putBoolean("status" , true);
            editor.apply();
            editor.commit();

            // This writes through the store's own editor, so it takes that editor's commit to
            // persist.
            settings.editor.putBoolean("LOGGED", false);
            settings.editor.commit();

        }

        if (prefs.getBoolean("firstTimeinthisversion", true)) {
            // First launch of this version: clear the Hawk storage
            prefEditor.putBoolean("firstTimeinthisversion", false);
            prefEditor.commit();
            prefEditor.apply();

            // Clears every Hawk entry, including domain_version and the domain_N URLs that
            // checkDomains and checkDomainsRetry read, plus COUNTRY and IP_CHECK, which
            // openNextScreen reads.
            Hawk.deleteAll();

        }

        if (prefs.getBoolean("firstTimeinthisversion2", true)) {
            // First launch of this version: reset the subtitle and profile settings
            prefEditor.putBoolean("firstTimeinthisversion2", false);
            prefEditor.commit();
            prefEditor.apply();

            // SettingsStore.putInt takes the value first and the key second, so this stores 20
            // under TXT_SIZE.
            settings.putInt(20, "TXT_SIZE");
            settings.putInt(-1, "TXT_COLOR");
            settings.putInt(0, "BG_COLOR");
            settings.putInt(6, "txt_COLOR_CODE");
            settings.putInt(0, "BG_COLOR_CODE");

            settings.editor.putBoolean("SECRET_PROFILE", false);
            settings.editor.commit();
            settings.editor.putBoolean("IS_SHOWED", false);
            settings.editor.commit();

        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Timer.cancel also ends the timer thread. A cancelled Timer throws IllegalStateException
        // on any later schedule call, so finishSplash must not run after this.
        redirectTimer.cancel();
    }

    /**
     * When no domain_version is stored, copies the first five ServerUrls entries into Hawk. It
     * then sends one test GET to each of domain_1 through domain_5 at once. Each request gets a
     * SplashResponseCallback carrying its 1-based domain number and the value 0, plus a
     * SplashCallback built with 1 as its error listener, so up to five replies can come back.
     */
    public final void checkDomains() {
        // Hide the try again button
        tryAgainButton.setVisibility(View.GONE);

        domainIndex = 0;

        // ServerUrls must hold at least five entries or get(4) throws. No domain_version is
        // written here, so this branch runs again on each call until that key is stored.
        if (Hawk.get("domain_version") == null || Hawk.get("domain_version").equals("")) {

            List<String> serverUrls = ServerUrls.serverUrls;

            Hawk.put("domain_1", serverUrls.get(0));
            Hawk.put("domain_2", serverUrls.get(1));
            Hawk.put("domain_3", serverUrls.get(2));
            Hawk.put("domain_4", serverUrls.get(3));
            Hawk.put("domain_5", serverUrls.get(4));

            domainsInitialized = true; // Mark domains as initialized

        }

        for (domainIndex = 0; domainIndex < 5; domainIndex++) {
            // Domain keys are 1-based: loop index 0 reads domain_1 and index 4 reads domain_5. The
            // test path is appended directly to the stored domain, so each stored domain must end
            // with a slash.
            final int currentDomainIndex = domainIndex + 1; // Start from 1 to 5

            // Create the request with the retry policy on the request itself
            final StringRequest req = new StringRequest(
                    Hawk.get("domain_" + currentDomainIndex) + "rest-api/v130/test?API-KEY=YOUR_API_KEY",
                    new SplashResponseCallback(this , currentDomainIndex , 0),
                    new SplashCallback(this , 1));

            // A new RequestQueue is created for each request. Each request has a 5000 ms initial
            // timeout and Volley's default retry count and backoff, so a dead domain reports
            // failure only after its retries run out.
            RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
            // Set retry policy on the request
            req.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Caching is off, so each check reaches the server instead of reusing an earlier
            // reply.
            req.setShouldCache(false);
            queue.add(req);
        }
    }

    /**
     * Chooses the next screen in priority order. First comes the international home when COUNTRY
     * is not "IR" and IP_CHECK is "true". Then DetailsActivity for a linked item, then
     * MainActivity if LOGGED, then LoginActivity if login is mandatory, otherwise MainActivity.
     * Every branch calls finish, so Back cannot return to the splash.
     */
    public final void openNextScreen() {

        // Hawk.get returns null for a missing key, so COUNTRY must be stored before this runs or
        // the equals call throws NullPointerException. IP_CHECK is read only when COUNTRY is not
        // "IR".
        if (!Hawk.get("COUNTRY").equals("IR") && Hawk.get("IP_CHECK").equals("true")) {
            // Open the international home screen
            Intent homeIntent = new Intent(this, HomeActivityInternational.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);
            finish();
        } else {

            if (contentId != null) {
                Intent intent = new Intent(SplashScreenActivity.this, DetailsActivity.class);
                intent.putExtra("id", contentId);
                intent.putExtra("vType", contentType);
                intent.putExtra("from", "splash");
                // The details screen receives the id, the type and "from" = "splash", and its
                // slide animation is built with the application context.
                startActivity(intent ,
                        ActivityOptions.makeCustomAnimation(MyAppClass.appContext , R.anim.slide_in_left , R.anim.slide_out_right).toBundle());
                finish();
            } else {
                if (settings.getBoolean("LOGGED")) {
                    // Open the Home Activity
                    Intent mainIntent = new Intent(this , MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                    overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);
                    finish();
                } else {
                    if (settings.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                        // Open the Login Activity
                        Intent loginIntent = new Intent(this , LoginActivity.class);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginIntent);
                        overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);
                        finish();
                    } else {
                        // Open the Home Activity
                        Intent loginIntent = new Intent(this , MainActivity.class);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginIntent);
                        overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);
                        finish();
                    }

                }

            }

        }
    }

    /**
     * The routing here is a separate copy of openNextScreen, so a change to either must also be
     * made in the other.
     */
    public final void openNextScreenFallback() {
        // Same logic as in openNextScreen

        if (!Hawk.get("COUNTRY").equals("IR") && Hawk.get("IP_CHECK").equals("true")) {
            // Open the international home screen
            Intent homeIntent = new Intent(this, HomeActivityInternational.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        } else {
            if (contentId != null) {
                Intent intent = new Intent(SplashScreenActivity.this, DetailsActivity.class);
                intent.putExtra("id", contentId);
                intent.putExtra("vType", contentType);
                intent.putExtra("from", "splash");
                startActivity(intent,
                        ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                finish();
            } else {
                if (settings.getBoolean("LOGGED")) {
                    // Open the Home Activity
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                } else {
                    if (settings.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                        // Open the Login Activity
                        Intent loginIntent = new Intent(this, LoginActivity.class);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginIntent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();
                    } else {
                        // Open the Home Activity
                        Intent loginIntent = new Intent(this, MainActivity.class);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginIntent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Static, and takes the activity as a parameter. It requests SERVER_URL plus "json/" from the
     * status_app preferences, with SplashCallback built with 3 on success and 4 on error. When
     * SERVER_URL is absent the prefix is empty and the URL is just "json/".
     */
    public static void fetchServerConfig(SplashScreenActivity activity) {
        SharedPreferences sharedPreferences = MyAppClass.appContext.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        sharedPreferences.edit();

        String URL = (sharedPreferences.contains("SERVER_URL") ? sharedPreferences.getString("SERVER_URL", null) : "") + "json/";

        StringRequest jsonRequest = new StringRequest(URL, new SplashCallback(activity, 3), new SplashCallback(activity, 4));
        RequestQueue queue = Volley.newRequestQueue(activity.getApplicationContext());
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonRequest.setShouldCache(false);
        queue.add(jsonRequest);
    }



    /**
     * Asynchronous Retrofit call: the result arrives later in the SplashCallback built with 5, not
     * in this method.
     */
    public final void loadConfiguration() {
        ConfigurationApi configurationApi = RetrofitClient.getRetrofitInstance().create(ConfigurationApi.class);
        configurationApi.getConfigurationData("YOUR_API_KEY").enqueue(new SplashCallback(this, 5));
    }

    /**
     * Runs the same parallel test of the five domains as checkDomains, but without copying them
     * from ServerUrls. It passes 1 to SplashResponseCallback and 2 to SplashCallback instead of 0
     * and 1. It relies on domain_1 through domain_5 already being in Hawk; a missing key is joined
     * into the URL as the text "null".
     */
    public final void checkDomainsRetry() {
        // Hide the try again button
        tryAgainButton.setVisibility(View.GONE);

        domainIndex = 0;

        for (domainIndex = 0; domainIndex < 5; domainIndex++) {
            final int currentDomainIndex = domainIndex + 1;

            // Create the request with the retry policy on the request itself
            final StringRequest req = new StringRequest(
                    Hawk.get("domain_" + currentDomainIndex) + "rest-api/v130/test?API-KEY=YOUR_API_KEY",
                    new SplashResponseCallback(this , currentDomainIndex , 1),
                    new SplashCallback(this , 2));

            RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
            // Set retry policy on the request
            req.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            req.setShouldCache(false);
            queue.add(req);
        }
    }

    /**
     * The video state is read once here. If playback ends during the wait, the task still waits
     * the full 7000 ms. Two calls while the video plays schedule two tasks on the same timer.
     */
    public final void finishSplash() {
        progressBar.setProgress(100); // Update progress to 100%

        // Check if video is still playing
        if (splashVideo.isPlaying()) {
            // Schedule the task after 7 seconds
            SplashTimerTask timerTask = new SplashTimerTask(this, 1);
            redirectTimer.schedule(timerTask, 7000); // 7 seconds delay
        } else {
            // Video has ended, navigate immediately
            openNextScreen();
        }
    }
}
