/*
 * Routes each click on the details and playback screen to one of 29 numbered actions, 0 to 28, or
 * to a fallback for any other code, picked by the action code fixed at construction. Each branch
 * reads and writes state on DetailsActivity. That state is both instance fields such as
 * playbackSpeed, serverList and prefs, and static ones such as player, playerView, playLayout and
 * streamUrl, so the activity acts as the store all branches share. Playing and downloading sit
 * behind an ordered chain of login, free-flag, access and subscription checks. Network work goes
 * out as Retrofit calls whose DetailsCallback instances are told apart by their own codes. Dialog
 * branches build views, store several of them back on the activity and attach more listeners, so a
 * later click such as action 27 depends on fields that action 26 filled in.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.CommentGridAdapter;
import app.adapters.ServerAdapter;
import app.callbacks.ServerSelectionCallback;
import app.util.UiUtils;
import com.google.android.exoplayer2.PlaybackParameters;
import app.webui.BottomSheetLauncher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.LoginActivity;
import films.serfil.appx.R;
import films.serfil.appx.SubscriptionActivity;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.CommentApi;
import films.serfil.appx.network.apis.FavouriteApi;
import films.serfil.appx.utils.MyAppClass;

import java.util.ArrayList;

/** Click handler for the details screen; the action code selects what a click does. */
public final class DetailsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 28 have their own case; any other value, negatives
     * included, falls to the default, which toggles the playback speed panel.
     */
    public final int action;
    /**
     * The screen every branch reads from and writes to. It is also the Context used to build
     * dialogs, toasts and intents, except where a branch uses the application instance instead.
     */
    public final DetailsActivity activity;

    /**
     * Nothing is checked here. Every branch dereferences the activity, so a null activity fails
     * with a NullPointerException on the first click rather than at construction.
     */
    public DetailsClickListener(DetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Local alias of the field, used by every branch except case 7, which reads the same field
        // into its own local.
        DetailsActivity latestContext = activity;

        // Every case ends in a return, so no case falls through into the next one and the default
        // runs only for codes outside 0 to 28.
        switch (action) {
            case 0: {
                // The ceiling is tested before the step is added, so a speed just below 3 still
                // grows by one step: 2.95 passes the test and becomes 3.05. Repeated double
                // additions of 0.1 can also leave long decimal tails, which Double.toString prints
                // as they are.
                if (latestContext.playbackSpeed < 3) {
                    latestContext.playbackSpeed = latestContext.playbackSpeed +0.1;
                    latestContext.playbackText.setText(Double.toString(latestContext.playbackSpeed));
                    // The label and the player take the same value. The one-argument
                    // PlaybackParameters constructor sets speed only and leaves pitch at its
                    // default of 1.
                    PlaybackParameters myPlaybackSpeedParams = new PlaybackParameters((float) latestContext.playbackSpeed);
                    // player is a static field of DetailsActivity, so this changes whichever
                    // player instance is current when the click happens.
                    DetailsActivity.player.setPlaybackParameters(myPlaybackSpeedParams);
                    return;
                }
                return;
            }

            case 1: {
                // The floor works like the ceiling above: the test comes first, so 0.25 passes and
                // drops to 0.15, while 0.2 or below is left unchanged.
                if (latestContext.playbackSpeed > 0.2) {
                    latestContext.playbackSpeed = latestContext.playbackSpeed -0.1;
                    latestContext.playbackText.setText(Double.toString(latestContext.playbackSpeed));
                    PlaybackParameters myPlaybackSpeedParams = new PlaybackParameters((float) latestContext.playbackSpeed);
                    DetailsActivity.player.setPlaybackParameters(myPlaybackSpeedParams);
                    return;
                }
                return;
            }

            case 2: {
                // Nothing happens until a stream URL exists. Playback is paused before the prompt
                // appears. What follows is left to the DetailsDialogListener instances, code 2 for
                // yes and code 3 for no, including any resume.
                if (DetailsActivity.streamUrl != null) {
                    DetailsActivity.player.setPlayWhenReady(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(latestContext);
                    builder.setMessage("آیا می خواهید تصویر را به اپلیکیشن MX Player انتقال دهید؟");
                    builder.setPositiveButton("بله", new DetailsDialogListener(latestContext, 2));
                    builder.setNegativeButton("خیر", new DetailsDialogListener(latestContext, 3));
                    builder.create().show();
                    return;
                }
                return;
            }

            case 3: {
                // Same flow as action 2 for a different external player, with
                // DetailsDialogListener codes 0 for yes and 1 for no.
                if (DetailsActivity.streamUrl != null) {
                    DetailsActivity.player.setPlayWhenReady(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(latestContext);
                    builder.setMessage("آیا می خواهید تصویر را به اپلیکیشن VLC انتقال دهید؟");
                    builder.setPositiveButton("بله", new DetailsDialogListener(latestContext, 0));
                    builder.setNegativeButton("خیر", new DetailsDialogListener(latestContext, 1));
                    builder.create().show();
                    return;
                }
                return;
            }

            case 4: {
                // Play gate. With at least one server the checks run in a fixed order and the
                // first match wins: logged out, then IS_APP_FREE equal to "1", then the static
                // accessGranted, then not subscribed, then the d.q check. An empty list skips all
                // of them and shows only the no_video_found toast.
                ArrayList<CommonModels> serverList = latestContext.serverList;
                if (!serverList.isEmpty()) {
                    // LOGGED is read before any access flag, so a logged-out user is sent to login
                    // even when the app is marked free.
                    boolean equals = latestContext.prefs.getBoolean("LOGGED");
                    if (!equals) {
                        // This toast is built on the application instance rather than the
                        // activity. It is tied to the application context, not to the screen that
                        // is left for LoginActivity right after.
                        MyAppClass myAppClass = MyAppClass.instance;
                        LayoutInflater layoutInflater = (LayoutInflater) myAppClass.getSystemService("layout_inflater");
                        Toast makeAppToast = ViewUtils.makeAppToast(myAppClass, Toast.LENGTH_LONG);
                        View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) inflate.findViewById(R.id.message)).setText("برای دسترسی به محتوا باید وارد حساب خود شوید.");
                        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(myAppClass.getResources().getColor(R.color.red_600));
                        makeAppToast.setView(inflate);
                        makeAppToast.show();
                        // Login starts after the toast is shown. The return keeps the free, access
                        // and subscription checks from running for a logged-out user.
                        latestContext.startActivity(new Intent(latestContext, LoginActivity.class));
                        latestContext.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        return;
                    }
                    // Only the exact string "1" counts as free; any other value falls through to
                    // the access checks.
                    if (latestContext.prefs.getString("IS_APP_FREE").equals("1")) {
                        // Playback starts here only with exactly one server. The old player is
                        // released first, playModel gets that server, and the description is
                        // swapped for the player area. With two or more servers this branch plays
                        // nothing and only clears videoType.
                        if (serverList.size() == 1) {
                            DetailsActivity.releasePlayer();
                            latestContext.playModel(serverList.get(0));
                            latestContext.descriptionLayout.setVisibility(View.GONE);
                            DetailsActivity.playLayout.setVisibility(View.VISIBLE);
                        }
                        // videoType is cleared on every path through this branch, the multi-server
                        // case included. This overwrites the "trailer" value that action 6 sets.
                        latestContext.videoType = "";
                        return;
                    }
                    // accessGranted is a static flag on DetailsActivity. When set, it leads to the
                    // same single-server playback as the free case.
                    if (DetailsActivity.accessGranted) {
                        if (serverList.size() == 1) {
                            DetailsActivity.releasePlayer();
                            latestContext.playModel(serverList.get(0));
                            latestContext.descriptionLayout.setVisibility(View.GONE);
                            DetailsActivity.playLayout.setVisibility(View.VISIBLE);
                        }
                        latestContext.videoType = "";
                        return;
                    }
                    // A user who is not subscribed gets the payment dialog. A subscribed user must
                    // still pass d.q; when it returns false, d.I is called with the activity
                    // instead of playing.
                    if (!DetailsActivity.isSubscribed()) {
                        latestContext.showPaymentDialog();
                        return;
                    } else if (com.bumptech.glide.d.q(latestContext)) {
                        if (serverList.size() == 1) {
                            DetailsActivity.releasePlayer();
                            latestContext.playModel(serverList.get(0));
                            latestContext.descriptionLayout.setVisibility(View.GONE);
                            DetailsActivity.playLayout.setVisibility(View.VISIBLE);
                        }
                        latestContext.videoType = "";
                        return;
                    } else {
                        com.bumptech.glide.d.I(latestContext);
                        return;
                    }
                }

                // Reached only when serverList is empty. Unlike the login toast, this one is built
                // from the activity and passed to ViewUtils.showColoredToast with red_600.
                LayoutInflater layoutInflater = (LayoutInflater) latestContext.getSystemService("layout_inflater");
                String string = latestContext.getString(R.string.no_video_found);
                Toast makeDetailsToast = ViewUtils.makeDetailsToast(latestContext, Toast.LENGTH_LONG);
                View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) inflate.findViewById(R.id.message)).setText(string);
                ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ViewUtils.showColoredToast(latestContext, R.color.red_600, (CardView) inflate.findViewById(R.id.parent_view), makeDetailsToast, inflate);
                return;
            }
            case 5: {
                // Download gate. It keeps action 4's order of checks with IS_DOWNLOAD_FREE in
                // place of IS_APP_FREE. Every allowed path opens showServerDialog however many
                // servers exist, and an empty list shows no_download_server_found.
                ArrayList<CommonModels> serverList = latestContext.serverList;
                if (!serverList.isEmpty()) {
                    boolean equals = latestContext.prefs.getBoolean("LOGGED");
                    if (!equals) {
                        MyAppClass myAppClass = MyAppClass.instance;
                        LayoutInflater layoutInflater = (LayoutInflater) myAppClass.getSystemService("layout_inflater");
                        Toast makeAppToast = ViewUtils.makeAppToast(myAppClass, Toast.LENGTH_LONG);
                        View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) inflate.findViewById(R.id.message)).setText("برای دسترسی به محتوا باید وارد حساب خود شوید.");
                        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(myAppClass.getResources().getColor(R.color.red_600));
                        makeAppToast.setView(inflate);
                        makeAppToast.show();
                        latestContext.startActivity(new Intent(latestContext, LoginActivity.class));
                        latestContext.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        return;
                    }
                    if (latestContext.prefs.getString("IS_DOWNLOAD_FREE").equals("1")) {
                        latestContext.showServerDialog();
                        return;
                    }
                    if (DetailsActivity.accessGranted) {
                        latestContext.showServerDialog();
                        return;
                    }
                    if (!DetailsActivity.isSubscribed()) {
                        latestContext.showPaymentDialog();
                        return;
                    }
                    // Same final check as the play gate. Passing it opens the server dialog;
                    // failing it calls d.I. Both paths reach the shared return below.
                    if (com.bumptech.glide.d.q(latestContext)) {
                        latestContext.showServerDialog();
                    } else {
                        com.bumptech.glide.d.I(latestContext);
                    }
                    return;
                }
                LayoutInflater layoutInflater = (LayoutInflater) latestContext.getSystemService("layout_inflater");
                String string = latestContext.getString(R.string.no_download_server_found);
                Toast makeDetailsToast = ViewUtils.makeDetailsToast(latestContext, Toast.LENGTH_LONG);
                View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) inflate.findViewById(R.id.message)).setText(string);
                ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ViewUtils.showColoredToast(latestContext, R.color.red_600, (CardView) inflate.findViewById(R.id.parent_view), makeDetailsToast, inflate);
                return;
            }
            case 6: {
                // Trailer preview. A null or empty pendingUrl makes the click do nothing;
                // equalsIgnoreCase against "" is an emptiness test.
                String str = DetailsActivity.pendingUrl;
                if (str != null && !str.equalsIgnoreCase("")) {
                    // Clears any top padding, such as the status-bar padding that action 14 puts
                    // on playLayout when leaving fullscreen.
                    DetailsActivity.playLayout.setPadding(0, 0, 0, 0);
                    latestContext.filmDetailsText.setText("پیش نمایش");
                    latestContext.filmDetailsText2.setText("");
                    // savedWatchTime is cleared, and the static serverType and streamUrl plus
                    // videoType are switched to the trailer before playback, so values left from
                    // earlier playback are replaced.
                    latestContext.savedWatchTime = null;
                    DetailsActivity.serverType = "mp4";
                    latestContext.videoType = "trailer";
                    DetailsActivity.streamUrl = DetailsActivity.pendingUrl;
                    // A model built just for this click, with id "0" and server type mp4, carries
                    // the trailer URL into playModel, the same entry point the play gate uses for
                    // real servers.
                    CommonModels CommonModels = new CommonModels();
                    CommonModels.setId("0");
                    CommonModels.setStremURL(DetailsActivity.pendingUrl);
                    CommonModels.setServerType("mp4");
                    latestContext.descriptionLayout.setVisibility(View.GONE);
                    DetailsActivity.playLayout.setVisibility(View.VISIBLE);
                    // The flag is set and the old player released before playModel runs, so both
                    // are already in place when it starts.
                    latestContext.isPreviewing = true;
                    DetailsActivity.releasePlayer();
                    latestContext.playModel(CommonModels);
                    return;
                }
                return;
            }

            case 7: {
                DetailsActivity activity = this.activity;
                // Share. Only a null title is rejected; an empty title still builds and shares the
                // message.
                if (activity.title == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    Toast makeDetailsToast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                    View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate.findViewById(R.id.message)).setText("عنوان نباید خالی باشد");
                    ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ViewUtils.showColoredToast(activity, R.color.red_600, (CardView) inflate.findViewById(R.id.parent_view), makeDetailsToast, inflate);
                } else {
                    // contentType "movie" picks the movie wording and the /share/movie/ path. Any
                    // other value gets the per-episode duration label and /share/series/. A null
                    // contentType throws a NullPointerException here.
                    boolean equals = activity.contentType.equals("movie");
                    String str = "";
                    if (equals) {
                        // Labels and values alternate, one line per field. The values come from
                        // the on-screen text views plus the trailerUrl and subtitleUrl fields.
                        // StringBuilder appends a null field as the text "null".
                        StringBuilder sb = new StringBuilder();
                        sb.append("نام فیلم : ");
                        sb.append(activity.title);
                        sb.append("\nسال ساخت : ");
                        sb.append(activity.releaseDateText.getText().toString());
                        sb.append("\nامتیاز IMDB : ");
                        sb.append(activity.imdbRatingText.getText().toString());
                        sb.append("\nمدت زمان : ");
                        sb.append(activity.qualityText.getText().toString());
                        sb.append("\nمحصول : ");
                        sb.append(activity.trailerUrl);
                        sb.append("\nژانر : ");
                        sb.append(activity.subtitleUrl);
                        sb.append("\nدرباره فیلم : ");
                        sb.append(activity.detailsLabel.getText().toString());
                        // Example: for contentId 42 the link ends in /share/movie/42.html after
                        // the share_url host. The series branch produces /share/series/42.html for
                        // the same id.
                        sb.append("\nمشاهده فیلم : https://");
                        sb.append(activity.getString(R.string.share_url));
                        sb.append("/share/movie/");
                        sb.append(activity.contentId);
                        sb.append(".html");
                        str = sb.toString();
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("نام فیلم : ");
                        sb.append(activity.title);
                        sb.append("\nسال ساخت : ");
                        sb.append(activity.releaseDateText.getText().toString());
                        sb.append("\nامتیاز IMDB : ");
                        sb.append(activity.imdbRatingText.getText().toString());
                        sb.append("\nمدت زمان هر قسمت : ");
                        sb.append(activity.qualityText.getText().toString());
                        sb.append("\nمحصول : ");
                        sb.append(activity.trailerUrl);
                        sb.append("\nژانر : ");
                        sb.append(activity.subtitleUrl);
                        sb.append("\nدرباره فیلم : ");
                        sb.append(activity.detailsLabel.getText().toString());
                        sb.append("\nمشاهده فیلم : https://");
                        sb.append(activity.getString(R.string.share_url));
                        sb.append("/share/series/");
                        sb.append(activity.contentId);
                        sb.append(".html");
                        str = sb.toString();
                    }
                    // UiUtils.shareText gets the finished text. When the title is null this call
                    // is never reached.
                    UiUtils.shareText(activity, str);
                }
                return;
            }

            case 8: {
                // Report dialog. Logged-out users get a toast only and, unlike actions 4 and 5,
                // are not sent to LoginActivity.
                boolean equals = latestContext.prefs.getBoolean("LOGGED");
                if (!equals) {
                    LayoutInflater layoutInflater = (LayoutInflater) latestContext.getSystemService("layout_inflater");
                    Toast makeDetailsToast = ViewUtils.makeDetailsToast(latestContext, Toast.LENGTH_LONG);
                    View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate.findViewById(R.id.message)).setText("برای ارسال گزارش ابتدا باید وارد حساب خود شوید.");
                    ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ViewUtils.showColoredToast(latestContext, R.color.red_600, (CardView) inflate.findViewById(R.id.parent_view), makeDetailsToast, inflate);
                    return;
                }
                // Showing a dialog for an activity that is finishing can fail with a window token
                // error, so no dialog is built then.
                if (latestContext.isFinishing()) {
                    return;
                }
                // No title bar, a transparent window background so the layout's own shape shows,
                // and gravity at the bottom of the screen. Cancelable lets the back key close it.
                Dialog dialog = new Dialog(latestContext, R.style.PauseDialogdark);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // This sizes the activity's window, not the dialog's, to fill the screen; the
                // dialog's own attributes are set on the lines around it.
                latestContext.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
                // setContentView must come before the findViewById calls below, which look their
                // views up in this layout and would get null without it.
                dialog.setContentView(R.layout.movie_report_dialog);
                TextView textView = (TextView) dialog.findViewById(R.id.movie_title);
                ImageView dialogComment = (ImageView) dialog.findViewById(R.id.image_view_comment_dialog_close);
                RadioGroup radioGroupVideo = (RadioGroup) dialog.findViewById(R.id.radio_group_video);
                RadioGroup radioGroupAudio = (RadioGroup) dialog.findViewById(R.id.radio_group_audio);
                RadioGroup radioGroupSubtitle = (RadioGroup) dialog.findViewById(R.id.radio_group_subtitle);
                TextInputEditText textInputEditText = (TextInputEditText) dialog.findViewById(R.id.report_message_et);
                Button submitButton = (Button) dialog.findViewById(R.id.submit_button);
                Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                LinearLayout page1 = (LinearLayout) dialog.findViewById(R.id.page1);
                LinearLayout page2 = (LinearLayout) dialog.findViewById(R.id.page2);
                LinearLayout page3 = (LinearLayout) dialog.findViewById(R.id.page3);
                LinearLayout page4 = (LinearLayout) dialog.findViewById(R.id.page4);
                RelativeLayout reportcontroller = (RelativeLayout) dialog.findViewById(R.id.reportcontroller);
                ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.sendreport);
                TextInputLayout page5 = (TextInputLayout) dialog.findViewById(R.id.page5);
                // reportStep and the visible page5 form the wizard's starting state. Both are
                // set before the page listeners below are attached.
                latestContext.reportStep = 5;
                submitButton.setText("ارسال");
                page5.setVisibility(View.VISIBLE);
                // Both wizard listeners share the same page views and buttons, so each sees the
                // visibility and text changes the other makes. The submit listener also gets the
                // radio groups, message field, progress bar and dialog.
                submitButton.setOnClickListener(new ReportWizardClickListener(latestContext, submitButton, cancelButton, page1, page2, radioGroupVideo, page3, radioGroupAudio, page4, radioGroupSubtitle, page5, reportcontroller, progressBar, textInputEditText, dialog));
                cancelButton.setOnClickListener(new WizardNavListener(latestContext, dialog, submitButton, cancelButton, page2, page1, page3, page4, page5));
                textView.setText("گزارش برای : " + latestContext.title);
                // Each radio group gets its own DetailsRadioListener code: 0 for video, 1 for
                // audio, 2 for subtitle. All three share the dialog.
                radioGroupVideo.setOnCheckedChangeListener(new DetailsRadioListener(latestContext, dialog, 0));
                radioGroupAudio.setOnCheckedChangeListener(new DetailsRadioListener(latestContext, dialog, 1));
                radioGroupSubtitle.setOnCheckedChangeListener(new DetailsRadioListener(latestContext, dialog, 2));
                // The close icon uses DetailsSubscribeListener with code 1 and the dialog; no
                // other control here dismisses the dialog besides the back key.
                dialogComment.setOnClickListener(new DetailsSubscribeListener(latestContext, dialog, 1));
                dialog.show();

                return;
            }

            case 9: {
                // Hands the click to the activity's own back handling. Actions 12 and 13 do
                // exactly the same.
                boolean z = DetailsActivity.accessGranted;
                latestContext.onBackPressed();
                return;
            }

            case 10: {
                boolean z = DetailsActivity.accessGranted;

                // Opens lastVideoUrl outside the app, preferring the package named by
                // chromePackage when it is installed.
                PackageManager packageManager = latestContext.getPackageManager();
                String chromePackage = "com.android.chrome";
                try {
                    packageManager.getPackageInfo(chromePackage, 1);
                    Uri uri = Uri.parse(DetailsActivity.lastVideoUrl);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // Chrome is targeted only when getPackageInfo finds it. Otherwise it throws
                    // NameNotFoundException and the fallback below runs.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(chromePackage);
                    latestContext.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    Uri uri = Uri.parse(DetailsActivity.lastVideoUrl);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // NEW_TASK is required because this start goes through the application context,
                    // not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The custom animation bundle gives this start the same slide transition the
                    // activity uses with overridePendingTransition elsewhere.
                    MyAppClass.instance.startActivity(intent, ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                }
                // Whichever start path ran, the player is reattached to playerView, the preview
                // views are hidden and, unless the activity is finishing, playback is set to
                // resume.
                DetailsActivity.playerView.hideController();
                DetailsActivity.playerView.setPlayer(DetailsActivity.player);
                latestContext.previewVideo.setVisibility(View.GONE);
                latestContext.previewLayout.setVisibility(View.GONE);
                if (!latestContext.isFinishing()) {
                    DetailsActivity.player.setPlayWhenReady(true);
                    return;
                }
                return;
            }

            case 11: {
                // Subscription entry: logged-in users go to SubscriptionActivity, others to
                // LoginActivity, both with the same slide animation.
                if (latestContext.prefs.getBoolean("LOGGED")) {
                    latestContext.startActivity(new Intent(latestContext, SubscriptionActivity.class));
                    latestContext.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    return;
                }
                latestContext.startActivity(new Intent(latestContext, LoginActivity.class));
                latestContext.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            }

            case 12: {
                boolean z = DetailsActivity.accessGranted;
                latestContext.onBackPressed();
                return;
            }

            case 13: {
                boolean z = DetailsActivity.accessGranted;
                latestContext.onBackPressed();
                return;
            }

            case 14: {
                // Fullscreen toggle keyed on the static isLandscape. True means the player is
                // fullscreen now, so this branch leaves fullscreen.
                if (DetailsActivity.isLandscape) {
                    latestContext.isFullScreen = false;
                    DetailsActivity.isLandscape = false;
                    latestContext.commentButton.setVisibility(View.VISIBLE);
                    latestContext.swipeLayout.setVisibility(View.VISIBLE);
                    latestContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // Portrait is requested first to turn the screen back.
                    // SCREEN_ORIENTATION_UNSPECIFIED further down then hands orientation back to
                    // the system.
                    latestContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    // Both player kinds return to the same portrait height, defaultHeight.
                    if (DetailsActivity.isNativePlayer) {
                        DetailsActivity.playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, latestContext.defaultHeight));
                    } else {
                        DetailsActivity.playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, latestContext.defaultHeight));
                    }

                    latestContext.volumeLayout.setVisibility(View.GONE);
                    latestContext.brightnessLayout.setVisibility(View.GONE);
                    latestContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    DetailsActivity.fullscreenButton.setImageDrawable(latestContext.getDrawable(R.drawable.ic_full));
                    // LAYOUT_STABLE alone brings the system bars back. The status-bar padding
                    // below keeps the player from sitting under the status bar.
                    latestContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    DetailsActivity.playLayout.setPadding(0, latestContext.statusBarHeight, 0, 0);
                    DetailsActivity.audioLayout.setVisibility(View.GONE);
                    DetailsActivity.aspectRatioLayout.setVisibility(View.GONE);
                    latestContext.fullscreenLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // isFullScreen and the static isLandscape are set before any view change, so the
                // next click takes the exit branch above.
                latestContext.isFullScreen = true;
                DetailsActivity.isLandscape = true;
                DetailsActivity.playLayout.setPadding(0, 0, 0, 0);
                // The system bars stay hidden until a swipe brings them back briefly.
                latestContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                latestContext.volumeLayout.setVisibility(View.VISIBLE);
                latestContext.brightnessLayout.setVisibility(View.VISIBLE);

                int sdkInt = Build.VERSION.SDK_INT;
                DetailsActivity.fullscreenButton.setImageDrawable(latestContext.getDrawable(R.drawable.ic_baseline_fullscreen_exit_24));

                // The display cutout window attributes exist only from API 28, so older devices
                // skip this step.
                if (sdkInt >= 28) {
                    WindowManager.LayoutParams attributes = latestContext.getWindow().getAttributes();
                    ApiHelper.setShortEdgesCutoutMode(attributes);
                    latestContext.getWindow().setAttributes(attributes);
                }

                latestContext.swipeLayout.setVisibility(View.GONE);
                latestContext.commentButton.setVisibility(View.GONE);
                // The exit branch clears FLAG_FULLSCREEN again.
                latestContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // The player fills its parent, and the orientation follows the sensor between the
                // two landscape directions.
                DetailsActivity.playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                latestContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                DetailsActivity.audioLayout.setVisibility(View.VISIBLE);
                DetailsActivity.aspectRatioLayout.setVisibility(View.VISIBLE);
                latestContext.fullscreenLayout.setVisibility(View.GONE);
                return;
            }

            case 15: {
                // getCurrentMappedTrackInfo stays null until the track selector has mapped tracks
                // for the current media, so no sheet opens before then. Code 2 here and code 1 in
                // action 16 are the only difference; both get the same subtitleList and
                // trackSelector.
                if (latestContext.trackSelector.getCurrentMappedTrackInfo() != null) {
                    BottomSheetLauncher.create(2, latestContext.subtitleList, latestContext.trackSelector, new DetailsDismissListener()).show(latestContext.getSupportFragmentManager(), null);
                }
                return;
            }

            case 16: {
                if (latestContext.trackSelector.getCurrentMappedTrackInfo() != null) {
                    BottomSheetLauncher.create(1, latestContext.subtitleList, latestContext.trackSelector, new DetailsDismissListener()).show(latestContext.getSupportFragmentManager(), null);
                }
                return;
            }

            case 17: {
                // Like button. Logged-out users get a toast and nothing else: no navigation and no
                // request.
                if (!latestContext.prefs.getBoolean("LOGGED")) {
                    MyAppClass myAppClass = MyAppClass.instance;
                    LayoutInflater layoutInflater = (LayoutInflater) myAppClass.getSystemService("layout_inflater");
                    Toast makeAppToast = ViewUtils.makeAppToast(myAppClass, Toast.LENGTH_LONG);
                    View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate.findViewById(R.id.message)).setText("باید وارد حساب خود شوید.");
                    ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(myAppClass.getResources().getColor(R.color.red_600));
                    makeAppToast.setView(inflate);
                    makeAppToast.show();
                    return;
                }
                // The like controls are hidden and a spinner shown before any request. Restoring
                // them is left to rateVideo or the DetailsCallback.
                latestContext.likesLayout.setVisibility(View.INVISIBLE);
                DetailsActivity.likeProgress.setVisibility(View.VISIBLE);

                // The value read from fullscreenMode picks the request. Here 1 removes the rating,
                // and 0 or 2 call rateVideo("1"). Action 18 mirrors this: 0 removes, 1 or 2 call
                // rateVideo("0"). Any other value leaves the spinner showing with no request sent.
                int latestMode = latestContext.fullscreenMode;

                if (latestMode == 1) {
                    // Removal goes through FavouriteApi.removevideorating with the user and
                    // content ids. DetailsCallback code 0 handles the reply, the same code action
                    // 18 uses for its removal.
                    RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).removevideorating("YOUR_API_KEY", latestContext.userId, latestContext.contentId).enqueue(new DetailsCallback(latestContext, 0));
                    return;
                }

                if (latestMode == 0) {
                    latestContext.rateVideo("1");
                    return;
                }

                if (latestMode == 2) {
                    latestContext.rateVideo("1");
                }

                return;
            }

            case 18: {
                // Dislike button, the mirror of action 17 with the login check first and the same
                // spinner swap.
                if (!latestContext.prefs.getBoolean("LOGGED")) {
                    MyAppClass myAppClass = MyAppClass.instance;
                    LayoutInflater layoutInflater = (LayoutInflater) myAppClass.getSystemService("layout_inflater");
                    Toast makeAppToast = ViewUtils.makeAppToast(myAppClass, Toast.LENGTH_LONG);
                    View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate.findViewById(R.id.message)).setText("باید وارد حساب خود شوید.");
                    ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(myAppClass.getResources().getColor(R.color.red_600));
                    makeAppToast.setView(inflate);
                    makeAppToast.show();
                    return;
                }
                latestContext.likesLayout.setVisibility(View.INVISIBLE);
                DetailsActivity.likeProgress.setVisibility(View.VISIBLE);

                int latestMode = latestContext.fullscreenMode;

                if (latestMode == 1) {
                    latestContext.rateVideo("0");
                    return;
                }

                if (latestMode == 0) {
                    RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).removevideorating("YOUR_API_KEY", latestContext.userId, latestContext.contentId).enqueue(new DetailsCallback(latestContext, 0));
                    return;
                }

                if (latestMode == 2) {
                    latestContext.rateVideo("0");
                }
                return;
            }

            case 19: {
                // Favourite toggle. isContinueMode true sends removeFromFavorite with callback
                // code 7; false sends addToFavorite with code 2. The button is GONE while the
                // request runs, so it cannot be tapped again until something shows it.
                latestContext.favButton.setVisibility(View.GONE);
                DetailsActivity.favProgress.setVisibility(View.VISIBLE);
                boolean isContinueMode = latestContext.isContinueMode;
                if (isContinueMode) {
                    RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).removeFromFavorite("YOUR_API_KEY", latestContext.userId, latestContext.contentId).enqueue(new DetailsCallback(latestContext, 7));
                } else {
                    RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).addToFavorite("YOUR_API_KEY", latestContext.userId, latestContext.contentId).enqueue(new DetailsCallback(latestContext, 2));
                }
                return;
            }

            case 20: {
                Integer integer = 2;
                // Resize toggle keyed on currentSeason. 1 sets resize mode 3 and stores 2; 2 sets
                // resize mode 0 and stores 1. Any other value, such as 0, does nothing, so the
                // field must hold 1 or 2 for this button to work. Scaling mode 2 is applied in
                // both cases.
                int mode = latestContext.currentSeason;
                if (mode == 1) {
                    DetailsActivity.playerView.setResizeMode(3);
                    DetailsActivity.player.setVideoScalingMode(2);
                    latestContext.currentSeason = 2;
                    return;
                }
                if (mode == 2) {
                    DetailsActivity.playerView.setResizeMode(0);
                    DetailsActivity.player.setVideoScalingMode(2);
                    latestContext.currentSeason = 1;
                    return;
                }
                return;
            }

            case 21: {
                // Fades the controller out over 500 ms, with DetailsAnimatorListener code 2
                // attached for the animation's events. Visibility is not changed here, so the view
                // stays laid out at zero alpha unless that listener changes it.
                latestContext.controllerLayout.animate().alpha(0.0f).setDuration(500).setListener(new DetailsAnimatorListener(latestContext, 2));
                return;
            }

            case 22: {
                // Unlock: the lock button goes away and the controller is made VISIBLE before
                // fading to alpha 1. Without that, the fade would run on a view that is not drawn.
                latestContext.lockButton.setVisibility(View.GONE);
                latestContext.controllerLayout.setVisibility(View.VISIBLE);
                latestContext.controllerLayout.animate().alpha(1.0f).setDuration(500).setListener(new AnimationEndListener(10));
                return;
            }

            case 23: {
                boolean z = DetailsActivity.accessGranted;
                // Server picker built from castList, not serverList, with ServerAdapter given the
                // tag "server". The window setup matches the report dialog of action 8.
                Dialog dialog = new Dialog(latestContext, R.style.dialogman);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                latestContext.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
                dialog.setContentView(R.layout.layout_server_dialog);
                View relativeLayout = dialog.findViewById(R.id.relative_layout_dialog_source_close);
                // The recycler and adapter are stored on the activity, so anything reading
                // serverDialogRecycler or serverAdapter sees this dialog's instances until the
                // next opening replaces them.
                latestContext.serverDialogRecycler = dialog.findViewById(R.id.serverRv);
                ArrayList arrayList = latestContext.castList;

                latestContext.serverAdapter = new ServerAdapter(latestContext, arrayList, "server");
                latestContext.serverDialogRecycler.setLayoutManager(new LinearLayoutManager(latestContext, 1, false));
                latestContext.serverDialogRecycler.setHasFixedSize(true);
                latestContext.serverDialogRecycler.setAdapter(latestContext.serverAdapter);
                relativeLayout.setOnClickListener(new DialogCloseClickListener(dialog, 0));


                // The selection callback is set after the adapter is attached but before show, so
                // it is in place before any item can be tapped. It gets code 2 and the dialog.
                latestContext.serverAdapter.selectedServer = new ServerSelectionCallback(
                        2,
                        latestContext,
                        dialog
                );

                dialog.show();
                return;
            }

            case 24: {
                // Expand to a 100-line limit; action 25 collapses back to 3 lines. The two text
                // links swap, so only one of them is visible at a time.
                latestContext.detailsLabel.setMaxLines(100);
                latestContext.showLessText.setVisibility(View.VISIBLE);
                latestContext.showMoreText.setVisibility(View.GONE);
                return;
            }

            case 25: {
                latestContext.detailsLabel.setMaxLines(3);
                latestContext.showLessText.setVisibility(View.GONE);
                latestContext.showMoreText.setVisibility(View.VISIBLE);
                return;
            }

            case 26: {
                boolean z = DetailsActivity.accessGranted;
                // The finishing check comes first, so a finishing activity keeps its old comments
                // and no dialog is built.
                if (latestContext.isFinishing()) return;
                ArrayList commentList = latestContext.commentList;
                // commentList is cleared and then handed to the adapter as its list. The adapter and
                // the activity share this one list, so clearing it also empties the adapter's
                // data.
                commentList.clear();
                // isLastCommentPage and commentPage restart at false and 1 on each opening, so
                // paging begins again from the first page.
                latestContext.isLastCommentPage = false;
                Dialog dialog = new Dialog(latestContext, R.style.PauseDialogdarkreply);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                latestContext.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
                dialog.setContentView(R.layout.dialog_comment);
                // The empty-state image, list, input, send button, send progress and spoiler
                // switch are stored on the activity. Action 27 reads commentEditText,
                // spoilerSwitch, sendCommentButton and sendCommentProgress, so it works only after
                // this branch has filled them.
                latestContext.noCommentsImage = dialog.findViewById(R.id.image_view_comment_dialog_empty);
                ((TextView) dialog.findViewById(R.id.dialog_count)).setText("نظرات " + latestContext.title);
                ImageView closeButton = dialog.findViewById(R.id.image_view_comment_dialog_close);
                latestContext.commentRecycler = dialog.findViewById(R.id.allcomments);
                latestContext.commentEditText = dialog.findViewById(R.id.et_comment);

                latestContext.sendCommentButton = dialog.findViewById(R.id.btn_comment);
                latestContext.sendCommentProgress = dialog.findViewById(R.id.sendcomment);
                // commentLoadProgress is a static field of DetailsActivity, unlike the other views
                // stored here.
                DetailsActivity.commentLoadProgress = dialog.findViewById(R.id.progress_comment);
                latestContext.spoilerSwitch = dialog.findViewById(R.id.spoil);
                latestContext.commentPage = 1;
                // loadCommentCount(1) is called before the adapter is created. The adapter is then
                // handed the same commentList, so whatever is added to that list is what it shows.
                latestContext.loadCommentCount(1);

                latestContext.commentAdapter = new CommentGridAdapter();
                new ArrayList<>();
                CommentGridAdapter adapter = latestContext.commentAdapter;
                adapter.watchedList = commentList;
                adapter.source = latestContext;
                latestContext.getApplicationContext();
                LinearLayoutManager layoutManager = new LinearLayoutManager(latestContext, 1, false);
                latestContext.commentRecycler.setAdapter(latestContext.commentAdapter);
                latestContext.commentRecycler.setLayoutManager(layoutManager);
                latestContext.commentRecycler.setItemViewCacheSize(100);
                latestContext.commentRecycler.setHasFixedSize(true);
                latestContext.commentRecycler.setNestedScrollingEnabled(false);

                latestContext.commentRecycler.addOnScrollListener(new PagingScrollListener(0, latestContext));
                // The send button is wired to action 27 only here, which is what lets action 27
                // assume the comment fields are set.
                latestContext.sendCommentButton.setOnClickListener(new DetailsClickListener(latestContext, 27));
                closeButton.setOnClickListener(new DialogCloseClickListener(dialog, 2));
                dialog.show();
                return;
            }

            case 27: {
                Toast toast;
                View viewFromRes;
                CardView relativeLayout;
                // Three outcomes. Logged out starts LoginActivity and shows a login_first toast.
                // Empty text shows comment_empty. Otherwise the comment is posted and the method
                // returns early. The first two share the toast display at the end.
                if (!latestContext.prefs.getBoolean("LOGGED")) {
                    latestContext.startActivity(new Intent(latestContext, LoginActivity.class));
                    LayoutInflater layoutInflater = (LayoutInflater) latestContext.getSystemService("layout_inflater");
                    String string = latestContext.getString(R.string.login_first);
                    toast = ViewUtils.makeDetailsToast(latestContext, Toast.LENGTH_LONG);
                    viewFromRes = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) viewFromRes.findViewById(R.id.message)).setText(string);
                    ((ImageView) viewFromRes.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    relativeLayout = (CardView) viewFromRes.findViewById(R.id.parent_view);
                } else if (!latestContext.commentEditText.getText().toString().equals("")) {
                    String newText = latestContext.commentEditText.getText().toString();
                    // The spoiler switch sets the last postComment argument, 1 when checked and 0
                    // when not, and both use DetailsCallback code 8. The user id comes from prefs,
                    // not from the userId field that actions 17 to 19 send.
                    if (latestContext.spoilerSwitch.isChecked()) {
                        String contentId = latestContext.contentId;
                        String userId = latestContext.prefs.getString("USER_COLUMN_USER_ID");
                        RetrofitClient.getRetrofitInstance().create(CommentApi.class).postComment("YOUR_API_KEY", contentId, userId, newText, 1).enqueue(new DetailsCallback(latestContext, 8));
                    } else {
                        String contentId = latestContext.contentId;
                        String userId = latestContext.prefs.getString("USER_COLUMN_USER_ID");
                        RetrofitClient.getRetrofitInstance().create(CommentApi.class).postComment("YOUR_API_KEY", contentId, userId, newText, 0).enqueue(new DetailsCallback(latestContext, 8));
                    }
                    // The send button is hidden and the progress shown after the request is
                    // queued. Restoring them is left to the callback.
                    latestContext.sendCommentButton.setVisibility(View.GONE);
                    latestContext.sendCommentProgress.setVisibility(View.VISIBLE);
                    return;
                } else {
                    LayoutInflater layoutInflater = (LayoutInflater) latestContext.getSystemService("layout_inflater");
                    String string = latestContext.getString(R.string.comment_empty);
                    toast = ViewUtils.makeDetailsToast(latestContext, Toast.LENGTH_LONG);
                    viewFromRes = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) viewFromRes.findViewById(R.id.message)).setText(string);
                    ((ImageView) viewFromRes.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    relativeLayout = (CardView) viewFromRes.findViewById(R.id.parent_view);
                }
                ViewUtils.showColoredToast(latestContext, R.color.red_600, relativeLayout, toast, viewFromRes);
                return;
            }

            case 28: {
                // Both fullscreen flags are cleared first, so they are already false when
                // onBackPressed runs.
                latestContext.isFullscreenPlayer = false;
                latestContext.isFullScreen = false;
                latestContext.onBackPressed();
                return;
            }

            default: {
                // Speed panel toggle. VISIBLE fades out with DetailsAnimatorListener code 1; GONE
                // is made visible and fades in. INVISIBLE matches neither test, so the click then
                // does nothing.
                if (latestContext.playbackLayout.getVisibility() == View.VISIBLE) {
                    latestContext.playbackLayout.animate().alpha(0.0f).setDuration(500).setListener(new DetailsAnimatorListener(latestContext, 1));
                    return;
                } else if (latestContext.playbackLayout.getVisibility() == View.GONE) {
                    // Visibility is set before the fade-in, since a GONE view would not be drawn
                    // while its alpha rises.
                    latestContext.playbackLayout.setVisibility(View.VISIBLE);
                    latestContext.playbackLayout.animate().alpha(1.0f).setDuration(500).setListener(new AnimationEndListener(9));
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
