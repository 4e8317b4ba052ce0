/*
 * Handles a dialog button press by picking the work from the action number and taking the activity
 * from the View.OnClickListener it was built with. Actions 0 to 2 open a share sheet or an
 * external link, then record the choice through InviteActivity.submitSocialSub. Action 3 and the
 * default dismiss the dialog and run a ContinueWatchingAsyncTask on a continue-watching DAO before
 * updating the calling screen. All state is reached through the activities' public fields.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.orhanobut.hawk.Hawk;

import app.continuewatching.ContinueWatchingAsyncTask;
import app.continuewatching.ContinueWatchingViewModel;
import app.continuewatching.ContinueWatchingDao;
import app.util.UiUtils;

import androidx.lifecycle.ViewModelProviders;

import films.serfil.appx.InviteActivity;
import films.serfil.appx.R;
import films.serfil.appx.SettingsActivity;
import films.serfil.appx.nav_fragments.Activitywhatch;

/**
 * Runs one of several dialog-button actions chosen by action. The listener must match it:
 * InviteMenuClickListener for 0 to 2, SettingsClickListener for 3, and ClickRouter for
 * anything else. Otherwise the cast throws ClassCastException.
 */
public final class ShareDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * This is the only input onClick branches on. The dialog's which argument is ignored, so every
     * button that uses this listener runs the same branch.
     */
    public final int action;

    /**
     * The listener is cast on each click, not at construction, so a listener of the wrong type
     * only fails when the button is pressed.
     */
    public final View.OnClickListener listener;

    public ShareDialogClickListener(View.OnClickListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                InviteMenuClickListener invite = (InviteMenuClickListener) listener;
                UiUtils.shareText(invite.activity, "");

                // This runs as soon as shareText returns, without waiting for anything the user
                // does in the share sheet.
                InviteActivity.submitSocialSub(invite.activity, "shareapp");
                break;
            }

            case 1: {
                InviteMenuClickListener invite = (InviteMenuClickListener) listener;
                final Context context = invite.activity;

                boolean InstalledApp = true;
                PackageManager pm = context.getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed. That is the only way InstalledApp becomes false, and the returned
                    // info is not used.
                    pm.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);

                } catch (PackageManager.NameNotFoundException e) {
                    InstalledApp = false;
                    LayoutInflater inflater = (LayoutInflater) invite.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Context toastContext = invite.activity;

                    // When the package is missing, this branch only shows the custom toast. No
                    // intent is started and nothing is recorded.
                    Toast toast = new Toast(toastContext);
                    toast.setDuration(Toast.LENGTH_LONG);

                    View layout = inflater.inflate(R.layout.toast_icon_text, null);

                    TextView textView = layout.findViewById(R.id.message);
                    CardView cardView = layout.findViewById(R.id.parent_view);

                    textView.setText("اینستاگرام نصب نیست");
                    ImageView img = layout.findViewById(R.id.icon);
                    img.setImageResource(R.drawable.ic_done);

                    int color = toastContext.getResources().getColor(R.color.green_500);
                    cardView.setCardBackgroundColor(color);

                    toast.setView(layout);

                    toast.show();
                }
                String type = "http://instagram.com/_u/";
                if (InstalledApp) {
                    Uri uri = Uri.parse(type);

                    Intent instagram = new Intent(Intent.ACTION_VIEW, uri);
                    // Restricting the intent to the installed package opens the link in that app.
                    // If the app still has no matching activity, the catch opens the site's front
                    // page with no package restriction.
                    instagram.setPackage("com.instagram.android");

                    try {
                        invite.activity.startActivity(instagram);
                    } catch (ActivityNotFoundException e) {
                        invite.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/")));
                    }
                    // This is reached only when the package was found, even when the fallback web
                    // page is the one that opened.
                    InviteActivity.submitSocialSub(invite.activity, "insta");
                }
                break;
            }


            case 2: {
                InviteMenuClickListener invite = (InviteMenuClickListener) listener;
                String type = "https://t.me/+exampleInvite";
                Uri uri = Uri.parse(type);
                // No package is set here, so any app or browser that handles the link may open it.
                // The base address is tried only when none does.
                Intent instagram = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    invite.activity.startActivity(instagram);
                } catch (ActivityNotFoundException e) {
                    invite.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/")));
                }
                InviteActivity.submitSocialSub(invite.activity, "telegram");
                break;
            }


            case 3: {
                dialog.dismiss();
                SettingsActivity settings = ((SettingsClickListener) listener).activity;
                // ViewModelProviders returns the ViewModel scoped to this activity and creates it
                // on first use. The result is kept on the activity, so later code there uses the
                // same instance.
                settings.settingsHelper = (ContinueWatchingViewModel) ViewModelProviders.of(settings).get(ContinueWatchingViewModel.class);

                ContinueWatchingDao dao = settings.settingsHelper.repository.dao;
                ContinueWatchingAsyncTask task = new ContinueWatchingAsyncTask(0);
                // The DAO is assigned before execute is called. execute runs the work off the main
                // thread, so the steps below do not wait for it to finish.
                task.dao = dao;
                task.execute();

                Hawk.deleteAll();


                Context context = settings.getApplicationContext();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_LONG);

                View layout = inflater.inflate(R.layout.toast_icon_text, null);

                TextView textView = layout.findViewById(R.id.message);
                CardView cardView = layout.findViewById(R.id.parent_view);

                textView.setText("سابقه تماشا با موفقیت پاک سازی شد.");
                ImageView img = layout.findViewById(R.id.icon);
                img.setImageResource(R.drawable.ic_done);

                int color = context.getResources().getColor(R.color.green_500);
                cardView.setCardBackgroundColor(color);

                toast.setView(layout);

                toast.show();

                // The label is replaced right away, whether or not the background task has
                // finished yet.
                settings.watchHistoryTextView.setText("سابقه تماشای فیلم ها");
                break;
            }

            default: {
                dialog.dismiss();
                // This branch needs a ClickRouter whose target is an Activitywhatch. It uses that
                // activity's existing viewModel, whereas action 3 fetches one from
                // ViewModelProviders.
                Activitywhatch watchActivity = (Activitywhatch) ((ClickRouter) listener).target;
                ContinueWatchingDao dao = watchActivity.viewModel.repository.dao;
                ContinueWatchingAsyncTask task = new ContinueWatchingAsyncTask(0);
                task.dao = dao;
                task.execute();
                // The list is hidden as soon as the task is started, not when the task completes.
                watchActivity.recyclerView.setVisibility(View.GONE);
                break;
            }
        }
    }
}
