/*
 * Dispatches a view click to one of six behaviours chosen by the mode fixed at construction,
 * reading its inputs from three untyped slots that each branch casts to the types it expects.
 * Depending on the mode it dismisses a Snackbar and may open the reports screen, or records a
 * start-from-beginning resume preference and restarts playback. Other modes hand a link to the ADM
 * download app, post a comment reply through the Retrofit CommentApi, open DetailsActivity for a
 * grid item, or route an AccountFragment user to subscription or login. If the mode and the slot
 * contents do not match, the code fails with a ClassCastException at click time, not at
 * construction.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.callbacks.ServerSelectionCallback;

import app.prefs.SettingsStore;
import com.google.android.material.snackbar.Snackbar;

import app.adapters.CommentGridAdapter;
import app.genre.AccountFragment;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.LoginActivity;
import films.serfil.appx.R;
import films.serfil.appx.ReportsActivity;
import films.serfil.appx.SubscriptionActivity;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.CommentApi;
import films.serfil.appx.utils.MyAppClass;

/**
 * Multi-purpose click listener for various actions in DetailsActivity, comment grid,
 * and AccountFragment "go to subscription" button.
 * <p>
 * Modes:
 * 0 - menu action; opens ReportsActivity for "report"
 * 1 - resume dialog: play from the start, optionally remembering the choice
 * 2 - download the link with ADM
 * 3 - post a comment reply
 * 4 - item click (comment grid -> DetailsActivity)
 * other - AccountFragment: go to SubscriptionActivity if logged in, else to LoginActivity
 */
