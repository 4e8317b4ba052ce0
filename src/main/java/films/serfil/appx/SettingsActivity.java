/*
 * Builds the settings screen. It applies NightMode and the theme, sets a right-to-left toolbar,
 * then fills the rows from stored values and attaches handlers. Hawk supplies the share-row flag,
 * the contact text and the watch history. The "push" preferences supply the notification switch
 * state, and the package manager supplies the version shown. Row actions go to NavClickListener
 * and SettingsClickListener instances told apart by integer codes, and the two switches report to
 * CheckChangeListener with codes 0 and 1.
 */
package films.serfil.appx;

import app.listeners.CheckChangeListener;
import app.listeners.NavClickListener;
import app.listeners.SettingsClickListener;
import app.util.NightMode;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.continuewatching.ContinueWatchingViewModel;

import com.orhanobut.hawk.Hawk;

import films.serfil.appx.utils.MyAppClass;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ContinueWatchingViewModel settingsHelper;
    public SwitchCompat notifySwitch;
    public LinearLayout termsLayout;
    public LinearLayout shareLayout;
    public LinearLayout movieRequestLayout;
    public TextView watchHistoryTextView;
    public LinearLayout clearCacheLayout;
    public LinearLayout clearHistoryLayout;
    public LinearLayout updateCheckLayout;
    public LinearLayout playingMethodLayout;
    public TextView appVersionTextView;
    public TextView contactUsTextView;
    public LinearLayout subSettingLayout;
    public int textColorCode;
    public int backgroundColorCode;
    /**
     * Starts at 20.0; nothing in this class changes it.
     */
    public double subtitleTextSize = 20.0;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NightMode.apply(this);
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        // Right-to-left layout direction for Persian
        Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("تنظیمات");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        notifySwitch = findViewById(R.id.notify_switch);

        termsLayout = findViewById(R.id.tv_term);
        shareLayout = findViewById(R.id.share_layout);
        movieRequestLayout = findViewById(R.id.movieRequestLayout);
        watchHistoryTextView = findViewById(R.id.mychach1);
        clearCacheLayout = findViewById(R.id.deletemychach);
        clearHistoryLayout = findViewById(R.id.deletemychach2);
        updateCheckLayout = findViewById(R.id.updatecheck);
        playingMethodLayout = findViewById(R.id.playingmetod);
        appVersionTextView = findViewById(R.id.app_version);
        contactUsTextView = findViewById(R.id.contact_us);
        subSettingLayout = findViewById(R.id.sub_setting);
        // The share row and its divider line_1 become visible only when the stored value equals
        // the text "true"; otherwise they keep the visibility set in the layout.
        if (Hawk.get("SHARE_VISIBLE").equals("true"))

        {
            findViewById(R.id.line_1).setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
        }
        String version;
        // If the package manager cannot find this package, the label falls back to the fixed text
        // "app version" instead of a version name.
        try {
            version = MyAppClass.context.getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "app version";
        }

        appVersionTextView.setText("نسخه برنامه : " + version);
        // The stored value is cast to CharSequence, so it has to be a string-like object for
        // setText to take it.
        contactUsTextView.setText((CharSequence) Hawk.get("CONTACT_US"));
        SharedPreferences pref = getSharedPreferences("push", MODE_PRIVATE);

        SwitchCompat day_night = findViewById(R.id.day_night);
        // The switch is checked before its listener is attached, so this initial state is not
        // reported to CheckChangeListener.
        day_night.setChecked(true);
        day_night.setOnCheckedChangeListener(new CheckChangeListener(this, 0));


        // With no saved value the switch starts on, because the default is true. Here too the
        // listener is attached only after setChecked.
        boolean status = pref.getBoolean("status", true);
        notifySwitch.setChecked(status);
        notifySwitch.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        termsLayout.setOnClickListener(new NavClickListener(1));
        shareLayout.setOnClickListener(new SettingsClickListener(this, 1));

        subSettingLayout.setOnClickListener(new SettingsClickListener(this, 2));

        // The request row is hidden but still gets a listener, which matters only if the row is
        // made visible again.
        movieRequestLayout.setVisibility(View.GONE);
        movieRequestLayout.setOnClickListener(new SettingsClickListener(this, 3));


        try {

            // The shown count is the list size minus one. A list of 4 entries shows 3, and a
            // single-entry list gives 0, which selects the plain history label. If the list is
            // missing, size() throws, the exception is swallowed, and the label keeps its layout
            // text.
            int watchedCount = ((List) Hawk.get("poster_watch")).size() - 1;
            if (watchedCount == 0) {
                watchHistoryTextView.setText("سابقه تماشای فیلم ها");
            } else {
                watchHistoryTextView.setText("فیلم های تماشا شده : " + watchedCount);
            }

        } catch (Exception ignored) {
        }

        // Clearing the cache goes through NavClickListener with code 2, while clearing history
        // uses SettingsClickListener with code 4.
        clearCacheLayout.setOnClickListener(new NavClickListener(2));

        clearHistoryLayout.setOnClickListener(new SettingsClickListener(this, 4));

        updateCheckLayout.setOnClickListener(new SettingsClickListener(this, 5));

        playingMethodLayout.setOnClickListener(new SettingsClickListener(this, 0));

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returns true after finishing, so the up press is not passed on to super.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
