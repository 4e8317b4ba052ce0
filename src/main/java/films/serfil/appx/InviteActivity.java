/*
 * Builds an invite and free-subscription screen: it shows the user's invite code, an intro video,
 * and controls for sharing, entering a code and social follow rewards. Each clickable view gets an
 * InviteMenuClickListener with its own integer, and each server request gets an InviteCallback
 * with its own integer, so those numbers select the action and must match what those classes
 * expect. onCreate starts two requests, one keyed by the stored user id and one by the device
 * ANDROID_ID, and submitSocialSub sends a third. The public static toastVisible and toastMessage
 * are reset in onCreate and read only in onStart, where a nonzero toastVisible shows a success
 * toast and restarts the app.
 */
package films.serfil.appx;

import app.listeners.InviteMenuClickListener;
import app.listeners.InviteCallback;
import app.listeners.VideoTouchListener;
import app.util.NightMode;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import app.prefs.SettingsStore;

import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.FavouriteApi;
import films.serfil.appx.utils.MyAppClass;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class InviteActivity extends AppCompatActivity {

    public TextView inviteCodeText, gotoInstaText, shareAppText, gotoTelText, youInvitedText, youCompletedText;
    public String inviteLabel = "کد دعوت";
    public LinearLayout useInviteCodeLayout,girlInviteLayout,eInviteLayout;
    public TextInputEditText enterInviteCodeInput;
    public ImageView backImage,shareCodeImage;
    public RelativeLayout submitInviteCodeLayout,getInviteCodeLayout;
    /**
     * Created in onCreate; submitSocialSub reads it through the activity it is given, so it needs
     * an activity whose onCreate has already run.
     */
    public SettingsStore session;
    public ProgressDialog progressDialog;
    public Button useButton;
    public ProgressBar progressGetCode,progressEnterCode;


    /**
     * Nonzero means the next onStart shows toastMessage and restarts from the splash screen; 0
     * means onStart does nothing extra.
     */
    public static int toastVisible;
    public static String toastMessage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, while theme and layout direction below are set before
        // setContentView so the inflated views pick them up.
        NightMode.apply(this);
        super.onCreate(savedInstanceState);
        session = new SettingsStore(getApplicationContext(), 15);
        Configuration config = getResources().getConfiguration();
        // The "fa" locale gives a right-to-left direction, so the layout is mirrored; it changes
        // the shared Resources configuration, not only this screen.
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.activity_invite);

        // Reset before the first onStart, so a value left over from an earlier instance does not
        // trigger a restart right after opening.
        toastVisible = 0;

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا صبر کنید");
        progressDialog.setCancelable(false);

        inviteCodeText = findViewById(R.id.invite_code);
        gotoInstaText = findViewById(R.id.gotoinsta);
        shareAppText = findViewById(R.id.shareapp);
        gotoTelText = findViewById(R.id.gototel);
        useInviteCodeLayout = findViewById(R.id.use_invite_code);
        enterInviteCodeInput = findViewById(R.id.enter_invite_code);
        backImage = findViewById(R.id.img_back);
        submitInviteCodeLayout = findViewById(R.id.submiy_intive_code);
        getInviteCodeLayout = findViewById(R.id.get_invite_code);
        youCompletedText = findViewById(R.id.you_complited);
        shareCodeImage = findViewById(R.id.share_code);
        youInvitedText = findViewById(R.id.you_invited);
        progressGetCode = findViewById(R.id.progress_get_code);
        progressEnterCode = findViewById(R.id.progress_enter_code);
        eInviteLayout = findViewById(R.id.e_inv);
        girlInviteLayout = findViewById(R.id.g_inv);
        useButton = findViewById(R.id.use);


        // The image is shown only when the stored value equals the string "true"; any other value
        // leaves the layout's own visibility.
        if (Hawk.get("SHARE_VISIBLE").equals("true"))
            shareCodeImage.setVisibility(View.VISIBLE);

        Uri link= Uri.parse((String) Hawk.get("free_sub_video"));
        VideoView video = findViewById(R.id.video);
        ImageView playIcon = findViewById(R.id.play_icon);

        // Playback starts at once, and removing the media controller means touches reach only
        // VideoTouchListener, which also gets the play icon.
        video.setVideoURI(link);
        video.start();
        video.setMediaController(null);

        video.setOnTouchListener(new VideoTouchListener(video, playIcon));

        RelativeLayout watchAdsLayout = findViewById(R.id.watch_ads);
        // Listener codes here and below run 0 through 9, one per control; two controls sharing a
        // code would trigger the same action.
        watchAdsLayout.setOnClickListener(new InviteMenuClickListener(this,1));

        shareCodeImage.setOnClickListener(new InviteMenuClickListener(this,2));
        backImage.setOnClickListener(new InviteMenuClickListener(this,3));

        eInviteLayout.setOnClickListener(new InviteMenuClickListener(this,4));
        girlInviteLayout.setOnClickListener(new InviteMenuClickListener(this,5));

        // Asks the server about the current user's invite code by stored user id; the reply is
        // handled by InviteCallback mode 1.
        RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).verifyinvitecode("YOUR_API_KEY",session.getValue("USER_COLUMN_USER_ID"))
                .enqueue(new InviteCallback(this,1));

        // Device id comes from the static context field on MyAppClass rather than this activity;
        // the same lookup is repeated in submitSocialSub.
        String android_id = Settings.Secure.getString(MyAppClass.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Checks the device's free subscription status by ANDROID_ID; the reply goes to
        // InviteCallback mode 2.
        RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).verifydevicefreesub("YOUR_API_KEY",android_id)
                .enqueue(new InviteCallback(this,2));

        inviteCodeText.setOnClickListener(new InviteMenuClickListener(this,6));
        useButton.setOnClickListener(new InviteMenuClickListener(this,7));

        gotoInstaText.setOnClickListener(new InviteMenuClickListener(this,8));
        gotoTelText.setOnClickListener(new InviteMenuClickListener(this,9));
        shareAppText.setOnClickListener(new InviteMenuClickListener(this,0));

    }

    /**
     * Sends the user id, device id and the given social network name in one request, with the
     * reply handled by InviteCallback mode 0.
     */
    public static void submitSocialSub(InviteActivity context, String socialName){
        String android_id = Settings.Secure.getString(MyAppClass.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).add_telegram_insta_free_sub("YOUR_API_KEY"
                ,context.session.getValue("USER_COLUMN_USER_ID"),android_id,socialName)
                .enqueue(new InviteCallback(context,0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the first, so only a nonzero flag changes anything.
        if (toastVisible != 0) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            String message = toastMessage;

            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);

            // No parent is passed because the view is handed to the Toast rather than attached to
            // this screen's hierarchy.
            View layout = inflater.inflate(R.layout.toast_icon_text, null);

            TextView text = layout.findViewById(R.id.message);
            text.setText(message);

            ImageView icon = layout.findViewById(R.id.icon);
            icon.setImageResource(R.drawable.ic_done);

            CardView toastLyt = layout.findViewById(R.id.parent_view);
            toastLyt.setCardBackgroundColor(getResources().getColor(R.color.green_500));

            toast.setView(layout);
            toast.show();

            // NEW_TASK together with CLEAR_TASK leaves the splash screen as the only activity in a
            // fresh task, and finishAffinity closes this screen and those under it in the task, so
            // Back cannot return here.
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finishAffinity();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
