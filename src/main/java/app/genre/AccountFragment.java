/*
 * Builds the account screen from values in a SettingsStore: the logged-in flag decides which rows
 * show, a subscription check fills in the days-left text, and every row gets a click listener.
 * Every listener receives this fragment, and the navigation, details and sign-out listeners also
 * get one shared slide animation bundle. Rows are hidden before their listeners are attached, so
 * hidden rows still carry listeners. showRequestDialog builds its dialog on mainActivity, which is
 * set only in onCreateView, so it must not be called before the view exists.
 */
package app.genre;

import app.prefs.SettingsStore;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.listeners.DetailsActionListener;
import app.listeners.DismissClickListener;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import films.serfil.appx.MainActivity;
import films.serfil.appx.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AccountFragment extends Fragment {

    /**
     * Host activity, cast in onCreateView and null before that; showRequestDialog uses it as the
     * dialog's context.
     */
    public MainActivity mainActivity;

    /**
     * Stays 0 unless the subscription branch of onViewCreated runs; otherwise it holds the last
     * computed count.
     */
    public long daysLeft = 0;

    /**
     * Opens the request form as a cancelable dialog that fills the screen, and wires its send,
     * close and outside-touch actions.
     */
    public final void showRequestDialog() {

        Dialog dialog = new Dialog(mainActivity, R.style.dialogman);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background leaves only the layout's own drawing visible around the
        // form.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT in both directions fills the window; the BOTTOM gravity set next only
        // matters if the content is smaller than that.
        window.setLayout(width, height);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        // The content view must be set before the findViewById calls below, because they search
        // the dialog's content and would return null without it.
        dialog.setContentView(R.layout.movie_request_dialog);

        TextInputEditText nameEditText = dialog.findViewById(R.id.nameEditText);
        TextInputEditText emailEditText = dialog.findViewById(R.id.emailEditText);
        TextInputEditText movieNameEditText = dialog.findViewById(R.id.movieNameEditText);
        TextInputEditText messageEditText = dialog.findViewById(R.id.messageEditText);
        Button sendButton = dialog.findViewById(R.id.sendButton);
        Button closeButton = dialog.findViewById(R.id.closeButton);
        RelativeLayout buttns = dialog.findViewById(R.id.buttns);
        ProgressBar progress = dialog.findViewById(R.id.sendreport);
        TextView title = dialog.findViewById(R.id.title);


        RelativeLayout touch = dialog.findViewById(R.id.touch);

        // The outer touch area and the close button both dismiss through DismissClickListener,
        // with codes 8 and 9.
        touch.setOnClickListener(new DismissClickListener(dialog, 8));

        // The send listener gets the four input fields, the progress bar, the button row and the
        // dialog, so whatever it does with input, progress and dismissal uses these same
        // instances.
        sendButton.setOnClickListener(new MovieRequestClickListener(this, nameEditText, emailEditText, movieNameEditText, messageEditText, progress, buttns, dialog));


        closeButton.setOnClickListener(new DismissClickListener(dialog, 9));

        dialog.show();

    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mainActivity = (MainActivity) getActivity();

        // With a null parent, the layout parameters on account_fragment's root element are not
        // applied when it is inflated.
        final View rootView = inflater.inflate(R.layout.account_fragment, null);

        return rootView;
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {

        // One bundle is built here and passed to every NavigationClickListener, the
        // DetailsActionListener and the SignOutButtonListener below.
        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getContext(),
                R.anim.slide_in_left, R.anim.slide_out_right).toBundle();


        SettingsStore pref = new SettingsStore(getContext(), 15);

        boolean isLoggedIn = pref.getBoolean("LOGGED");

        LinearLayout nams;

        nams = view.findViewById(R.id.layoutnams);
        // The name block is hidden first and made visible again only in the logged-in branch, so
        // it stays hidden for guests whatever the layout default is.
        nams.setVisibility(View.GONE);

        if (isLoggedIn) {
            nams.setVisibility(View.VISIBLE);


            TextView user;
            user = view.findViewById(R.id.title);
            user.setText(pref.getString("USER_COLUMN_NAME"));

            ImageView iv;
            iv = view.findViewById(R.id.user_iv);

            // Glide shows the placeholder icon until the stored profile image URL loads, and
            // AUTOMATIC lets it choose what to keep in the disk cache.
            Glide.with(getContext()).load(pref.getString("USER_COLUMN_PROFILE_IMAGE_URL")).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.ic_account_circle_black).into(iv);
        } else {

            // Guests lose six rows and the sign-out button is relabelled, so the same button
            // serves as the entry point for signing in.
            view.findViewById(R.id.shareapp).setVisibility(View.GONE);
            view.findViewById(R.id.profile).setVisibility(View.GONE);
            view.findViewById(R.id.invite).setVisibility(View.GONE);
            view.findViewById(R.id.reports).setVisibility(View.GONE);
            view.findViewById(R.id.subscr).setVisibility(View.GONE);
            view.findViewById(R.id.fav).setVisibility(View.GONE);
            Button signOut = view.findViewById(R.id.sign_out);
            signOut.setText("ورود / ثبت نام");

        }

        TextView subscr = view.findViewById(R.id.subscr);
        TextView subscr_date = view.findViewById(R.id.subscribe_date);
        ImageView subscriber = view.findViewById(R.id.subscriber);
        // When the check on the host activity passes, the subscription row is relabelled and the
        // expiry text is computed. When it fails, the icon and date line are hidden and daysLeft
        // keeps its old value.
        if(com.bumptech.glide.d.o((Activity) getContext())) {
            subscr.setText("تمدید اشتراک");
            // The stored expiry text must be day, month and four-digit year separated by dashes,
            // to match the pattern parsed next.
            String textDate = pref.getString("SUBS_COLUMN_EXPIRE_DATE");
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date date1 = null;
            try {
                date1 = sdf.parse(textDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date currentdate = Calendar.getInstance().getTime();
            // whole days between now and the expiry date, counting the current day
            long difference = Math.abs(date1.getTime() - currentdate.getTime());
            // Worked example: an expiry 10 days and 6 hours away gives a difference of 10.25 days
            // in milliseconds. TimeUnit.convert truncates that to 10, and adding 1 makes daysLeft
            // 11.
            daysLeft = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS) + 1;



            // A count above 1200 days shows a fixed label instead of a number; any other count is
            // shown with a day suffix, for example 11 for the case above.
            if (daysLeft == 0) {
                subscr_date.setText("روز پایان اشتراک");
            } else if (daysLeft > 1200) {
                subscr_date.setText("اشتراک نامحدود");
            } else {
                subscr_date.setText("اشتراک باقی مانده : " + String.valueOf(daysLeft) + " روز");
            }

            subscriber.setVisibility(View.VISIBLE);


        }
        else {

            subscriber.setVisibility(View.GONE);
            subscr_date.setVisibility(View.GONE);
        }


        // The stored value is compared with the string "false", so the invite row is hidden even
        // for logged-in users when that switch is off.
        if (Hawk.get("FREE_SUB_ENABLE").equals("false")){
            view.findViewById(R.id.invite).setVisibility(View.GONE);
        }

        // Each navigation row passes its own code, 0 through 8 with no repeats, to
        // NavigationClickListener; the three link rows pass codes 0 to 2 to LinkClickListener.
        view.findViewById(R.id.profile).setOnClickListener(new NavigationClickListener(this, bndlanimation, 0));

        view.findViewById(R.id.invite).setOnClickListener(new NavigationClickListener(this, bndlanimation, 5));


        view.findViewById(R.id.reports).setOnClickListener(new NavigationClickListener(this, bndlanimation, 6));

        view.findViewById(R.id.shareapp).setOnClickListener(new LinkClickListener(this, 2));

        view.findViewById(R.id.conwhch).setOnClickListener(new NavigationClickListener(this, bndlanimation, 7));

        view.findViewById(R.id.support).setOnClickListener(new NavigationClickListener(this, bndlanimation, 8));

        view.findViewById(R.id.rate).setOnClickListener(new LinkClickListener(this, 0));

        // The downloads row is made visible explicitly, so it shows regardless of its layout
        // default or login state.
        view.findViewById(R.id.dls).setVisibility(View.VISIBLE);
        view.findViewById(R.id.dls).setOnClickListener(new NavigationClickListener(this, bndlanimation, 1));

        view.findViewById(R.id.settings).setOnClickListener(new NavigationClickListener(this, bndlanimation, 2));

        view.findViewById(R.id.fav).setOnClickListener(new NavigationClickListener(this, bndlanimation, 3));

        view.findViewById(R.id.box).setOnClickListener(new NavigationClickListener(this, bndlanimation, 4));

        view.findViewById(R.id.insta).setOnClickListener(new LinkClickListener(this, 1));


        TextView code = view.findViewById(R.id.code_team);
        code.setText((CharSequence) Hawk.get("COPYRIGHT"));

        // The subscription row's listener gets the SettingsStore and code 5, so it can read the
        // same stored values used above.
        subscr.setOnClickListener(new DetailsActionListener(this, pref, bndlanimation, 5));

        Button signOut;
        signOut = view.findViewById(R.id.sign_out);
        // isLoggedIn is captured when the view is created, so the listener acts on the login state
        // at that moment, not on later changes.
        signOut.setOnClickListener(new SignOutButtonListener(this, isLoggedIn, pref, bndlanimation));
    }

}
