/*
 * Hosts the main screen: a ViewPager of pages from MainPagerAdapter, kept in step with a bottom
 * navigation bar through a TaggedDelegate on the bar and a MainPageChangeListener on the pager.
 * The pager opens on page 3. On creation the screen reads the LOGGED flag from the "status_app"
 * preferences and subscribes to messaging. A back press opens a bottom exit dialog instead of
 * leaving. Every start rechecks the stored IP_CHECK setting together with VpnCheck, and when both
 * hold it blocks the screen with a dialog that cannot be cancelled.
 */
package films.serfil.appx;

import app.listeners.DismissClickListener;
import app.listeners.MainNavClickListener;
import app.listeners.MainPageChangeListener;
import app.listeners.MainPagerAdapter;
import app.util.VpnCheck;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.d;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.hawk.Hawk;


import films.serfil.appx.utils.MyAppClass;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;


import app.versioning.TaggedDelegate;
import app.webui.DialogExitListener;

public class MainActivity extends AppCompatActivity {
    public BottomNavigationView bottom_nav;
    public ViewPager vp_horizontal_ntb;
    /**
     * Assigned each time the exit dialog is built, so it always holds the button of the most
     * recently built dialog.
     */
    public Button goinapp;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.activity_main);

        LinearLayout ipiran = findViewById(R.id.ipiran);
        TextView tv = findViewById(R.id.more);
        tv.setOnClickListener(new MainNavClickListener(this, 0));
        bottom_nav = findViewById(R.id.bottomify_nav);
        vp_horizontal_ntb = findViewById(R.id.vp_horizontal_ntb);

        // Keeps up to four pages on each side of the current one alive, so their fragments are not
        // torn down when moving between pages.
        vp_horizontal_ntb.setOffscreenPageLimit(4);
        vp_horizontal_ntb.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        vp_horizontal_ntb.setBackgroundColor(getResources().getColor(R.color.vulcan_blue));
        bottom_nav.setOnNavigationItemSelectedListener(new TaggedDelegate(2, this));
        vp_horizontal_ntb.addOnPageChangeListener(new MainPageChangeListener(this));
        // Set after the page-change listener is attached, so MainPageChangeListener is notified of the
        // move to page 3.
        vp_horizontal_ntb.setCurrentItem(3);


        SharedPreferences preferences = MyAppClass.context.getSharedPreferences("status_app", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The default is false when the flag was never written, so d.I(this) runs only after
        // LOGGED has been stored as true.
        if (preferences.getBoolean("LOGGED", false)) {
            d.I(this);
        }

        // Chain a continuation onto the messaging instance's task
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // The topic literal lived inside the build's continuation and was lost; it is not invented here.
        messaging.subscribeToTopic(null);

    }

    @Override
    public final void onBackPressed() {
        // Back is never passed to super, so the activity is not closed here and the dialog's
        // buttons take over. isFinishing() skips building a dialog for an activity that is already
        // closing.
        if (!isFinishing()) {
            Dialog dialog = new Dialog(this, R.style.dialogman);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Because the dialog is cancelable, a back press while it is open dismisses it rather
            // than reaching onBackPressed again.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            // The transparent background, the full-size window and bottom gravity let the
            // dialog_exit layout draw its own panel at the bottom of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
            dialog.setContentView(R.layout.dialog_exit);

            goinapp = dialog.findViewById(R.id.goinapp);
            Button update = dialog.findViewById(R.id.updateapp);
            // The update button goes through MainNavClickListener with code 1, while the stay
            // button and the touch area use DismissClickListener with codes 2 and 3.
            update.setOnClickListener(new MainNavClickListener(this, 1));

            goinapp.setOnClickListener(new DismissClickListener(dialog, 2));
            RelativeLayout cancel = dialog.findViewById(R.id.touch);
            cancel.setOnClickListener(new DismissClickListener(dialog, 3));

            dialog.show();
        }
    }

    /**
     * Runs on every start, including a return from the background, so the check repeats whenever
     * the screen comes back into view.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // Expects IP_CHECK to be stored. The check runs only when its value is exactly the text
        // "true" and VpnCheck.isVpnActive() also returns true.
        if (Hawk.get("IP_CHECK").equals("true")) {
            if (VpnCheck.isVpnActive()) {
                // With setCancelable(false), the positive button, handled by DialogExitListener
                // with this activity, is the only way out of the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("فیلتر شکن خود را خاموش کنید")
                        .setMessage("امکان ورود به برنامه وجود ندارد. لطفا نرم افزار vpn خود را خاموش کنید و دوباره وارد اپلیکیشن شوید.")
                        .setCancelable(false)
                        .setPositiveButton("باشه", new DialogExitListener(0, this))
                        .setIcon(android.R.drawable.ic_dialog_alert).create().show();
            }
        }

    }

}
