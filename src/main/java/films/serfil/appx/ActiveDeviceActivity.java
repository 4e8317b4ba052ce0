/*
 * Screen that lists the user's active devices in a one-column RecyclerView backed by the devices
 * list. When started with a "from" extra, it first shows a dialog it can't dismiss about the
 * device limit and takes the user id from the intent; otherwise the id comes from the "status_app"
 * preferences. If there is a network and the id is not null, loadDevices sends an asynchronous
 * request that ActiveDeviceCallback handles. login and sendLoginStatus post login checks and
 * status along with this device's ANDROID_ID and model name.
 */
package films.serfil.appx;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.MixedListAdapter;
import app.listeners.ActiveDeviceCallback;
import app.listeners.DialogCancelListener;
import app.listeners.DispatchAdapter;
import app.util.NightMode;
import app.util.UiUtils;
import app.webui.GridSpacingItemDecoration;


import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.LoginApi;
import films.serfil.appx.network.apis.ReportsApi;
import films.serfil.appx.utils.MyAppClass;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.callbacks.LoginCheckCallback;

import androidx.appcompat.app.AlertDialog;

public class ActiveDeviceActivity extends AppCompatActivity {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public MixedListAdapter adapter;
    public RelativeLayout shimmerContainer;
    /**
     * The adapter holds this same list (adapter.data = devices), so whatever is added to or
     * cleared from it is what the adapter shows.
     */
    public final ArrayList devices = new ArrayList<>();
    public int page = 1;
    public RelativeLayout coordinatorLayout;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    /**
     * Replaced in onCreate, from the intent or from preferences. A null value later means no user
     * is logged in.
     */
    public String userId = "";
    public String fromScreen = null;
    public TextView emptyText;

    public final ArrayList pendingDevices = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The exit slide animation is applied after super.onBackPressed() has started finishing
        // the activity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NightMode.apply(this);

        // setTheme has to run before setContentView, or the inflated views won't pick up the
        // theme.
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.fragment_movies);


        SharedPreferences prefs = getApplicationContext().getSharedPreferences("status_app", MODE_PRIVATE);
        // With the key present the stored string is used; with it absent, an empty string. The
        // value only appears in the dialog text.
        String loginLimit = prefs.contains("LOGIN_LIMIT") ? prefs.getString("LOGIN_LIMIT", null) : "";



        fromScreen = getIntent().getStringExtra("from");

        // A non-null "from" extra marks this screen as opened because the device limit was
        // exceeded. The id then comes from the "user_id" extra.
        if(fromScreen!=null){
            userId = getIntent().getStringExtra("user_id");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("تعداد دستگاه های حساب کاربری شما بیش از حد مجاز است. برای ورود به حساب با دستگاه جدید "
                    + "باید یکی از دستگاه های قبلی را از سیستم خارج کنید. حداکثر دستگاه قابل استفاده : " + loginLimit);

            builder.setPositiveButton("متوجه شدم", new DialogCancelListener(0));
            // Because the dialog can't be cancelled, only the positive button, handled by
            // DialogCancelListener(0), closes it.
            builder.setCancelable(false);
            builder.create().show();




        }
        else{
            // A missing key leaves the id null, which shows the login prompt.
            userId = prefs.contains("USER_COLUMN_USER_ID") ? prefs.getString("USER_COLUMN_USER_ID", null) : null;

        }
        swipeRefresh = findViewById(R.id.swipe_layout);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        emptyText = findViewById(R.id.tv_noitem);
        // This dialog can't be cancelled. login() shows it before its request is sent.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا صبر کنید");
        progressDialog.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("دستگاه های فعال شما");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));


        recyclerView = findViewById(R.id.recyclerView);


        // A grid with a span of 1 and 0dp spacing lays the items out as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, UiUtils.dpToPx(this, 0)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(100);
        MixedListAdapter adapter = new MixedListAdapter();
        adapter.data = devices;
        adapter.host = this;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);


        // Pulling to refresh is handled by DispatchAdapter in mode 0, which is given this
        // activity.
        swipeRefresh.setOnRefreshListener(new DispatchAdapter(0, this));
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active. That case, like a network
        // that isn't connected, goes to the no-internet message.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // A null id shows the login prompt and hides the loading placeholder instead of
            // sending a request.
            if (userId==null) {
                emptyText.setText(getString(R.string.please_login_first_to_see_favorite_list));
                shimmerContainer.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);

            } else
                loadDevices(userId);
        } else {
            emptyText.setText(getString(R.string.no_internet));
            shimmerContainer.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        Button clearContinue = findViewById(R.id.continue_watching_clear_btn);
        // The layout's continue-watching clear button isn't used on this screen, so it's hidden.
        clearContinue.setVisibility(View.GONE);

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button

        int id = item.getItemId();
        // The Up button finishes with the same slide animation as Back, then still returns
        // whatever the superclass returns.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }



    public final void loadDevices(String userId) {
        // The device's ANDROID_ID is read through the application context held in MyAppClass and
        // sent with the request.
        String deviceId = Settings.Secure.getString(MyAppClass.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The list is emptied before the request goes out. The adapter isn't notified here.
        devices.clear();


        ReportsApi reportsApi =
                RetrofitClient.getRetrofitInstance().create(ReportsApi.class);
        // The request is enqueued asynchronously. ActiveDeviceCallback in mode 0 gets the response
        // with this activity.
        reportsApi.gettuseractivedevice("YOUR_API_KEY", userId, deviceId).enqueue(new ActiveDeviceCallback(this, 0));


    }





    /**
     * Hides the soft keyboard if a view has focus, shows the progress dialog, then posts the
     * email, password and ANDROID_ID. LoginCheckCallback in mode 1 handles the reply.
     */
    public final void login(String email,String password) {
        String deviceId = Settings.Secure.getString(MyAppClass.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        progressDialog.show();
        RetrofitClient.getRetrofitInstance().create(LoginApi.class).postLoginCheck("YOUR_API_KEY",email,password,deviceId).enqueue(new LoginCheckCallback(this,email,password,1));

    }



    /**
     * Static, so callers supply the activity: its focused view is used to hide the keyboard, and
     * it is handed to ActiveDeviceCallback in mode 1. Both the deviceId argument and this device's
     * own ANDROID_ID are sent, along with a readable model name.
     */
    public static void sendLoginStatus(ActiveDeviceActivity activeDeviceActivity,String data,String deviceId) {
        String androidID = Settings.Secure.getString(MyAppClass.context.getContentResolver(), Settings.Secure.ANDROID_ID);

        View view = activeDeviceActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activeDeviceActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


        LoginApi login =
                RetrofitClient.getRetrofitInstance().create(LoginApi.class);

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // If MODEL already starts with MANUFACTURER (ignoring case), only MODEL is used; otherwise
        // the manufacturer is prefixed. For example, "acme" with "x1" gives "Acme x1", and "acme"
        // with "acme x1" gives "Acme x1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            model = capitalize(model);
        } else {
            model = capitalize(manufacturer) + " " + model;
        }

        login.postLoginStatus("YOUR_API_KEY",data,deviceId,androidID,"plus","android",model)
                .enqueue(new ActiveDeviceCallback(activeDeviceActivity, 1));

    }

    /**
     * Uppercases only the first character, and returns "" for an empty string. For example,
     * "pixel" becomes "Pixel", while "Pixel" and "9x" come back unchanged.
     */
    public static String capitalize(String str)
    {
        if(str.length() == 0) return "";
        char first = str.charAt(0);
        if(Character.isUpperCase(first)) return str;
        else return Character.toUpperCase(first) + str.substring(1);
    }









}
