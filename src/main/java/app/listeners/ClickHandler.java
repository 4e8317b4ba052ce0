/*
 * A single View.OnClickListener whose behavior is picked by caseIndex, fixed at construction. Each
 * case casts owner and payload to the adapter, activity and model it expects, so a handler built
 * with the wrong pair fails with ClassCastException on the first click. The cases open detail or
 * list screens, show a reply dialog whose views and list are stored on DetailsActivity, launch a
 * QR scan, queue a download, add a subtitle track to the static DetailsActivity player, or fall
 * through to a ClickDispatcher dismiss. Nothing is kept between clicks except what a case writes
 * onto activities, preferences or Hawk.
 */
package app.listeners;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.orhanobut.hawk.Hawk;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.zxing.integration.android.IntentIntegrator;

import app.prefs.SettingsStore;

import app.clicks.ClickEventHandler;
import app.display.ClickDispatcher;
import app.messages.ClickEventType;
import app.messages.ClickTrackable;

import app.adapters.CommentGridAdapter;
import app.adapters.DetailCardAdapter;
import app.adapters.EpisodeAdapter;
import app.adapters.GenreAdapter;
import app.adapters.MixedListAdapter;
import app.adapters.ServerAdapter;
import app.webui.BottomSheetLauncher;

import films.serfil.appx.BoxOfficeActivity;
import films.serfil.appx.DetailsActivity;
import films.serfil.appx.ItemMovieActivity;
import films.serfil.appx.LoginActivity;
import films.serfil.appx.R;
import films.serfil.appx.ReportsActivity;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.EpiModel;
import films.serfil.appx.models.GetCommentsModel;
import films.serfil.appx.models.GetReportsModel;
import films.serfil.appx.models.SubtitleModel;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.CommentApi;
import films.serfil.appx.utils.CustomCaptureActivity;
import films.serfil.appx.utils.MyAppClass;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick: values 0 to 8 each have their own case, and every other value
     * goes to the default branch.
     */
    public final int caseIndex;
    /**
     * Usually the model of the clicked item, but a SettingsStore in case 0 and an Activity in the
     * default case; its type depends on caseIndex.
     */
    public final Object payload;
    /**
     * The adapter, activity or dispatcher from which each case reads the context, activity or
     * collaborators it needs.
     */
    public final Object owner;

    /**
     * Arguments come as caseIndex, owner, payload; swapping owner and payload still compiles but
     * fails at the first cast in onClick.
     */
    public ClickHandler(int caseIndex, Object owner, Object payload) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                {
                    // Case 0: shows a yes/no dialog in Persian asking whether to recover the
                    // password; only the positive button gets the SettingsStore, handed to
                    // DialogClickHandler together with this handler.
                    LoginActivity loginActivity = (LoginActivity) this.owner;
                    AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
                    builder.setMessage("آیا می خواهید رمز عبور خود را بازیابی کنید؟");
                    SettingsStore settings = (SettingsStore) this.payload;
                    builder.setPositiveButton("بله", new DialogClickHandler(this, settings, 0));
                    builder.setNegativeButton("خیر", new DialogCancelListener(1));
                    builder.create().show();
                    return;
                }
            case 1:
                {
                    // Case 1: the owner adapter's source must be a BoxOfficeActivity, and the
                    // payload one of its CommonModels items.
                    BoxOfficeActivity boxOfficeActivity = (BoxOfficeActivity) ((DetailCardAdapter) this.owner).source;
                    CommonModels item = (CommonModels) this.payload;

                    // An id of "0" marks an item with no uploaded video, which gets a red error
                    // toast instead of the details screen; a null id throws here.
                    if (!item.getId().equals("0")) {
                        Intent intent = new Intent(boxOfficeActivity, DetailsActivity.class);
                        intent.putExtra("vType", item.getVideoType());
                        intent.putExtra("id", item.getId());
                        // CLEAR_TOP closes the activities above an existing DetailsActivity in the
                        // task instead of stacking another copy; vType and id are the extras every
                        // details launch in this class sets.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        boxOfficeActivity.startActivity(intent,
                                ActivityOptions.makeCustomAnimation(boxOfficeActivity, R.anim.slide_in_left, R.anim.slide_out_right)
                                        .toBundle());
                    } else {
                        // Builds a custom toast: the toast_icon_text layout gets the message, a
                        // close icon and a red card background before setView; the message says
                        // the film has not been uploaded yet.
                        LayoutInflater inflater = (LayoutInflater) boxOfficeActivity.getSystemService("layout_inflater");
                        Toast toast = new Toast(boxOfficeActivity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) toastView.findViewById(R.id.message)).setText("فیلم هنوز آپلود نشده");
                        ((ImageView) toastView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) toastView.findViewById(R.id.parent_view))
                                .setCardBackgroundColor(boxOfficeActivity.getResources().getColor(R.color.red_600));
                        toast.setView(toastView);
                        toast.show();
                    }
                    return;
                }
            case 2:
                {
                    // Case 2: opens a full-screen reply dialog anchored to the bottom for one
                    // comment, and loads that comment's replies from the comment API.
                    GetCommentsModel item = (GetCommentsModel) this.payload;
                    CommentGridAdapter adapter = (CommentGridAdapter) this.owner;

                    // A dialog cannot be shown on a finishing activity, so the click is ignored in
                    // that case.
                    if (!((DetailsActivity) adapter.activity).isFinishing()) {
                        DetailsActivity details = (DetailsActivity) adapter.activity;
                        String videoId = item.getVideosId();
                        String commentsId = item.getCommentsId();

                        // replyList belongs to DetailsActivity and is cleared before each dialog
                        // so an earlier comment's replies do not show; the adapter below reads
                        // this same list instance.
                        ArrayList replyList = details.replyList;
                        replyList.clear();

                        Dialog dialog = new Dialog(details, R.style.PauseDialogdarkreply);

                        // The reply request for commentsId is queued before the dialog views
                        // exist; its DetailsCallback receives the activity and the value 9, and
                        // the response arrives asynchronously.
                        RetrofitClient.getRetrofitInstance().create(CommentApi.class)
                                .getAllReply("YOUR_API_KEY", commentsId).enqueue(new DetailsCallback(details, 9));

                        // requestWindowFeature must run before setContentView, or the framework
                        // throws; the transparent background lets the layout's own shapes show
                        // through.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams attrs = window.getAttributes();
                        // The window takes full width and height with bottom gravity; gravity is
                        // set on the attributes object and then applied with setAttributes.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        attrs.gravity = Gravity.BOTTOM;
                        window.setAttributes(attrs);

                        // The content must be set before the findViewById calls below, which
                        // return null otherwise.
                        dialog.setContentView(R.layout.dialog_comment_reply);

                        // The dialog's views are stored in DetailsActivity fields, replacing those
                        // from any earlier reply dialog, so code that runs later on the activity
                        // works with this dialog.
                        details.replyCountText = (TextView) dialog.findViewById(R.id.dialog_count);
                        View closeButton = (ImageView) dialog.findViewById(R.id.image_view_comment_dialog_close);
                        View tochView = (RelativeLayout) dialog.findViewById(R.id.toch);
                        details.replyRecycler = (RecyclerView) dialog.findViewById(R.id.allcomments);
                        details.replyLimitLayout = (RelativeLayout) dialog.findViewById(R.id.comment_reply_limit);
                        details.replyEditText = (EditText) dialog.findViewById(R.id.et_comment1);
                        details.sendReplyButton = (ImageView) dialog.findViewById(R.id.btn_comment1);
                        details.sendReplyProgress = (ProgressBar) dialog.findViewById(R.id.sendreply);

                        // A DetailCardAdapter in mode 2 shows the shared replyList with the
                        // activity as its source; items added to that list later appear once the
                        // adapter is notified.
                        DetailCardAdapter cardAdapter = new DetailCardAdapter(2);
                        new ArrayList<>();
                        cardAdapter.data = replyList;
                        cardAdapter.source = details;
                        details.replyAdapter = cardAdapter;

                        LinearLayoutManager lm = new LinearLayoutManager(details.getApplicationContext(),
                                LinearLayoutManager.VERTICAL, false);

                        details.replyRecycler.setAdapter(details.replyAdapter);
                        details.replyRecycler.setLayoutManager(lm);
                        // With a fixed size, adapter changes do not resize the recycler, and with
                        // nested scrolling off the list scrolls on its own inside the dialog.
                        details.replyRecycler.setHasFixedSize(true);
                        details.replyRecycler.setNestedScrollingEnabled(false);

                        // The send button gets the video id and parent comment id; the close icon
                        // and the toch area each get a DialogCloseClickListener on the same
                        // dialog, with case values 6 and 7.
                        details.sendReplyButton.setOnClickListener(new DetailsActionListener(details, videoId, commentsId));
                        closeButton.setOnClickListener(new DialogCloseClickListener(dialog, 6));
                        tochView.setOnClickListener(new DialogCloseClickListener(dialog, 7));

                        dialog.show();
                    }
                    return;
                }
            case 3:
                {
                    // Case 3: builds a TV address from the stored server URL, saves the episode in
                    // Hawk for the player, and starts a QR scan.
                    EpiModel item1 = (EpiModel) this.payload;
                    Context context = ((EpisodeAdapter) this.owner).context;

                    // Reads the private status_app preferences; a missing SERVER_URL becomes an
                    // empty string.
                    SharedPreferences prefs = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    prefs.edit();

                    String serverUrl = prefs.contains("SERVER_URL")
                            ? prefs.getString("SERVER_URL", null) : "";

                    String formattedUrl = "";
                    try {
                        String[] parts = new URL(serverUrl).getHost().split("\\.");
                        if (parts.length >= 2) {
                            formattedUrl = parts[parts.length - 2] + "." + parts[parts.length - 1];
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // With formattedUrl "example.com" this gives "tv.example.com"; with an empty
                    // one it is just "tv.".
                    String tvUrl = "tv." + formattedUrl;

                    // Hawk stores the stream URL and a name joining serial, season and episode
                    // with underscores, so serial S, season 1, episode 2 gives "S_1_2"; both
                    // values outlive this click.
                    Hawk.put("send_url_to_player", item1.getStreamURL());
                    Hawk.put("send_name_to_player", item1.getserial() + "_" + item1.getSeson() + "_" + item1.getEpi());

                    Activity activity2 = (Activity) context;
                    IntentIntegrator qrBuilder = new IntentIntegrator(activity2);

                    // The prompt on the scan screen: the TV address followed by a fixed Persian
                    // instruction.
                    String qrMessage = "آدرس سایت: " + tvUrl
                            + "\n \u0644\u0637\u0641\u0627\u064b QR \u0631\u0627 \u0627\u0633\u06a9\u0646 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u062a\u0635\u0648\u06cc\u0631 \u0628\u0647 \u062a\u0644\u0648\u06cc\u0632\u06cc\u0648\u0646 \u0634\u0645\u0627 \u0645\u0646\u062a\u0642\u0644 \u0634\u0648\u062f.";

                    // getMoreExtras returns the integrator's own map, so the puts below land in
                    // the extras that are copied into the intent.
                    Map extras = qrBuilder.getMoreExtras();
                    if (qrMessage != null) {
                        extras.put("PROMPT_MESSAGE", qrMessage);
                    }
                    // Locks the orientation of the scan screen.
                    extras.put("SCAN_ORIENTATION_LOCKED", Boolean.TRUE);

                    // CustomCaptureActivity is the scan screen, and the library's CaptureActivity
                    // is the fallback when no capture class is set.
                    qrBuilder.setCaptureActivity(CustomCaptureActivity.class);
                    if (qrBuilder.getCaptureActivity() == null) {
                        qrBuilder.setCaptureActivity(CaptureActivity.class);
                    }

                    // The scan intent is built by hand, with the library's SCAN action and with
                    // flags that clear activities above it and drop it when the task is reset.
                    Class captureClass = qrBuilder.getCaptureActivity();
                    Activity hostActivity = activity2;
                    Intent intent = new Intent(hostActivity, captureClass);
                    intent.setAction("com.google.zxing.client.android.SCAN");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                    // Copy every extra with its own type
                    for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                        // Intent.putExtra has an overload for each type, and the one used is fixed
                        // at compile time, so each value is cast to its exact class; Boolean.TRUE
                        // above goes in as a boolean, and any type not listed is sent as its
                        // toString.
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        if (value instanceof Integer) {
                            intent.putExtra(key, (int) (Integer) value);
                            continue;
                        }
                        if (value instanceof Long) {
                            intent.putExtra(key, (long) (Long) value);
                            continue;
                        }
                        if (value instanceof Boolean) {
                            intent.putExtra(key, (boolean) (Boolean) value);
                            continue;
                        }
                        if (value instanceof Double) {
                            intent.putExtra(key, (double) (Double) value);
                            continue;
                        }
                        if (value instanceof Float) {
                            intent.putExtra(key, (float) (Float) value);
                            continue;
                        }
                        if (value instanceof Bundle) {
                            intent.putExtra(key, (Bundle) value);
                            continue;
                        }
                        if (value instanceof int[]) {
                            intent.putExtra(key, (int[]) value);
                            continue;
                        }
                        if (value instanceof long[]) {
                            intent.putExtra(key, (long[]) value);
                            continue;
                        }
                        if (value instanceof boolean[]) {
                            intent.putExtra(key, (boolean[]) value);
                            continue;
                        }
                        if (value instanceof double[]) {
                            intent.putExtra(key, (double[]) value);
                            continue;
                        }
                        if (value instanceof float[]) {
                            intent.putExtra(key, (float[]) value);
                            continue;
                        }
                        if (value instanceof String[]) {
                            intent.putExtra(key, (String[]) value);
                            continue;
                        }
                        intent.putExtra(key, value.toString());
                    }
                    // The scan result comes back to the host activity's onActivityResult under
                    // IntentIntegrator.REQUEST_CODE.
                    hostActivity.startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
                    return;
                }
            case 4:
                {
                    // Case 4: opens ItemMovieActivity for the clicked genre, passing its id and
                    // title with a slide animation.
                    GenreAdapter genreAdapter = (GenreAdapter) this.owner;
                    Context context = (Context) genreAdapter.context;
                    Intent intent = new Intent(context, ItemMovieActivity.class);
                    CommonModels item = (CommonModels) this.payload;
                    intent.putExtra("id", item.getId());
                    intent.putExtra("title", item.getTitle());
                    // The type is the genre-mode tag ("genre"), and the context must be an Activity for
                    // the animation options cast.
                    intent.putExtra("type", (String) genreAdapter.selectedHolders);
                    Bundle bundle = ActivityOptions.makeCustomAnimation((Activity) (Context) genreAdapter.context,
                            R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    ((Context) genreAdapter.context).startActivity(intent, bundle);
                    return;
                }
            case 5:
                {
                    // Case 5: opens DetailsActivity for a poster, passing the item's fields in
                    // anime_* extras in addition to the vType and id that cases 1 and 6 also send.
                    PosterListAdapter posterAdapter = (PosterListAdapter) this.owner;
                    Context ctx = (Context) posterAdapter.context;
                    Intent intent = new Intent(ctx, DetailsActivity.class);
                    CommonModels item = (CommonModels) this.payload;
                    intent.putExtra("vType", item.getVideoType());
                    intent.putExtra("id", item.getId());
                    intent.putExtra("anime_title", item.getTitle());
                    intent.putExtra("anime_img", item.getImageUrl());
                    intent.putExtra("anime_Poster", item.getPosterUrl());
                    intent.putExtra("anime_Type", item.getServerType());
                    intent.putExtra("anime_Date", item.getReleaseDate());
                    intent.putExtra("anime_imdb", item.getimdb());
                    intent.putExtra("anime_description", item.getdescription());
                    intent.putExtra("anime_jp_name", item.getslug());
                    intent.putExtra("anime_runtime", item.getruntime());
                    intent.putExtra("anime_total_view", item.gettotal_view());
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    // The owner's context must be an Activity, because the animation bundle is
                    // built from it through a cast.
                    Bundle bundle = ActivityOptions.makeCustomAnimation((Activity) (Context) posterAdapter.context,
                            R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    ((Context) posterAdapter.context).startActivity(intent, bundle);
                    return;
                }
            case 6:
                {
                    // Case 6: a report entry opens the details of the reported video, with the
                    // same flags and slide animation as case 1; the owner's source must be a
                    // ReportsActivity.
                    Context ctx2 = (ReportsActivity) ((DetailCardAdapter) this.owner).source;
                    Intent intent2 = new Intent(ctx2, DetailsActivity.class);
                    GetReportsModel item2 = (GetReportsModel) this.payload;
                    intent2.putExtra("vType", item2.getvideo_type());
                    intent2.putExtra("id", item2.getvideo_id());
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ctx2.startActivity(intent2,
                            ActivityOptions.makeCustomAnimation(ctx2, R.anim.slide_in_left, R.anim.slide_out_right)
                                    .toBundle());
                    return;
                }
            case 7:
                {
                    // Case 7: starts a download of the chosen server's file through the
                    // DetailsActivity held by the ServerAdapter.
                    CommonModels item = (CommonModels) this.payload;
                    ServerAdapter serverAdapter = (ServerAdapter) this.owner;
                    // If the adapter has no DetailsActivity, the click does nothing.
                    if (serverAdapter.detailsActivity != null) {
                        // Servers of type "embed" cannot be downloaded, so a red toast says so; a
                        // null server type throws here.
                        if (item.getServerType().equals("embed")) {
                            MyAppClass context1 = MyAppClass.instance;
                            LayoutInflater inflater = (LayoutInflater) context1.getSystemService("layout_inflater");
                            Toast toast1 = ViewUtils.makeAppToast(context1, Toast.LENGTH_LONG);
                            View toastView1 = inflater.inflate(R.layout.toast_icon_text, null);
                            ((TextView) toastView1.findViewById(R.id.message)).setText("این فایل قابل دانلود نیست.");
                            ((ImageView) toastView1.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                            ((CardView) toastView1.findViewById(R.id.parent_view))
                                    .setCardBackgroundColor(context1.getResources().getColor(R.color.red_600));
                            toast1.setView(toastView1);
                            toast1.show();
                        } else {
                            // A new EpiModel describes the download: an empty season, "_" plus the
                            // title as the episode, down set to "1", the server type forced to
                            // "mp4", the item's image reused as the thumbnail, and the paid flag,
                            // subtitles and description copied over.
                            EpiModel epiModel = new EpiModel();
                            epiModel.setSeson("");
                            epiModel.setEpi("_" + item.getTitle());
                            epiModel.setid(item.getId());
                            epiModel.setserial(item.getTvName());
                            epiModel.setdown("1");
                            epiModel.setStreamURL(item.getStremURL());
                            epiModel.setServerType("mp4");
                            epiModel.setImageUrl(item.getImageUrl());
                            epiModel.setSubtitleList(item.getListSub());
                            epiModel.settumbnail(item.getImageUrl());
                            epiModel.setghofl(item.getIsPaid());
                            epiModel.setdescription(item.getdescription());
                            // The file name joins TV name and title with an underscore, so TV name
                            // A and title B give "A_B", while the model's episode reads "_B".
                            serverAdapter.detailsActivity.downloadFile(item.getTvName() + "_" + item.getTitle(),
                                    item.getStremURL(), epiModel);
                        }
                    }
                    return;
                }
            case 8:
                {
                    // Case 8: attaches the chosen subtitle to the playing video and closes the
                    // bottom sheet; the owner's extra must be a BottomSheetLauncher and its host a
                    // Context.
                    MixedListAdapter adapter3 = (MixedListAdapter) this.owner;
                    BottomSheetLauncher bsl = (BottomSheetLauncher) adapter3.extra;
                    Activity act = bsl.activity;
                    String subtitleUrl = ((SubtitleModel) this.payload).getUrl();
                    Context ctx3 = (Context) adapter3.host;
                    // A null subtitle URL shows an error toast instead; the sheet is dismissed in
                    // either case.
                    if (subtitleUrl != null) {
                        Uri uri = Uri.parse(subtitleUrl);
                        Format trackFormat;
                        // The mime type comes from a substring test: ".../a.srt" gives SubRip and
                        // ".../a.vtt" gives WebVTT, and any URL that contains "srt" anywhere, even
                        // in a path segment, is treated as SubRip.
                        if (subtitleUrl.contains("srt")) {
                            Format.Builder builder1 = new Format.Builder();
                            builder1.setId(null);
                            builder1.setLanguage("en");
                            // Selection flags of -1 have every bit set, so the track carries every
                            // selection flag, including default, forced and autoselect.
                            builder1.setSelectionFlags(-1);
                            builder1.setSampleMimeType("application/x-subrip");
                            trackFormat = builder1.build();
                        } else {
                            Format.Builder builder2 = new Format.Builder();
                            builder2.setId(null);
                            builder2.setLanguage("en");
                            builder2.setSelectionFlags(-1);
                            builder2.setSampleMimeType("text/vtt");
                            trackFormat = builder2.build();
                        }

                        // The user agent has the form "<activity class>/<app version>
                        // (Linux;Android <release>) ExoPlayerLib/..."; the version falls back to
                        // "?" when the package lookup fails.
                        String localClassName = act.getLocalClassName();
                        int sdkVersion = Util.SDK_INT;
                        String userAgentVersionName = "?";
                        try {
                            String pkgName = ctx3.getPackageName();
                            userAgentVersionName = ctx3.getPackageManager().getPackageInfo(pkgName, 0).versionName;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }

                        String userAgentLocal = localClassName + "/" + userAgentVersionName
                                + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.13.3";

                        // The subtitle is fetched through a DefaultDataSourceFactory using this
                        // user agent and a new bandwidth meter.
                        DefaultBandwidthMeter configLocal = new DefaultBandwidthMeter.Builder(ctx3).build();
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(ctx3, userAgentLocal, configLocal);

                        // The format's id, mime type, language and selection flags are copied into
                        // a MediaItem.Subtitle; the format is used here only to carry these
                        // values.
                        String trackId = trackFormat.id;
                        String tag = trackId != null ? trackId : null;
                        String mimeType = trackFormat.sampleMimeType;
                        String language = trackFormat.language;
                        int selectionFlags = trackFormat.selectionFlags;
                        MediaItem.Subtitle itemConfig = new MediaItem.Subtitle(uri, mimeType, language, selectionFlags);

                        // The subtitle file becomes a single-sample source with an unset duration,
                        // tagged with the track id.
                        MediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory).setTrackId(tag).createMediaSource(itemConfig, C.TIME_UNSET);

                        // MergingMediaSource plays the current static DetailsActivity.mediaSource
                        // and the subtitle side by side, not one after the other.
                        MediaSource[] sources = {DetailsActivity.mediaSource, subtitleSource};
                        MergingMediaSource concatenating = new MergingMediaSource(sources);

                        // Both reset flags are false, so the player keeps its current position
                        // while switching to the merged source.
                        DetailsActivity.player.prepare(concatenating, false, false);
                        // Playback resumes only while the activity is not finishing.
                        if (!act.isFinishing()) {
                            DetailsActivity.player.setPlayWhenReady(true);
                        }
                    } else {
                        Toast.makeText(ctx3, "خطا در انجام عملیات", Toast.LENGTH_SHORT).show();
                    }

                    bsl.dismissSheet(false, false);
                    return;
                }
            default:
                {
                    // Any caseIndex outside 0 to 8 lands here, and then owner must be a ClickDispatcher and
                    // payload an Activity.
                    ClickDispatcher dispatcher = (ClickDispatcher) this.owner;
                    ClickTrackable tracker = dispatcher.tracker;
                    // The tracker call is skipped when there is none, but ClickDispatcher.dismiss below still runs.
                    if (tracker != null) {
                        ClickEventType click = ClickEventType.CLICK;
                        ((ClickEventHandler) tracker).onDismiss(click);
                    }
                    ClickDispatcher.dismiss(dispatcher, (Activity) this.payload);
                    return;
                }
        }
    }
}