public final class DetailsActionListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Values 0 to 4 have their own cases, and every other
     * value falls through to the AccountFragment branch.
     */
    public final int mode;
    /**
     * The owner, extra and data slots change meaning per mode. For example, in mode 0 they hold
     * the DetailsActivity, the Snackbar and the action string, while in mode 1 extra is the
     * remember CheckBox and data is the Dialog.
     */
    public final Object owner;
    public final Object extra;
    public final Object data;

    /**
     * Constructor used by most of the modes.
     */
    public DetailsActionListener(Object owner, Object extra, Object data, int mode) {
        // Arguments are stored as they are, and nothing checks that their runtime types suit the
        // mode until onClick casts them.
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
        this.data = data;
    }

    /**
     * Constructor used by DetailsActivity to post a comment reply.
     */
    public DetailsActionListener(DetailsActivity activity,
                                 String commentId, String commentType
    ) {
        // Fixes mode 3 and places commentId in data and commentType in extra, which is where case
        // 3 reads them back. The parameter order differs from the general constructor's owner,
        // extra, data order.
        this.mode = 3;
        this.owner = activity;
        this.data = commentId;
        this.extra = commentType;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0: {
                DetailsActivity activity = (DetailsActivity) owner;
                Snackbar task = (Snackbar) extra;
                String action = (String) data;
                // The Snackbar is dismissed before the action is checked, so any action closes it.
                // Only the exact, case-sensitive string report goes on to open ReportsActivity
                // with a slide transition.
                task.dismiss();
                if (action.equals("report")) {
                    Intent reportIntent = new Intent(activity, ReportsActivity.class);
                    activity.startActivity(reportIntent);
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
                break;
            }

            case 3: {
                // send comment in DetailsActivity
                DetailsActivity activity = (DetailsActivity) owner;
                // Despite its name, commentId is what gets sent as the video id argument of
                // postReply below.
                String commentId = (String) data;
                String commentType = (String) extra;

                // if not logged in, show toast and open LoginActivity
                if (!activity.prefs.getBoolean("LOGGED")) {
                    // Logged-out users are sent to LoginActivity and shown a red error toast, and
                    // the return stops the reply from being posted.
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);

                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    String msg = activity.getString(R.string.login_first);
                    Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);

                    // The toast layout is inflated without a parent. Its message, close icon and
                    // card are then filled in and handed to ViewUtils.showColoredToast together
                    // with the toast and the red colour.
                    View layout = inflater.inflate(R.layout.toast_icon_text, null);
                    TextView text = (TextView) layout.findViewById(R.id.message);
                    text.setText(msg);
                    ImageView image = (ImageView) layout.findViewById(R.id.icon);
                    image.setImageResource(R.drawable.ic_close);

                    CardView card = (CardView) layout.findViewById(R.id.parent_view);
                    ViewUtils.showColoredToast(activity, R.color.red_600, card, toast, layout);
                    return;
                }

                // not empty comment
                if (!activity.replyEditText.getText().toString().equals("")) {
                    // Only an exactly empty string counts as empty, so a body made only of spaces
                    // is still posted.
                    String body = activity.replyEditText.getText().toString();
                    SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    prefs.edit();

                    // userId is an empty string when the USER_COLUMN_USER_ID key has never been
                    // stored; otherwise it is the saved value.
                    String userId = prefs.contains("USER_COLUMN_USER_ID")
                            ? prefs.getString("USER_COLUMN_USER_ID", null)
                            : "";

                    // The request runs asynchronously through enqueue, and its outcome goes to the
                    // ServerSelectionCallback built with 4, the activity and commentType.
                    CommentApi api = RetrofitClient.getRetrofitInstance().create(CommentApi.class);
                    String videoId = commentId;
                    api.postReply(
                            "YOUR_API_KEY",
                            videoId,
                            userId,
                            body,
                            commentType
                    ).enqueue(new ServerSelectionCallback(4, activity, commentType));

                    // UI state while posting
                    activity.sendReplyButton.setVisibility(View.GONE);
                    // The send button is hidden and the progress indicator shown as soon as the
                    // request is queued. While the button is GONE it cannot be tapped again to
                    // post a duplicate.
                    activity.sendReplyProgress.setVisibility(View.VISIBLE);

                } else {
                    // error empty comment
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    // An empty input gets the same red toast layout as the login case, but with
                    // the comment_empty message.
                    String msg = activity.getString(R.string.comment_empty);
                    Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);

                    View layout = inflater.inflate(R.layout.toast_icon_text, null);
                    TextView text = (TextView) layout.findViewById(R.id.message);
                    text.setText(msg);
                    ImageView image = (ImageView) layout.findViewById(R.id.icon);
                    image.setImageResource(R.drawable.ic_close);

                    CardView card = (CardView) layout.findViewById(R.id.parent_view);
                    ViewUtils.showColoredToast(activity, R.color.red_600, card, toast, layout);
                }
                break;
            }
            case 2: {
                // download the link with ADM, or open its store page when it is not installed
                Context context = (DetailsActivity) owner;
                // In mode 2, extra is the Dialog and data is the download link. The dialog is
                // closed before the code checks whether ADM is installed.
                Dialog dialog = (Dialog) extra;
                String link = (String) data;
                dialog.dismiss();
                PackageManager packageManager = context.getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException when com.dv.adm is not
                    // installed, which diverts to the store fallback below instead of launching
                    // ADM.
                    packageManager.getPackageInfo("com.dv.adm", 1);
                } catch (PackageManager.NameNotFoundException e) {
                    // Shows a short toast, since duration 0 is Toast.LENGTH_SHORT, before
                    // redirecting to the store.
                    Toast.makeText(context,
                            "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 ADM \u200c\u0646\u0635\u0628 \u0646\u06cc\u0633\u062a.",
                            0).show();
                    try {
                        // The market URI needs a store app to handle it. If none exists,
                        // ActivityNotFoundException opens the https Play Store page instead. Both
                        // paths return, so no download intent is sent.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.dv.adm")));
                        return;
                    } catch (ActivityNotFoundException e2) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.dv.adm")));
                        return;
                    }
                }
                // SDK_INT above 32 means API 33 or newer. On those versions the link goes to ADM
                // as an ACTION_VIEW with the APK MIME type, started in a new task.
                if (Build.VERSION.SDK_INT > 32) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(link), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.dv.adm");
                    context.startActivity(intent);
                } else {
                    // On API 32 and below, the ADM editor activity is launched explicitly, with
                    // extras that add the link to its list and ask it to open.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setClassName("com.dv.adm", "com.dv.adm.AEditor");
                    intent.putExtra("com.dv.get.ACTION_LIST_ADD", link);
                    intent.putExtra("com.dv.get.ACTION_LIST_OPEN", true);
                    context.startActivity(intent);
                }
                break;
            }

            case 1: {
                DetailsActivity activity = (DetailsActivity) owner;
                // Mode 1 keeps the Dialog in data and the CheckBox in extra, the reverse of mode
                // 2.
                Dialog dialog = (Dialog) data;

                // When the remember box is ticked, VIDEO_RESUME is set to 2 in status_app, the
                // same key that ResumeChoiceListener sets to 1. commit writes synchronously, so
                // the value is stored before playback restarts.
                if (((CheckBox) extra).isChecked()) {
                    SharedPreferences prefs = MyAppClass.appContext.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed = prefs.edit();
                    ed.putInt("VIDEO_RESUME", 2);
                    ed.commit();
                }

                // Passing 0L restarts playback from the beginning, and the dialog is dismissed
                // only after that call returns.
                activity.resumePlayback(0L);
                dialog.dismiss();
                break;
            }

            case 4: {
                // Item click in comment grid: open DetailsActivity for the item
                CommentGridAdapter grid = (CommentGridAdapter) owner;
                // In mode 4, owner is the CommentGridAdapter, whose activity field launches the
                // screen. extra is the clicked item's model, and data is a Bundle passed as the
                // activity launch options.
                CommonModels models = (CommonModels) extra;
                Bundle options = (Bundle) data;

                Intent intent = new Intent(grid.activity, DetailsActivity.class);
                // The vType and id extras identify the selected item to the new DetailsActivity.
                intent.putExtra("vType", models.getVideoType());
                intent.putExtra("id", models.getId());

                grid.activity.startActivity(intent, options);
                break;
            }

            default: {
                // AccountFragment: go to SubscriptionActivity or Login
                Fragment fragment = (AccountFragment) owner;
                // Any mode other than 0 to 4 lands here, so owner must be an AccountFragment and
                // extra a SettingsStore, or the casts throw.
                SettingsStore prefs = (SettingsStore) extra;
                Bundle options = (Bundle) data;
                if (!prefs.getBoolean("LOGGED")) {
                    // Without the LOGGED flag the user goes to LoginActivity. This branch builds
                    // and shows the red toast directly instead of using the ViewUtils helpers.
                    Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
                    fragment.startActivity(loginIntent, null);

                    Context act = fragment.getActivity();
                    LayoutInflater inflater = (LayoutInflater) act.getSystemService("layout_inflater");
                    String msg = fragment.requireContext().getString(R.string.login_first);

                    Toast toast = new Toast(act);
                    toast.setDuration(Toast.LENGTH_LONG);

                    View layout = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) layout.findViewById(R.id.message)).setText(msg);
                    ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);

                    CardView card = (CardView) layout.findViewById(R.id.parent_view);
                    card.setCardBackgroundColor(act.getResources().getColor(R.color.red_600));

                    toast.setView(layout);
                    toast.show();
                } else {

                    // Logged-in users open SubscriptionActivity with FLAG_ACTIVITY_MULTIPLE_TASK,
                    // using the Bundle from data as launch options.
                    Intent subIntent = new Intent(fragment.getActivity(), SubscriptionActivity.class);
                    subIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    fragment.startActivity(subIntent, options);
                }
                break;
            }
        }
    }
}
