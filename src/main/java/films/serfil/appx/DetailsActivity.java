/*
 * Shows the detail screen for one movie or series and plays its streams in an ExoPlayer inside the
 * same screen. onCreate reads the intent extras and binds the views through initViews. It then
 * either starts playback at once for a continue-watching entry or calls loadContent, which queues
 * Retrofit requests whose numbered DetailsCallback handlers fill the screen. openPlayer sends
 * embed, vimeo and gdrive streams to WebViewActivity and everything else to startPlayback, which
 * builds the player and hands off to resumePlayback. Many views and much playback state are static
 * so the numbered listener classes can reach them, and onDestroy saves the watch position to Hawk
 * and the continue-watching database.
 */
package films.serfil.appx;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

import app.adapters.CountryGenreAdapter;
import app.adapters.DetailCardAdapter;
import app.listeners.PosterListAdapter;
import app.adapters.SeasonAdapter;
import app.adapters.ServerAdapter;
import app.adapters.ServerHolder;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.RequestCallback;
import app.callbacks.ServerSelectionCallback;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

import com.bumptech.glide.d;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.hawk.Hawk;

import app.continuewatching.ContinueWatchingAsyncTask;
import app.continuewatching.ContinueWatchingModel;
import app.continuewatching.ContinueWatchingViewModel;


import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.listeners.ActionCountdownTimer;
import app.listeners.AnimationEndListener;
import app.listeners.BrightnessObserver;
import app.listeners.ClickRouter;
import app.adapters.CommentGridAdapter;
import details.WatchProgressUpdater;
import app.listeners.DetailsActionListener;
import app.listeners.DetailsCallback;
import app.listeners.DetailsClickListener;
import app.listeners.DetailsHideRunnable;
import app.listeners.DetailsResponseCallback;
import app.listeners.DetailsSubscribeListener;
import app.listeners.DialogCloseClickListener;
import app.listeners.DispatchAdapter;
import app.listeners.DoubleTapSeekListener;
import app.listeners.DownloadPermissionClickListener;
import app.listeners.EmptyClickListener;
import app.listeners.NotificationChannelUtils;
import app.listeners.OpenScreenClickListener;
import app.listeners.PlaybackCompletionListener;
import app.listeners.PlaybackTimerTask;
import app.listeners.PlayerEventListener;
import app.listeners.PlayerVisibilityListener;
import app.listeners.ResumeChoiceListener;
import app.listeners.ScreenTouchListener;
import app.listeners.ViewUtils;


import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.EpiModel;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.CommentApi;
import films.serfil.appx.network.apis.FavouriteApi;
import films.serfil.appx.network.apis.SingleDetailsApi;
import films.serfil.appx.network.apis.SubscriptionApi;
import films.serfil.appx.utils.MyAppClass;

import androidx.core.view.ViewCompat;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import app.refresh.DownloadsRefreshListener;

import com.google.android.exoplayer2.source.MediaSource;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;


import app.prefs.SettingsStore;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;


import com.android.volley.toolbox.StringRequest;

import com.google.zxing.integration.android.IntentResult;

import com.google.zxing.integration.android.IntentIntegrator;

import app.webui.BaseBackgroundService;
import app.webui.DownloadBackgroundService;


import com.android.volley.DefaultRetryPolicy;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class DetailsActivity extends AppCompatActivity {
    /**
     * Set by applyAccessState: "0" makes it true and "1" makes it false; any other access type
     * leaves it unchanged.
     */
    public static boolean accessGranted;
    public static RelativeLayout qrScanTipLayout;
    public static RelativeLayout nextEpisodeLayout;
    public static RelativeLayout playLayout;
    public static RelativeLayout movieBuyLayout;
    /**
     * URL of the preview clip played before the main video; when it is null or empty,
     * resumePlayback switches playerType to 3 and skips the preview.
     */
    public static String videoUrl = "";
    public static String trailerUrl;
    public static ImageView backButton;
    public static LinearLayout bottomParentLayout;
    public static ImageView headerBackButton;
    public static ProgressBar loadingProgress;
    public static ProgressBar commentLoadProgress;
    public static ProgressBar favProgress;
    public static ProgressBar likeProgress;
    /**
     * Static and shared with the listener classes; startPlayback stops, releases and replaces it,
     * and releasePlayer nulls it, so any caller must check for null first.
     */
    public static SimpleExoPlayer player;
    public static PlayerView playerView;
    public static RelativeLayout playerContainer;
    public static ImageView fullscreenButton;
    /**
     * Read by onPause, which pauses the player only while this flag is set.
     */
    public static boolean wasPlaying;
    public static boolean isLandscape;
    public static View playerLayout;
    /**
     * False after openPlayer routes an embed, vimeo or gdrive stream to WebViewActivity, and true
     * for streams played here.
     */
    public static boolean isNativePlayer = true;
    /**
     * Rebuilt by every startPlayback call and prepared on the player by resumePlayback.
     */
    public static MediaSource mediaSource;
    public static LinearLayout externalPlayerLayout;
    public static LinearLayout videoSoundLayout;
    public static LinearLayout aspectRatioLayout;
    public static LinearLayout shareLayout;
    public static LinearLayout audioLayout;
    public static LinearLayout playbackSpeedLayout;
    /**
     * Static, so onCreate resets it to null to drop a value left by an earlier instance; it is
     * then filled from continue-watching extras or playModel and saved with the progress.
     */
    public static String streamUrl;
    public static String subtitleUrl = "";
    /**
     * Written by openPlayer on every call and stored with the continue-watching entry.
     */
    public static String serverType;
    /**
     * Last known playback position in ms; saveWatchProgress stores it and onCreate seeds it from
     * the continue-watching "position" extra.
     */
    public static long watchedPosition;
    /**
     * Extra seek target in ms, reset to 0 before each new playback; when positive it wins over the
     * saved time because resumePlayback seeks to it last.
     */
    public static long seekPosition;
    /**
     * Total length in ms used as the denominator of the watched percentage; when it is 0 the
     * percentage is 0.
     */
    public static long videoDuration;
    /**
     * Static timer cancelled in onDestroy.
     */
    public static Timer progressTimer = new Timer();
    public TextView showLessText;
    public ImageView favButton;
    public LinearLayout bottomLayout;
    public SwitchCompat spoilerSwitch;
    public TextView nameText;
    public ImageView lockButton;
    public TextView detailsLabel;
    public LinearLayout downloadLayout;
    public DetailCardAdapter replyAdapter;
    public TextView relatedLabel;
    public LinearLayout serverButtonLayout;
    public String imageUrl;
    public RecyclerView commentRecycler;
    public TextView imdbRatingText;
    public CardView watchNowButton;
    public LinearLayout likesLayout;
    public TextView replyCountText;
    public TextView qualityText;
    public LinearLayout downloadButtonContainer;
    public LinearLayout interestLayout;
    public RelativeLayout replyLimitLayout;
    public TextView releaseDateText;
    public ImageView posterImage;
    public String userId;
    public ProgressBar sendReplyProgress;
    public TextView playbackText;
    public ImageView posterImage2;
    public LinearLayoutManager castLayoutManager;
    public ImageView sendReplyButton;
    public ImageView thumbImage;
    public LinearLayoutManager relatedLayoutManager;
    public EditText replyEditText;
    public BoxedVertical volumeBar;
    public ImageView trailerPosterImage;
    public CountryGenreAdapter genreAdapter;
    public BrightnessObserver screenObserver;
    public ImageView descriptionBackButton;
    public CountryGenreAdapter companyAdapter;
    /**
     * Volume-bar step for one key press, recomputed in onKeyDown as a fifteenth of the bar's
     * range.
     */
    public int volumeChangeStep;
    public ImageView trailerButton;
    public RelativeLayout descriptionLayout;
    public BoxedVertical brightnessBar;
    public LinearLayout volumeLayout;
    public RelativeLayout playbackLayout;
    public LinearLayout brightnessLayout;
    public ImageView parentLayout;
    public RecyclerView serverRecycler;
    public ImageView playbackPlusButton;
    public RecyclerView relatedRecycler;
    public ImageView noCommentsImage;
    public ImageView playbackNegButton;
    public LinearLayout previewLinkLayout;
    public EditText commentEditText;
    public ImageView dislikeButton;
    public LinearLayout seasonLayout;
    public PosterListAdapter posterListAdapter;
    public ImageView likeButton;
    public LinearLayout qualityLayout;
    public RelativeLayout newsLayout;
    public RelativeLayout shimmerLayout;
    public RecyclerView replyRecycler;
    public RecyclerView serverDialogRecycler;
    public boolean isFullscreenPlayer;
    public LinearLayout topLayout;
    public LinearLayout fullscreenLayout;
    public ImageView sendCommentButton;
    public LinearLayout topDubLayout;
    public ServerAdapter serverAdapter;
    public GestureDetector gestureDetector;
    public AudioManager audioManager;
    public CommentGridAdapter relatedAdapter;
    public RelativeLayout likeDislikeLayout;
    public DetailCardAdapter castAdapter;
    public TextView descriptionText;
    public TextView ratingLabel;
    public TextView dislikeCountText;
    public TextView dislikeLabel;
    public TextView likeCountText;
    public CountDownTimer countdownTimer;
    public ContinueWatchingViewModel viewModel;
    public TextView peopleLikedText;
    public DefaultTrackSelector trackSelector;
    public Boolean posterWatched;
    /**
     * Denominator for setScreenBrightness; it is the reflected PowerManager BRIGHTNESS_ON value or
     * 1000 when that field cannot be read.
     */
    public int maxBrightness;
    public ImageView commentButton;
    public Button loginButton;
    public ImageView downloadButton;
    public ImageView vlcButton;
    public RecyclerView genresRecycler;
    public ImageView mxPlayerButton;
    public RecyclerView companyRecycler;
    /**
     * Scheduled by resumePlayback after updateInterval and removed from the handler in onDestroy.
     */
    public DetailsHideRunnable updateRunnable;
    public TextView scheduleText;
    public RecyclerView castRecycler;
    public TextView imdbCountText;
    public VideoView previewVideo;
    /**
     * Recreated by every initViews call; userId, subtitle style and feature flags are read from
     * it.
     */
    public SettingsStore prefs;
    public TextView adsTitleText;
    public TextView previewLinkText;
    public TextView newsText;
    public TextView filmNameText;
    /**
     * Status bar height in px, or 0 when the system dimension is not found; used as top padding
     * for the player layout outside full screen.
     */
    public int statusBarHeight;
    public TextView seasonLabel;
    public TextView filmDetailsText;
    public RelativeLayout swipeLayout;
    public TextView filmDetailsText2;
    public RelativeLayout controllerLayout;
    public RelativeLayout previewLayout;
    /**
     * Player height as declared in the layout, captured in onCreate before any fullscreen change,
     * so leaving full screen can restore it.
     */
    public int defaultHeight;
    public TextView changeServerButton;
    public LinearLayout reportButton;
    public TextView showMoreText;
    public ImageView shareButton;
    public LinearLayout seenCountLayout;
    public ProgressBar sendCommentProgress;
    /**
     * Shown in the playback-speed text when the screen is created.
     */
    public double playbackSpeed = 1.0;
    public boolean isLastCommentPage;
    /**
     * Position of the playing episode within currentEpisodes, both set together by playEpisode.
     */
    public int episodeIndex;
    public final EpiModel currentEpisode;
    public List<EpiModel> currentEpisodes;
    /**
     * Reset to 0 by openPlayer, then set by startPlayback to the numeric id of the item being
     * played.
     */
    public int currentId;
    /**
     * Chooses the playback path in resumePlayback: 1 plays the preview clip first, and any other
     * value attaches the player directly; an empty videoUrl forces 3.
     */
    public int playerType;
    public final Handler handler;
    public Timer timer;
    /**
     * Delay in ms (10 s) before the runnable posted by resumePlayback runs.
     */
    public final int updateInterval;
    public final ArrayList commentList;
    public final ArrayList downloadServerList;
    public final ArrayList relatedList;
    public final ArrayList pendingServers;
    public final ArrayList serverList;
    public String contentType;
    public String videoType;
    public String contentId;
    /**
     * The "from" intent extra; when non-null, back returns to a fresh MainActivity instead of the
     * previous screen.
     */
    public String sourceScreen;
    public boolean isDownloadEnabled;
    /**
     * Id under which positions are stored in Hawk ("m_", "me_", "s_", "se_" prefixes); "0" until a
     * non-trailer starts playing.
     */
    public String playbackId;
    /**
     * Saved position in ms read from Hawk for the current id, or null when the item has no stored
     * position.
     */
    public Long savedWatchTime;
    public boolean isResumed;
    public boolean isAdShown;
    public Timer hideTimer;
    public final ArrayList subtitleList;
    /**
     * Set from the "continue_watching_bool" extra; when true, onCreate skips loadContent and
     * starts playback straight away.
     */
    public boolean isContinueWatching;
    public String title;
    public String genreText;
    public String companyText;
    public int fullscreenMode;
    /**
     * Inline full screen toggled by the player controls; the back key leaves it before anything
     * else except isFullscreenPlayer.
     */
    public boolean isFullScreen;
    /**
     * True while the player is open; the back key then releases the player and shows the
     * description instead of leaving the screen.
     */
    public boolean isPreviewing;
    public final ArrayList castList;
    public int commentPage;
    /**
     * Content ids read from and written back to the Hawk "poster_watch" list.
     */
    public List posterWatchList;
    /**
     * Seed list stored under "poster_watch" the first time, holding a single "0" entry.
     */
    public final ArrayList defaultPosterList;
    /**
     * Position in ms from the continue-watching extra; trailers that already have a saved time
     * seek here.
     */
    public long continuePosition;
    public final ArrayList episodeList;
    public final ArrayList pendingSeasons;
    public final ArrayList replyList;
    /**
     * Last state passed to setControlsVisible, so repeated calls with the same value do nothing.
     */
    public boolean isControlsVisible;
    public String qualityLabel;
    public String audioLabel;
    public String subtitleLabel;
    public String serverName;
    /**
     * Reset to 1 on every back press.
     */
    public int reportStep;
    /**
     * Both helpers take this activity at construction, so they can reach its fields during
     * playback.
     */
    public final WatchProgressUpdater progressUpdater;
    public final PlayerEventListener playbackListener;
    /**
     * Season number starting at 1.
     */
    public int currentSeason;
    public boolean isLoadingComments;
    public final ArrayList pendingEpisodes;
    public CommentGridAdapter commentAdapter;
    public boolean isContinueMode;
    public View infoLayout;
    public static String pendingUrl;
    public static String lastVideoUrl;
    // Read and written only by ServerClickListener (selection reset before a server switch restarts playback).
    public static Object initialSelection;
    public static Object currentSelection;

    /**
     * Gives every instance field its starting value; the no-argument Handler binds to the looper
     * of the thread that constructs the activity.
     */
    public DetailsActivity() {
        isLastCommentPage = false;
        episodeIndex = 0;
        currentEpisode = new EpiModel();
        currentEpisodes = new ArrayList<>();
        currentId = 0;
        playerType = 1;
        handler = new Handler();
        timer = new Timer();
        updateInterval = 10000;
        commentList = new ArrayList<>();
        downloadServerList = new ArrayList<>();
        relatedList = new ArrayList<>();
        pendingServers = new ArrayList<>();
        serverList = new ArrayList<>();
        contentType = "";
        videoType = "";
        contentId = "";
        sourceScreen = null;
        isDownloadEnabled = false;
        playbackId = "0";
        savedWatchTime = null;
        isResumed = false;
        isAdShown = false;
        hideTimer = new Timer();
        subtitleList = new ArrayList<>();
        isContinueWatching = false;
        title = "";
        genreText = "";
        companyText = "";
        fullscreenMode = 2;
        isFullScreen = false;
        isPreviewing = false;
        castList = new ArrayList<>();
        commentPage = 1;
        posterWatchList = new ArrayList<>();
        defaultPosterList = new ArrayList<>();
        continuePosition = 0L;
        episodeList = new ArrayList<>();
        pendingSeasons = new ArrayList<>();
        replyList = new ArrayList<>();
        isControlsVisible = false;
        qualityLabel = "";
        audioLabel = "";
        subtitleLabel = "";
        serverName = "";
        reportStep = 1;
        progressUpdater = new WatchProgressUpdater(0, this);
        playbackListener = new PlayerEventListener(this);
        currentSeason = 1;
        isLoadingComments = false;
        pendingEpisodes = new ArrayList<>();
    }

    /**
     * Reads the "SUBS_COLUMN_STATUS" value from the "status_app" preferences and returns true only
     * when it equals "active"; a missing key or a null value gives false.
     */
    public static boolean isSubscribed() {
        SharedPreferences prefs = MyAppClass.instance.getSharedPreferences("status_app", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String status = "";
        if (prefs.contains("SUBS_COLUMN_STATUS")) {
            status = prefs.getString("SUBS_COLUMN_STATUS", null);
        }

        if (status != null) {
            return status.equals("active");
        } else {
            return false;
        }
    }

    //create media source
    public static MediaSource buildMediaSource(Uri uri) {
        // Stream keys are always empty. A null uri leaves mediaItem null.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        // Uses the default HTTP data source, extractors and load-error policy.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();

        List streamKeys = Collections.EMPTY_LIST;

        MediaItem mediaItem = null;
        if (uri != null) {
            mediaItem = new MediaItem.Builder().setUri(uri).setStreamKeys(streamKeys).build();
        }

        // A progressive source is built for every URI, so the server type never changes the kind
        // of source.
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(mediaItem);
    }

    /**
     * Stops and releases the shared player and detaches it from playerView, which must already be
     * bound by initViews; it does nothing when no player exists.
     */
    public static void releasePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;
            // Detaching is needed so the view does not keep the released player.
            playerView.setPlayer(null);
        }
    }

    /**
     * Shows or hides the buy/login overlay for access type "1" (restricted) or "0" (granted); any
     * other value leaves both the overlay and accessGranted unchanged.
     */
    public static void applyAccessState(DetailsActivity self, String accessType) {
        switch (accessType) {
        case "1":
        accessGranted = false;
        // With IS_APP_FREE set to "1", a restricted item is shown without the overlay; otherwise a
        // logged-out user gets the overlay with fixed login texts.
        if (self.prefs.getString("IS_APP_FREE").equals("1"))
            movieBuyLayout.setVisibility(View.GONE);
        else if (!self.prefs.getBoolean("LOGGED")) {
            movieBuyLayout.setVisibility(View.VISIBLE);
            self.descriptionText.setText("\u0646\u06cc\u0627\u0632\u0645\u0646\u062f \u0648\u0631\u0648\u062f!");
            self.loginButton.setText("\u0648\u0631\u0648\u062f / \u062b\u0628\u062a \u0646\u0627\u0645");
        } else if (isSubscribed()) {
            // For a subscribed user the overlay is hidden when d.q returns true; otherwise d.I is
            // called and the overlay stays as it was.
            if (!d.q(self))
                d.I(self);
            else movieBuyLayout.setVisibility(View.GONE);
        } else movieBuyLayout.setVisibility(View.VISIBLE);
        break;
        case "0":
        accessGranted = true;
        movieBuyLayout.setVisibility(View.GONE);
        break;
        }
    }

    /**
     * Gives a short vibration using VibratorManager on API 31 and later, a vibration effect on API
     * 26 to 30, and a fixed 20 ms pulse on older devices.
     */
    public static void vibrateDevice(DetailsActivity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            Vibrator vibrator = vibratorManager.getDefaultVibrator();
            vibrator.vibrate(NotificationChannelUtils.createVibrationEffect());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(NotificationChannelUtils.createVibrationEffect());
        } else {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(20);
        }
    }

    /**
     * Resets the server and season area and, for "movie" or "tvseries", clears the lists and
     * queues the details request; favourites and rating are then requested for any content type.
     */
    public final void loadContent() {
        seasonLayout.setVisibility(View.VISIBLE);
        serverRecycler.setVisibility(View.VISIBLE);
        serverRecycler.removeAllViews();
        serverButtonLayout.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        watchNowButton.setVisibility(View.GONE);

        // Movie and series differ only in the trailer button (hidden for series), the player
        // padding (reset for movies) and the callback mode passed to DetailsCallback (4 for
        // movies, 3 for series).
        if (contentType.equals("movie")) {
            downloadServerList.clear();
            serverList.clear();
            relatedRecycler.removeAllViews();
            relatedList.clear();
            // The cast row is backed by episodeList, which the details callback is expected to
            // fill.
            castAdapter = new DetailCardAdapter(this, episodeList);

            castRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            castRecycler.setHasFixedSize(true);
            castRecycler.setAdapter(castAdapter);

            // The device's ANDROID_ID is sent with the details request together with the user id.
            String device_id = Settings.Secure.getString(MyAppClass.instance.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            SingleDetailsApi singleDetailsApi = RetrofitClient.getRetrofitInstance().create(SingleDetailsApi.class);
            singleDetailsApi.getSingleDetails("YOUR_API_KEY", contentType, contentId, userId, device_id).enqueue(new DetailsCallback(this, 4));
            playLayout.setPadding(0, 0, 0, 0);
        }
        else if (contentType.equals("tvseries")) {
            relatedRecycler.removeAllViews();
            relatedList.clear();
            downloadServerList.clear();
            serverList.clear();
            trailerButton.setVisibility(View.GONE);
            castAdapter = new DetailCardAdapter(this, episodeList);
            castRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            castRecycler.setHasFixedSize(true);
            castRecycler.setAdapter(castAdapter);

            String device_id = Settings.Secure.getString(MyAppClass.instance.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            SingleDetailsApi singleDetailsApi = RetrofitClient.getRetrofitInstance().create(SingleDetailsApi.class);
            singleDetailsApi.getSingleDetails("YOUR_API_KEY", contentType, contentId, userId, device_id).enqueue(new DetailsCallback(this, 3));
        }
        // Only logged-in users have a favourites state; the favourite button stays hidden behind a
        // spinner until callback mode 5 answers.
        if (prefs.getBoolean("LOGGED")) {
            FavouriteApi favApi = RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
            favApi.verifyFavoriteList("YOUR_API_KEY", userId, contentId).enqueue(new DetailsCallback(this, 5));
            favButton.setVisibility(View.GONE);
            favProgress.setVisibility(View.VISIBLE);
        }

        loadVideoRating();
        // Retrofit on Android delivers callbacks on the main thread, so relatedAdapter is assigned
        // before any response handler that uses it can run.
        relatedAdapter = new CommentGridAdapter(this, relatedList);

        relatedRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        relatedRecycler.setHasFixedSize(true);
        relatedRecycler.setAdapter(relatedAdapter);
    }

    /**
     * Resets the seek state and stores the server type; "embed", "vimeo" and "gdrive" are opened
     * in WebViewActivity in a new task, and all other types play here.
     */
    public final void openPlayer(Context context, String streamUrl, String serverType, String time) {
        currentId = 0;
        DetailsActivity.serverType = serverType;
        seekPosition = 0L;

        if (!serverType.equals("embed") && !serverType.equals("vimeo") && !serverType.equals("gdrive")) {
            isNativePlayer = true;
            startPlayback(context, streamUrl, serverType, time);
            return;
        }
        isNativePlayer = false;

        Intent webViewActivity = new Intent(MyAppClass.instance, WebViewActivity.class);
        webViewActivity.putExtra("url", streamUrl);
        webViewActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle options = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
        MyAppClass.instance.startActivity(webViewActivity, options);
    }

    /**
     * Records the item in continue-watching and the poster list, then stops the old player, builds
     * a new one, reads the saved position and hands off to resumePlayback or the resume dialog.
     */
    public final void startPlayback(Context context, String streamUrl, String serverType, String time) {
        isPreviewing = true;
        loadingProgress.setVisibility(View.VISIBLE);

        // The time argument is the item id; a non-numeric value throws NumberFormatException
        // before any state below is touched.
        currentId = Integer.parseInt(time);

        if (!videoType.equals("trailer")) {
            //set in continue watching list
            ContinueWatchingModel model = new ContinueWatchingModel(contentId, title, imageUrl, 0.0F, 0L, streamUrl, contentType, serverType);
            // Mode 2 is used here when playback starts, with 0 percent and 0 position;
            // saveWatchProgress later uses mode 3 with real values.
            ContinueWatchingAsyncTask insertTask = new ContinueWatchingAsyncTask(2);
            insertTask.dao = viewModel.repository.dao;
            insertTask.execute(new ContinueWatchingModel[]{model});

            List watchedPosters = Hawk.get("poster_watch");
            // Scans the stored list for the current id; a missing list is first seeded with "0" so
            // the read-back below has a list to append to.
            posterWatched = Boolean.FALSE;

            if (watchedPosters != null) {
                for (int i = 0; i < watchedPosters.size(); i++) {
                    if (((String) watchedPosters.get(i)).equals(contentId)) {
                        posterWatched = Boolean.TRUE;
                    }
                }
            }
            else {
                defaultPosterList.add("0");
                Hawk.put("poster_watch", defaultPosterList);
            }
            // The id is appended only once, so the list holds each watched content id a single
            // time unless the list already had duplicates.
            if (!posterWatched) {
                posterWatchList = Hawk.get("poster_watch");
                posterWatchList.add(contentId);
                Hawk.put("poster_watch", posterWatchList);
            }
        }

        //Update watching progress for tv series only
        if (contentType.equals("tvseries")) {
            //Start the timer to check watching progress every second
            timer.cancel();
            // A cancelled Timer cannot be rescheduled, so a fresh one is created before the 1 s
            // progress task starts; this happens only for series.
            timer = new Timer();
            timer.scheduleAtFixedRate(new PlaybackTimerTask(this, 0), 0L, 1000L);
        }

        // The old instance is stopped and released before a new one replaces the static reference.
        if (player != null) {
            player.stop();
            player.release();
        }

        playerLayout.setVisibility(View.VISIBLE);
        playerContainer.setVisibility(View.VISIBLE);
        swipeLayout.setVisibility(View.VISIBLE);

        //check vpn proxy
        if (!Hawk.get("COUNTRY").equals("IR")) {
            // When the stored COUNTRY is not "IR", the VPN_TEXT message is shown for 100,000,000
            // ms (about 27.8 hours), so it stays until dismissed.
            showSnackBar((String) Hawk.get("VPN_TEXT"), 100000000, "vpn");
        }

        // The track selector is kept in a field and passed to the builder before build(), so the
        // built player uses it.
        this.trackSelector = new DefaultTrackSelector(getApplicationContext());
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        // EXTENSION_RENDERER_MODE_PREFER makes extension decoders take priority over the platform
        // ones when both are present.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(context, renderersFactory);
        // The builder is single-use: the track selector is set on it before build().
        playerBuilder.setTrackSelector(trackSelector);
        player = playerBuilder.build();

        Uri playUri;

        if (streamUrl != null) {
            playUri = Uri.parse(streamUrl);
        }
        else {
            // A missing stream URL falls back to "uploads/error.mp4" under the SERVER_URL
            // preference.
            playUri = Uri.parse(prefs.getString("SERVER_URL") + "uploads/error.mp4");
        }

        switch (serverType) {

            case "hls":
                mediaSource = buildMediaSource(playUri);
                break;
            case "rtmp":
                mediaSource = buildMediaSource(playUri);
                break;
            default:
                mediaSource = buildMediaSource(playUri);
        }

        // YouTube server types skip the whole resume block, so the player is built but never
        // prepared or started here.
        if (!(serverType.equalsIgnoreCase("youtube") || serverType.equalsIgnoreCase("youtube_live")))
        {try {

            if (!videoType.equals("trailer")) {
                playbackId = time;
                if (contentType.equals("movie")) {
                    // Trailers do not refresh savedWatchTime, so for a trailer the branch below
                    // depends on what an earlier call left in the field.
                    savedWatchTime = Hawk.get("m_" + time);
                }
                else if (contentType.equals("tvseries")) {
                    savedWatchTime = Hawk.get("s_" + time);
                }
            }
            //check if the video was previously watched

            if (savedWatchTime == null) {
                player.setPlayWhenReady(false);
                resumePlayback(0L);
            }
            else {
                if (!videoType.equals("trailer")) {
                    // The resume choice is made in whole minutes: a saved 90,000 ms gives 1 minute
                    // and asks, while 45,000 ms gives 0 and starts from the beginning.
                    long durationTime = TimeUnit.MILLISECONDS.toMinutes(savedWatchTime);
                    if (durationTime > 0) {
                        // VIDEO_RESUME 1 always resumes, 2 always restarts, and any other value
                        // asks with a dialog unless the activity is finishing.
                        int resumeSetting = prefs.getInt("VIDEO_RESUME");
                        switch (resumeSetting) {
                            case 1:
                                resumePlayback(savedWatchTime);
                                break;
                            case 2:
                                resumePlayback(0L);
                                break;
                            default:
                                player.setPlayWhenReady(false);
                                if (!isFinishing()) {
                                    showResumeDialog(durationTime, savedWatchTime);
                                }
                                break;
                        }
                    } else {
                        player.setPlayWhenReady(false);
                        resumePlayback(0L);
                    }
                } else {

                    player.seekTo(continuePosition);
                    if (!isFinishing()) {
                        player.setPlayWhenReady(true);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        }

        // The event listener is added after preparation has been started, on whichever player
        // instance is current.
        if (player != null) {
            player.addListener(playbackListener);
        }
    }

    /**
     * Binds every view, sets up subtitles, volume and brightness bars and click listeners; it runs
     * from onCreate and again from onStart, so each run replaces listeners, preferences and the
     * view model reference.
     */
    public final void initViews() {

        seekPosition = 0L;
        commentButton = findViewById(R.id.floating_action_button_activity_movie_comment);

        NestedScrollView nestedScrollView = findViewById(R.id.nested_content);
        // Scroll changes on the details page go to DispatchAdapter mode 1.
        nestedScrollView.setOnScrollChangeListener(new DispatchAdapter(1, this));

        // Settings are read through SettingsStore mode 15; everything below that reads prefs
        // depends on this line running first.
        prefs = new SettingsStore(getApplicationContext(), 15);
        viewModel = ViewModelProviders.of(this).get(ContinueWatchingViewModel.class);
        //initialize views
        backButton = findViewById(R.id.img_back1);
        detailsLabel = findViewById(R.id.tv_details);
        nameText = findViewById(R.id.text_name);
        nameText.setSelected(true);
        swipeLayout = findViewById(R.id.swipe_layout);
        bottomLayout = findViewById(R.id.llbottom);
        showMoreText = findViewById(R.id.tv_detai45ls);
        changeServerButton = findViewById(R.id.change_server);
        showLessText = findViewById(R.id.tv_detai45ls2);
        favButton = findViewById(R.id.add_fav);
        favProgress = findViewById(R.id.add_fav_progress);
        genresRecycler = findViewById(R.id.recycle_view_activity_movie_genres);
        companyRecycler = findViewById(R.id.recycle_view_activity_movie_company);
        downloadLayout = findViewById(R.id.downloadlayout);
        headerBackButton = findViewById(R.id.img_back);
        lockButton = findViewById(R.id.lock_open);
        LinearLayout lockLayout = findViewById(R.id.screen_lock_btn);
        controllerLayout = findViewById(R.id.controller_xcreen);
        loadingProgress = findViewById(R.id.progressBar);
        bottomParentLayout = findViewById(R.id.llbottomparent);
        playLayout = findViewById(R.id.play);
        nextEpisodeLayout = findViewById(R.id.next_episode);
        relatedRecycler = findViewById(R.id.rv_related);
        relatedLabel = findViewById(R.id.tv_related);
        qualityText = findViewById(R.id.qualityvideo);
        qualityLayout = findViewById(R.id.qualitty);
        releaseDateText = findViewById(R.id.releasdate);
        imdbRatingText = findViewById(R.id.imdbrating);
        playerView = findViewById(R.id.video_view);
        playerContainer = findViewById(R.id.exoPlayerLayout);
        likeDislikeLayout = findViewById(R.id.lay_like_dislike);
        dislikeLabel = findViewById(R.id.textView18);
        ratingLabel = findViewById(R.id.textView17);

        playerLayout = findViewById(R.id.player_layout);
        fullscreenButton = findViewById(R.id.img_full_scr);
        fullscreenLayout = findViewById(R.id.bozorg);
        topDubLayout = findViewById(R.id.topdub);
        aspectRatioLayout = findViewById(R.id.aspect_ratio_iv);
        shareLayout = findViewById(R.id.share_applicarion);
        playbackSpeedLayout = findViewById(R.id.playbackspeed);
        playbackLayout = findViewById(R.id.playback);
        playbackNegButton = findViewById(R.id.playbackneg);
        playbackText = findViewById(R.id.playbacktext);
        playbackPlusButton = findViewById(R.id.playbackplus);
        mxPlayerButton = findViewById(R.id.mxplayer);
        externalPlayerLayout = findViewById(R.id.external_player_move);
        vlcButton = findViewById(R.id.vlcplayer);
        serverRecycler = findViewById(R.id.rv_server_list2);
        seasonLayout = findViewById(R.id.spinner_container);
        infoLayout = findViewById(R.id.info_layout);
        previewLinkLayout = findViewById(R.id.preview_link_more);
        shimmerLayout = findViewById(R.id.shimmerlayout);
        newsLayout = findViewById(R.id.news_lay);
        movieBuyLayout = findViewById(R.id.movie_buy);

        descriptionText = findViewById(R.id.neveshte1);
        peopleLikedText = findViewById(R.id.pepol_liked);
        likeCountText = findViewById(R.id.user_like_count);
        dislikeCountText = findViewById(R.id.user_dislike_count);
        dislikeCountText = findViewById(R.id.user_dislike_count);
        dislikeButton = findViewById(R.id.user_dislike);
        likeButton = findViewById(R.id.user_like);
        loginButton = findViewById(R.id.gologin1);
        castRecycler = findViewById(R.id.cast_rv);
        audioLayout = findViewById(R.id.img_audio);
        videoSoundLayout = findViewById(R.id.video_sound);
        audioLayout.setEnabled(false);
        videoSoundLayout.setEnabled(false);
        seenCountLayout = findViewById(R.id.seen_count);
        likesLayout = findViewById(R.id.likes);
        interestLayout = findViewById(R.id.alaghe);
        likeProgress = findViewById(R.id.like_progress);
        topLayout = findViewById(R.id.tv_top_layout);
        SubtitleView subtitleView = playerView.getSubtitleView();
        // Embedded subtitle sizes and styles are ignored so the fixed size and colours from
        // preferences apply.
        Objects.requireNonNull(subtitleView).setApplyEmbeddedFontSizes(false);
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);

        // Fixed subtitle size in sp taken from the preferences
        SubtitleView sizedSubtitleView = playerView.getSubtitleView();
        // TXT_SIZE is taken as sp and turned into px; for example 18 sp with a scaled density of
        // 2.0 gives 36 px.
        float textSize = prefs.getInt("TXT_SIZE");
        Context subtitleContext = sizedSubtitleView.getContext();
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                (subtitleContext == null ? Resources.getSystem() : subtitleContext.getResources()).getDisplayMetrics());
        sizedSubtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, applyDimension);

        // Text and background colours come from TXT_COLOR and BG_COLOR, with window colour, edge
        // type and edge colour set to 0 and the default typeface.
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(prefs.getInt("TXT_COLOR"),
                prefs.getInt("BG_COLOR"), 0, 0, 0, null));

        descriptionBackButton = findViewById(R.id.des_back_iv);
        descriptionLayout = findViewById(R.id.description_layout);
        parentLayout = findViewById(R.id.lyt_parent);
        watchNowButton = findViewById(R.id.watch_now_bt);
        downloadButton = findViewById(R.id.download_bt);
        trailerButton = findViewById(R.id.trailer_bt);
        downloadButtonContainer = findViewById(R.id.downloadBt_container);
        posterImage = findViewById(R.id.poster_iv);
        posterImage2 = findViewById(R.id.poster_iv2);
        volumeLayout = findViewById(R.id.volumeLayout);
        brightnessLayout = findViewById(R.id.brightnessLayout);
        thumbImage = findViewById(R.id.image_thumb);
        trailerPosterImage = findViewById(R.id.poster_trailer);
        serverButtonLayout = findViewById(R.id.img_server);
        shareButton = findViewById(R.id.share_iv2);
        reportButton = findViewById(R.id.report_iv);
        filmNameText = findViewById(R.id.filmname);
        qrScanTipLayout = findViewById(R.id.qrcode_scan_tip);
        newsText = findViewById(R.id.news_about_movie);
        previewLinkText = findViewById(R.id.preview_link_text);
        adsTitleText = findViewById(R.id.ads_title_text);
        imdbCountText = findViewById(R.id.imdbrating_count);
        scheduleText = findViewById(R.id.jadvalpakhsh);
        // ADS_MORE_TEXT and ADS_TITLE_TEXT must already be stored in Hawk; an empty ADS_MORE_TEXT
        // hides the preview-link row.
        previewLinkText.setText((CharSequence) Hawk.get("ADS_MORE_TEXT"));
        if (Hawk.get("ADS_MORE_TEXT").equals("")) {
            previewLinkLayout.setVisibility(View.GONE);
        }
        adsTitleText.setText((CharSequence) Hawk.get("ADS_TITLE_TEXT"));
        filmDetailsText = findViewById(R.id.film_details);
        filmDetailsText2 = findViewById(R.id.film_details2);
        seasonLabel = findViewById(R.id.textView19);
        lockLayout.setOnClickListener(new DetailsClickListener(this, 21));
        if (prefs.getBoolean("LOGGED")) {
            likeDislikeLayout.setVisibility(View.VISIBLE);
        }

        lockButton.setOnClickListener(new DetailsClickListener(this, 22));
        // Extract domain address
        String serverUrl = prefs.getString("SERVER_URL");
        String domain = "";
        try {
            URL url = new URL(serverUrl);
            String[] domainSplit = url.getHost().split("\\.");
            if (domainSplit.length >= 2) {
                domain = domainSplit[domainSplit.length - 2] + "." + domainSplit[domainSplit.length - 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String finalSubdomain = "tv." + domain;

        qrScanTipLayout.setOnClickListener(new OpenScreenClickListener(0, this, finalSubdomain));

        changeServerButton.setOnClickListener(new DetailsClickListener(this, 23));
        showMoreText.setOnClickListener(new DetailsClickListener(this, 24));
        showLessText.setOnClickListener(new DetailsClickListener(this, 25));
        volumeBar = findViewById(R.id.volume);
        commentButton.setOnClickListener(new DetailsClickListener(this, 26));
        // Get the AudioManager instance from the system service
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Check if the AudioManager instance is not null
        if (audioManager != null) {
            // Get the maximum volume level for the music stream
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Set the maximum value of the volume bar to the maximum volume level multiplied by 10
            volumeBar.setMax(maxVolume * 10);
            // Get the current volume level for the music stream
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Set the current value of the volume bar to the current volume level multiplied by 10
            volumeBar.setValue(currentVolume * 10);
        }
        // Set a listener on the volume bar to handle changes in progress
        volumeBar.setOnBoxedPointsChangeListener(new DetailsCallback(this, 11));

        brightnessBar = findViewById(R.id.brightness);

        // Initialize the PowerManager object
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Falls back to 1000 as the brightness range when the PowerManager field is missing or
        // cannot be read.
        int brightness = 1000;
        // Get the BRIGHTNESS_ON field from the PowerManager class using reflection
        if (powerManager != null) {
            // Reads the BRIGHTNESS_ON field by reflection; the loop stops at the first field with
            // that name whether or not the read succeeds.
            for (Field field : powerManager.getClass().getDeclaredFields()) {
                if (field.getName().equals("BRIGHTNESS_ON")) {
                    field.setAccessible(true);
                    try {
                        // Get the maximum brightness level from the BRIGHTNESS_ON field
                        brightness = (Integer) field.get(powerManager);
                        break; // exit the loop once we find the BRIGHTNESS_ON field
                    } catch (IllegalAccessException e) {
                        break;
                    }
                }
            }
        }

        // Set the maximum value of the brightness bar to the maximum brightness level
        maxBrightness = brightness;
        brightnessBar.setMax(brightness);

        // Get the current screen brightness level and set the current value of the brightness bar
        brightnessBar.setValue(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

        // Get the current screen brightness level
        int currentBrightness = 0;
        // If the setting is missing, currentBrightness stays 0 and the window brightness below
        // becomes 0 divided by maxBrightness, which is 0.0.
        try {
            currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

        } catch (Settings.SettingNotFoundException e) {
            // Handle the case when the screen brightness setting is not found
        }

        // Set the screen brightness to the current brightness level
        setScreenBrightness(currentBrightness);

        // Set a listener to handle changes in the brightness progress
        brightnessBar.setOnBoxedPointsChangeListener(new DetailsCallback(this, 12));

        // Pads the bottom container by the status bar height, or by 0 when the dimension is not
        // defined.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        bottomParentLayout.setPadding(0, 0, 0, resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0);

        Animation zoomInAndOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_and_out);
        posterImage.startAnimation(zoomInAndOutAnimation);
    }

    /**
     * Returns true only when there is an active network and it reports itself connected.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Sets up the episode state and routes "embed" streams (case-insensitive) to WebViewActivity;
     * other server types go through openPlayer, which also routes vimeo and gdrive to the web
     * view.
     */
    public final void playEpisode(String serverType, EpiModel episode, int index, List list) {

        fullscreenLayout.setVisibility(View.VISIBLE);
        nextEpisodeLayout.setVisibility(View.GONE);
        episodeIndex = index;
        currentEpisodes = list;
        seekPosition = 0L;
        if (serverType.equalsIgnoreCase("embed")) {
            Intent webViewActivity = new Intent(MyAppClass.instance, WebViewActivity.class);
            webViewActivity.putExtra("url", episode.getStreamURL());
            webViewActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle options = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
            MyAppClass.instance.startActivity(webViewActivity, options);
            return;
        }

        // Non-embed playback pads the player below the status bar.
        playLayout.setPadding(0, statusBarHeight, 0, 0);

        // Subtitles are replaced by the episode's list, or cleared when it is empty; a null
        // episode leaves the state set above without starting playback.
        if (episode != null) {
            if (episode.getSubtitleList().size() != 0) {
                subtitleList.clear();
                subtitleList.addAll(episode.getSubtitleList());
            } else {
                subtitleList.clear();
            }

            this.openPlayer(this, episode.getStreamURL(), episode.getServerType(), episode.getid());
        }
    }

    /**
     * Shows a centred subscription dialog that cannot be dismissed by back or outside touch;
     * DialogCloseClickListener mode 3 closes it and DetailsSubscribeListener mode 0 handles the
     * subscribe button.
     */
    public final void showPaymentDialog() {

        final Dialog dialog = new Dialog(this, R.style.Dialogplaying);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Resizes this activity's window, not the dialog, to match the parent.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.setContentView(R.layout.dialog_pay_subscription);

        ImageView close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new DialogCloseClickListener(dialog, 3));
        Button subscribe = dialog.findViewById(R.id.resume);

        subscribe.setOnClickListener(new DetailsSubscribeListener(this, dialog, 0));

        dialog.show();
    }

    /**
     * Prepares the current mediaSource and starts it at savedTime, or at seekPosition when that is
     * positive, then reports a view to the server and schedules the update runnable.
     */
    public final void resumePlayback(long savedTime) {
        if (videoUrl == null || videoUrl.equals("")) {
            playerType = 3;
        }
        // Player type 1 plays the preview clip over the main video first
        if (playerType == 1) {
            // Any countdown from an earlier playback is cancelled so two do not run at once.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            // prepare(source, resetPosition=true, resetState=false) starts from the beginning, so
            // the seeks must come after it.
            player.prepare(mediaSource, true, false);
            player.seekTo(savedTime);
            if (seekPosition > 0L) {
                player.seekTo(seekPosition);
            }

            previewLayout.setVisibility(View.VISIBLE);
            previewVideo.setVisibility(View.VISIBLE);
            previewVideo.setVideoURI(Uri.parse(videoUrl));
            previewVideo.start();
            previewVideo.setOnCompletionListener(new PlaybackCompletionListener(this));
            countdownTimer = new ActionCountdownTimer(this).start();
        } else {
            player.prepare(mediaSource, true, false);
            playerView.setPlayer(player);

            // Playback starts only while the activity is not finishing, so a closing screen does
            // not begin audio.
            if (!isFinishing()) {
                player.setPlayWhenReady(true);
            }
            playerView.showController();
            if (savedTime > 0L) {
                player.seekTo(savedTime);
                if (!isFinishing()) {
                    player.setPlayWhenReady(true);
                }
            }
            if (seekPosition > 0L) {
                player.seekTo(seekPosition);
                if (!isFinishing()) {
                    player.setPlayWhenReady(true);
                }
            }
        }

        // Track video views on the server
        if (contentType.equals("movie")) {
            if (Hawk.get("m_" + playbackId) == null) {
                SubscriptionApi subscriptionApi = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
                subscriptionApi.setwatch_count_admin("YOUR_API_KEY", contentId).enqueue(new RequestCallback(3));
            }
        } else if (contentType.equals("tvseries") && Hawk.get("s_" + playbackId) == null) {
            SubscriptionApi subscriptionApi = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
            subscriptionApi.setwatch_count_admin("YOUR_API_KEY", contentId).enqueue(new RequestCallback(3));
        }

        SubscriptionApi subapi = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
        subapi.setwatch_count("YOUR_API_KEY", contentId).enqueue(new RequestCallback(3));

        // A new runnable replaces the reference each time, so onDestroy removes only the latest
        // one from the handler.
        updateRunnable = new DetailsHideRunnable(this, 0);
        handler.postDelayed(updateRunnable, updateInterval);
    }

    /**
     * Enters immersive full screen before playback starts, then opens the model's stream;
     * subtitles are refreshed after openPlayer returns, so startPlayback runs with the previous
     * list.
     */
    public final void playModel(CommonModels epi) {

        isFullscreenPlayer = true;
        //hide navigation bar and status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        enterFullscreen();

        // Kept in the static field so saveWatchProgress stores this URL with the progress.
        streamUrl = epi.getStremURL();

        this.openPlayer(this, epi.getStremURL(), epi.getServerType(), epi.getId());
        subtitleList.clear();
        if (epi.getListSub() != null) {
            subtitleList.addAll(epi.getListSub());
        }
    }

    /**
     * Maps a raw brightness to the 0..1 window range by dividing by maxBrightness; with a range of
     * 255, a value of 128 gives about 0.502.
     */
    public final void setScreenBrightness(int brightness) {
        // Get the current window attributes
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        // Calculate the brightness in the range of 0 to 1
        float brightnessValue = brightness / (float) maxBrightness;

        // Set the brightness value for the current window
        layoutParams.screenBrightness = brightnessValue;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Hides the details and comment button, goes to full-window landscape and stretches the player
     * to fill the parent; both player kinds get the same layout.
     */
    public final void enterFullscreen() {
        swipeLayout.setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SENSOR_LANDSCAPE allows either landscape direction.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        if (isNativePlayer) {
            playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Replaces the server list with a vertical SeasonAdapter over the given list.
     */
    public final void showServerList(ArrayList epi) {
        serverRecycler.setVisibility(View.VISIBLE);
        serverRecycler.removeAllViewsInLayout();
        SeasonAdapter seasonAdapter = new SeasonAdapter(this, epi);

        // setting layout manager to our recycler view.
        serverRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        serverRecycler.setAdapter(seasonAdapter);
    }

    /**
     * Slides the description panel back to its resting position in 300 ms, hides the player and
     * makes the panel visible if it was gone.
     */
    public final void showDescription() {

        descriptionLayout.animate().translationY(0.0F)
                .setDuration(300L)
                .setListener(new AnimationEndListener(8));
        playLayout.setVisibility(View.GONE);
        if (descriptionLayout.getVisibility() == View.GONE) {
            descriptionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a Snackbar with a custom layout inserted at index 0 in a transparent container;
     * duration is in ms and the action is handled by DetailsActionListener mode 0 with the given
     * type.
     */
    public final void showSnackBar(String text, int duration, String type) {
        Snackbar snackLocal = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
        View snackbarLayout = snackLocal.getView();
        View snackbar_host = getLayoutInflater().inflate(R.layout.custom_snack_bar, null);
        TextView undo = snackbar_host.findViewById(R.id.file_label);
        TextView actionButton = snackbar_host.findViewById(R.id.tv_undo);
        TextView dict = snackbar_host.findViewById(R.id.snackBarInfo);
        dict.setText(text);
        undo.setText("");
        undo.setVisibility(View.GONE);
        // Only the "vpn" type gets a fixed escaped action label; other types keep the layout's
        // label.
        if (type.equals("vpn")) {
            actionButton.setText("\u0628\u0627\u0634\u0647");
        }
        actionButton.setOnClickListener(new DetailsActionListener(this, snackLocal, type, 0));
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackbarContentLayout = (Snackbar.SnackbarLayout) snackbarLayout;
        snackbarContentLayout.setPadding(0, 0, 0, 0);
        snackbarContentLayout.addView(snackbar_host, 0);
        snackLocal.setDuration(duration);
        snackLocal.show();
    }

    /**
     * Shows a centred dialog that cannot be cancelled, with the saved minutes in its text; start
     * goes to DetailsActionListener mode 1 and resume goes to ResumeChoiceListener with the saved
     * time, both receiving the checkbox and the dialog.
     */
    public final void showResumeDialog(long duration, long savedTime) {
        final Dialog sourceDialog = new Dialog(this, R.style.Dialogplaying);
        sourceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sourceDialog.setCancelable(false);
        sourceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = sourceDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        sourceDialog.setContentView(R.layout.dialog_playing);
        Button start = sourceDialog.findViewById(R.id.start);
        Button resume = sourceDialog.findViewById(R.id.resume);
        CheckBox checkBox = sourceDialog.findViewById(R.id.check);

        TextView time = sourceDialog.findViewById(R.id.time);
        time.setText("\u0642\u0628\u0644\u0627 \u0627\u06cc\u0646 \u0641\u06cc\u0644\u0645 \u0631\u0648 \u062a\u0627 \u062f\u0642\u06cc\u0642\u0647 "
                + duration + " \u062a\u0645\u0627\u0634\u0627 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f.");

        start.setOnClickListener(new DetailsActionListener(this, checkBox, sourceDialog, 1));

        resume.setOnClickListener(new ResumeChoiceListener(this, checkBox, savedTime, sourceDialog));
        sourceDialog.show();
    }

    /**
     * Queues the URL with DownloadManager into the public Movies folder, starts the download
     * service, records the item in the Hawk "my_downloads_temp" list and shows a snackbar whose
     * action opens the downloads screen.
     */
    public final void downloadFile(String movieName, String url, EpiModel model) {

        // Characters such as colon, question mark, slash, angle brackets, pipe and quotes are
        // removed from the name so it can be a file name.
        int lastDotIndex = url.lastIndexOf('.');
        movieName = movieName.replaceAll("[\\:?/<|>\"]", "");
        // Only a dot in the last path segment starts an extension, not one in the host name.
        if (lastDotIndex > url.lastIndexOf('/')) {
            String extension = url.substring(lastDotIndex + 1);
            movieName = movieName + "." + extension.split("\\?")[0];
        }
        // Create a new File object for the downloaded file
        String destinationFolder = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_MOVIES + "/";
        File file = new File(destinationFolder, movieName);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setTitle(movieName)
                .setDescription("Downloading")
                .setVisibleInDownloadsUi(true)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, movieName);
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);

        startService(new Intent(this, DownloadBackgroundService.class));

        // The stored path uses the same folder and name that DownloadManager was given.
        String downloadPath = Uri.fromFile(file).getPath();
        model.setpath(downloadPath);

        model.setImageUrl(imageUrl);

        List list = Hawk.get("my_downloads_temp");
        if (list == null) {
            list = new ArrayList<>();
        }
        // Entries with the same id are removed before the model is appended, so a re-download
        // replaces the older record.
        for (int i = 0; i < list.size(); i++) {
            if (((EpiModel) list.get(i)).getid().equals(model.getid())) {
                list.remove(list.get(i));
                Hawk.put("my_downloads_temp", list);
            }
        }
        list.add(model);
        Hawk.put("my_downloads_temp", list);
        // DOWN_UPDATE set to "true" marks the download list as changed for other screens.
        Hawk.put("DOWN_UPDATE", "true");

        Snackbar snackLocal = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
        View snackbarLayout = snackLocal.getView();
        LayoutInflater inflater = getLayoutInflater();
        View snackbar_host = inflater.inflate(R.layout.custom_snack_bar, null);
        TextView undo = snackbar_host.findViewById(R.id.file_label);
        TextView actionButton = snackbar_host.findViewById(R.id.tv_undo);
        TextView dict = snackbar_host.findViewById(R.id.snackBarInfo);
        dict.setText("\u062f\u0627\u0646\u0644\u0648\u062f \u0622\u063a\u0627\u0632 \u0634\u062f!");

        undo.setText("");
        undo.setVisibility(View.GONE);
        actionButton.setOnClickListener(new OpenScreenClickListener(1, this, snackLocal));
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackbarContentLayout = (Snackbar.SnackbarLayout) snackbarLayout;
        snackbarContentLayout.setPadding(0, 0, 0, 0);
        snackbarContentLayout.addView(snackbar_host, 0);
        snackLocal.setDuration(14000);
        snackLocal.show();
    }

    /**
     * Skips trailers; otherwise it writes the continue-watching row and the Hawk position keys for
     * the current playbackId, catching a NullPointerException from missing state.
     */
    public final void saveWatchProgress() {
        if (!videoType.equals("trailer")) {
            try {
                //update continue watching
                long position = watchedPosition;
                long duration = videoDuration;
                // Uses integer arithmetic before becoming a float: 45,000 ms of 120,000 ms gives
                // 4,500,000 / 120,000 = 37, not 37.5.
                float watchedPercent = position != 0L && duration != 0L ? 100L * position / duration : 0.0F;

                ContinueWatchingModel model = new ContinueWatchingModel(
                        contentId,
                        title,
                        imageUrl,
                        watchedPercent,
                        position,
                        streamUrl,
                        contentType,
                        serverType);
                ContinueWatchingAsyncTask updateTask = new ContinueWatchingAsyncTask(3);
                updateTask.dao = viewModel.repository.dao;
                updateTask.execute(new ContinueWatchingModel[]{model});

                if (contentType.equals("movie")) {
                    // The position is overwritten on every save, while the duration key is written
                    // only the first time; that first write returns early, skipping nothing else.
                    Hawk.put("m_" + playbackId, position);
                    if (Hawk.get("me_" + playbackId) == null) {
                        Hawk.put("me_" + playbackId, duration);
                        return;
                    }
                }
                else if (contentType.equals("tvseries")) {
                    Hawk.put("s_" + playbackId, watchedPosition);
                    if (Hawk.get("se_" + playbackId) == null) {
                        Hawk.put("se_" + playbackId, duration);
                        return;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            String contents = scanResult.getContents();
            // Non-QR results give a null scanResult, and an empty or off-domain code is ignored.
            if (contents != null && isServerDomainUrl(contents)) {
                // The parameters are joined with "&", so the scanned URL must already carry a
                // query string for them to parse as parameters.
                String requestUrl = contents + "&video_url=" + Hawk.get("send_url_to_player")
                        + "&user_id=" + Hawk.get("send_name_to_player");
                StringRequest stringRequest = new StringRequest(requestUrl, new DetailsCallback(this, 10), new RequestCallback(3));
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                // A 5 s timeout with Volley's default retry count and backoff; caching is off so
                // every scan reaches the server.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);
            }
        }
    }

    /**
     * Accepts only http or https URLs whose host is the registered domain of SERVER_URL or a
     * subdomain of it; "tv.example.com" passes for "example.com", while "badexample.com" does not
     * end with ".example.com" and fails.
     */
    private boolean isServerDomainUrl(String address) {
        try {
            String[] domainSplit = new URL(prefs.getString("SERVER_URL")).getHost().split("\\.");
            if (domainSplit.length < 2) {
                return false;
            }
            String domain = (domainSplit[domainSplit.length - 2] + "." + domainSplit[domainSplit.length - 1]).toLowerCase(Locale.ROOT);
            URL url = new URL(address);
            String protocol = url.getProtocol();
            if (!"https".equalsIgnoreCase(protocol) && !"http".equalsIgnoreCase(protocol)) {
                return false;
            }
            String host = url.getHost().toLowerCase(Locale.ROOT);
            return host.equals(domain) || host.endsWith("." + domain);
        } catch (Exception e) {
            // Any parse failure of either URL gives false.
            return false;
        }
    }

    @Override
    public final void onBackPressed() {
        reportStep = 1;

        if (isFullscreenPlayer) {
            if (player != null) {
                player.setPlayWhenReady(false);
                player.stop();
            }

            // Stops the preview clip too, since it may still be playing over the main player.
            previewVideo.stopPlayback();
            previewVideo.setVisibility(View.GONE);
            previewLayout.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);

            // The player layout returns to its captured defaultHeight before the description is
            // shown again.
            playLayout.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (isNativePlayer) {
                playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));
            } else {
                playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));
            }
            showDescription();
            isFullscreenPlayer = false;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            return;
        }

        if (isFullScreen) {
            isFullScreen = false;
            isLandscape = false;
            commentButton.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (isNativePlayer) {
                playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));
            } else {
                playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));
            }
            volumeLayout.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
            // Orientation is first forced to portrait to rotate out of landscape, then unlocked so
            // the sensor decides again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            fullscreenButton.setImageDrawable(getDrawable(R.drawable.ic_full));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            playLayout.setPadding(0, statusBarHeight, 0, 0);
            audioLayout.setVisibility(View.GONE);
            aspectRatioLayout.setVisibility(View.GONE);
            fullscreenLayout.setVisibility(View.VISIBLE);
            return;
        }

        // The player is released, not just paused, so the next playback builds a fresh one.
        if (isPreviewing) {
            isPreviewing = false;
            releasePlayer();
            showDescription();
            return;
        }

        // Opened from another screen, back starts MainActivity in a new task and finishes this
        // one.
        if (sourceScreen != null) {
            Intent startActivity = new Intent(this, MainActivity.class);
            startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startActivity);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
            return;
        }

        releasePlayer();
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        setTheme(R.style.DetailsActivityDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        streamUrl = null;

        //get movie id, url and category type
        contentType = getIntent().getStringExtra("vType");
        contentId = getIntent().getStringExtra("id");
        sourceScreen = getIntent().getStringExtra("from");
        // initViews must run before the intent-driven code below, since it creates prefs and all
        // view references.
        initViews();

        statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        View contentView = findViewById(android.R.id.content);
        // DownloadsRefreshListener mode 1 handles the content view's window insets.
        DownloadsRefreshListener insetsListener = new DownloadsRefreshListener(1);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, insetsListener);
        findViewById(R.id.top_bar_add).setPadding(0, statusBarHeight + 10, 0, 0);
        topLayout.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        parentLayout.setBackground(getResources().getDrawable(R.drawable.gradient_black_transparent));

        // Read before any fullscreen change so back navigation can restore the original player
        // height.
        defaultHeight = playLayout.getLayoutParams().height;
        loadingProgress.setMax(100);
        loadingProgress.setProgress(50);
        headerBackButton.setOnClickListener(new DetailsClickListener(this, 9));
        backButton.setOnClickListener(new DetailsClickListener(this, 13));

        //get stream url for continue watching to be passed to the video player
        isContinueWatching = getIntent().getBooleanExtra("continue_watching_bool", false);
        if (isContinueWatching) {
            try {
                // Continue-watching extras use other keys and replace the id and type read above;
                // a NullPointerException here is caught and leaves the remaining fields unset.
                contentId = getIntent().getStringExtra("content_id");
                title = getIntent().getStringExtra("title");
                imageUrl = getIntent().getStringExtra("image_url");
                contentType = getIntent().getStringExtra("category_type");
                serverType = getIntent().getStringExtra("server_type");
                streamUrl = getIntent().getStringExtra("stream_url");

                continuePosition = watchedPosition = getIntent().getLongExtra("position", 0L);
                filmNameText.setText(title);
            } catch (NullPointerException e) {e.printStackTrace();}
        }

        previewVideo = findViewById(R.id.preview);
        previewLayout = findViewById(R.id.previewlayout);
        previewVideo.setDrawingCacheEnabled(true);

        userId = prefs.getString("USER_COLUMN_USER_ID");
        fullscreenLayout.setOnClickListener(new DetailsClickListener(this, 14));
        audioLayout.setOnClickListener(new DetailsClickListener(this, 15));
        videoSoundLayout.setOnClickListener(new DetailsClickListener(this, 16));
        if (prefs.getBoolean("LOGGED")) {
            interestLayout.setVisibility(View.VISIBLE);
        }
        likeButton.setOnClickListener(new DetailsClickListener(this, 17));
        dislikeButton.setOnClickListener(new DetailsClickListener(this, 18));
        favButton.setOnClickListener(new DetailsClickListener(this, 19));

        // Without a network only an error toast is shown; loading still goes ahead below.
        if (!isNetworkConnected()) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                String message = getString(R.string.no_internet);
                Toast toast = ViewUtils.makeDetailsToast(this, Toast.LENGTH_LONG);
                View rootView = inflater.inflate(R.layout.toast_icon_text, null);
                TextView textView = rootView.findViewById(R.id.message);
                textView.setText(message);
                ImageView imageView = rootView.findViewById(R.id.icon);
                imageView.setImageResource(R.drawable.ic_close);
                CardView cardView = rootView.findViewById(R.id.parent_view);
                ViewUtils.showColoredToast(this, R.color.red_600, cardView, toast, rootView);
        }

        try {
            // The continue-watching path opens the player full screen and calls startPlayback
            // straight away; a NullPointerException falls back to the normal details load.
            if (isContinueWatching) {
                releasePlayer();
                //Show Video player
                enterFullscreen();
                loadingProgress.setVisibility(View.VISIBLE);
                swipeLayout.setVisibility(View.GONE);
                playLayout.setVisibility(View.VISIBLE);
                isPreviewing = true;
                serverButtonLayout.setVisibility(View.GONE);
                seekPosition = 0L;

                startPlayback(this, streamUrl, serverType, contentId);
            } else {
                loadContent();
            }
        } catch (NullPointerException e) {loadContent();}

        aspectRatioLayout.setOnClickListener(new DetailsClickListener(this, 20));

        // DoubleTapSeekListener handles gestures passed on by the player's touch listener.
        gestureDetector = new GestureDetector(this, new DoubleTapSeekListener());

        playerView.setOnTouchListener(new ScreenTouchListener(0, this));

        // SHARE_VISIBLE, COUNTING_VISIBLE and EXTERNAL_PLAYER must be stored in Hawk before this
        // screen opens, since equals is called on their values directly.
        if (Hawk.get("SHARE_VISIBLE").equals("true")) {
            shareLayout.setVisibility(View.VISIBLE);
        }
        if (Hawk.get("COUNTING_VISIBLE").equals("true")) {
            seenCountLayout.setVisibility(View.VISIBLE);
        }
        playbackSpeedLayout.setOnClickListener(new DetailsClickListener(this, 29));
        playbackText.setText(Double.toString(playbackSpeed));
        playbackPlusButton.setOnClickListener(new DetailsClickListener(this, 0));
        playbackNegButton.setOnClickListener(new DetailsClickListener(this, 1));

        if (Hawk.get("EXTERNAL_PLAYER").equals("false")) {
            externalPlayerLayout.setVisibility(View.GONE);
        }

        mxPlayerButton.setOnClickListener(new DetailsClickListener(this, 2));
        vlcButton.setOnClickListener(new DetailsClickListener(this, 3));

        watchNowButton.setOnClickListener(new DetailsClickListener(this, 4));
        downloadButton.setOnClickListener(new DetailsClickListener(this, 5));
        trailerButton.setOnClickListener(new DetailsClickListener(this, 6));
        shareButton.setOnClickListener(new DetailsClickListener(this, 7));
        reportButton.setOnClickListener(new DetailsClickListener(this, 8));
        serverButtonLayout.setOnClickListener(new EmptyClickListener());
        nextEpisodeLayout.setOnClickListener(new ClickRouter(0, this));
        previewLinkLayout.setOnClickListener(new DetailsClickListener(this, 10));
        loginButton.setOnClickListener(new DetailsClickListener(this, 11));
        //handle video player controls fade on touch
        playerView.setControllerVisibilityListener(new PlayerVisibilityListener(this));
        descriptionBackButton.setOnClickListener(new DetailsClickListener(this, 12));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        //save watching progress position
        saveWatchProgress();

        handler.removeCallbacks(updateRunnable);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        handler.removeCallbacks(updateRunnable);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        else if (isFullScreen) {
            if (!playerView.isControllerVisible()) { playerView.showController(); }

            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // With a maximum volume of 15 the bar spans 150 and one press moves it by 10, one
            // volume unit; with 25 the step is 16.
            volumeChangeStep = (10 * maxVolume) / 15;

            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // Only the bar value is set here, from the current stream volume times 10, minus
                // or plus one step.
                int newVolume = (10 * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) - volumeChangeStep;
                volumeBar.setValue(newVolume);
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                int newVolume = (10 * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) + volumeChangeStep;
                volumeBar.setValue(newVolume);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (wasPlaying) {
            if (player != null) {player.setPlayWhenReady(false);}
        }

        if (screenObserver != null) {
            getContentResolver().unregisterContentObserver(screenObserver);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 29) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                Toast toast = ViewUtils.makeDetailsToast(this, Toast.LENGTH_LONG);
                View rootView = inflater.inflate(R.layout.toast_icon_text, null);
                TextView textView = rootView.findViewById(R.id.message);
                textView.setText("\u0627\u06a9\u0646\u0648\u0646 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f");
                ImageView imageView = rootView.findViewById(R.id.icon);
                imageView.setImageResource(R.drawable.ic_done);
                CardView cardView = rootView.findViewById(R.id.parent_view);
                cardView.setCardBackgroundColor(getResources().getColor(R.color.green_500));
                toast.setView(rootView);
                toast.show();
            } else {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                Toast toast = ViewUtils.makeDetailsToast(this, Toast.LENGTH_LONG);
                View rootView = inflater.inflate(R.layout.toast_icon_text, null);
                TextView textView = rootView.findViewById(R.id.message);
                textView.setText("\u0628\u062f\u0648\u0646 \u0641\u0639\u0627\u0644 \u06a9\u0631\u062f\u0646 \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.");
                ImageView imageView = rootView.findViewById(R.id.icon);
                imageView.setImageResource(R.drawable.ic_close);
                CardView cardView = rootView.findViewById(R.id.parent_view);
                cardView.setCardBackgroundColor(getResources().getColor(R.color.red_600));
                toast.setView(rootView);
                toast.show();
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();

        screenObserver = new BrightnessObserver(this, new Handler());
        // Register the screen observer
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, screenObserver);
    }

    @Override
    public final void onStart() {
        super.onStart();
        initViews();
        if (!Hawk.get("COUNTRY").equals("IR") && Hawk.get("IP_CHECK").equals("true")) {
            watchNowButton.setVisibility(View.GONE);
            seasonLayout.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a bottom dialog listing downloadServerList through ServerAdapter in "download" mode;
     * the close area dismisses it.
     */
    public final void showServerDialog() {
        Dialog serverDialog = new Dialog(this, R.style.dialogman);
        serverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        serverDialog.setCancelable(true);
        serverDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = serverDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        serverDialog.setContentView(R.layout.layout_server_dialog);
        RelativeLayout closeButton = serverDialog.findViewById(R.id.relative_layout_dialog_source_close);
        serverDialogRecycler = serverDialog.findViewById(R.id.serverRv);

        serverAdapter = new ServerAdapter(this, downloadServerList, "download");
        serverDialogRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        serverDialogRecycler.setHasFixedSize(true);
        serverDialogRecycler.setAdapter(serverAdapter);

        closeButton.setOnClickListener(new DialogCloseClickListener(serverDialog, 1));

        // A one-element array lets ServerSelectionCallback mode 3 store and replace the chosen
        // holder across clicks.
        ServerHolder[] selection = {null};

        serverAdapter.selectedServer = new ServerSelectionCallback(3, this, selection);

        serverDialog.show();
    }

    /**
     * Sends the user's rating for this content; DetailsCallback mode 1 handles the reply.
     */
    public final void rateVideo(String rating) {
        FavouriteApi rateApi = RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
        rateApi.addvideorating("YOUR_API_KEY", userId, rating, contentId).enqueue(new DetailsCallback(this, 1));
    }

    /**
     * Does nothing when the state is unchanged; otherwise it moves the comment button down by
     * twice its height when controls appear (for example 56 px gives 112 px) and back to 0 when
     * they hide.
     */
    public final void setControlsVisible(boolean visible) {
        if ((isControlsVisible && visible) || (!isControlsVisible && !visible)) {
            return;
        }
        isControlsVisible = visible;

        int endTranslationY = visible ? commentButton.getHeight() * 2 : 0;

        commentButton.animate()
                .translationY(endTranslationY)
                .setStartDelay(100)
                .setDuration(300)
                .start();
    }

    /**
     * Opens a bottom download dialog whose internal and external buttons are hidden when
     * INTERNAL_DOWNLOAD or EXTERNAL_DOWNLOAD is "false"; the internal one goes through
     * DownloadPermissionClickListener and the external one through DetailsActionListener mode 2.
     */
    public final void showDownloadDialog(String title, String url, EpiModel epiModel) {
        Dialog downloadDialog = new Dialog(this, R.style.dialogman);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setCancelable(true);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = downloadDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        downloadDialog.setContentView(R.layout.dialog_download);
        ImageView closeButton = downloadDialog.findViewById(R.id.image_view_comment_dialog_close1);
        RelativeLayout clickButton = downloadDialog.findViewById(R.id.click);
        TextView internalDownloadButton = downloadDialog.findViewById(R.id.pish);
        TextView externalDownloadButton = downloadDialog.findViewById(R.id.adm);

        if (Hawk.get("INTERNAL_DOWNLOAD").equals("false")) {
            internalDownloadButton.setVisibility(View.GONE);
        }
        if (Hawk.get("EXTERNAL_DOWNLOAD").equals("false")) {
            externalDownloadButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(new DialogCloseClickListener(downloadDialog, 4));
        clickButton.setOnClickListener(new DialogCloseClickListener(downloadDialog, 5));

        externalDownloadButton.setOnClickListener(new DetailsActionListener(this, downloadDialog, url, 2));
        internalDownloadButton.setOnClickListener(new DownloadPermissionClickListener(this, title, url, epiModel, downloadDialog));

        downloadDialog.show();
    }

    /**
     * Requests the comment count for this content with the given limit, which is also passed to
     * the callback.
     */
    public final void loadCommentCount(int limit) {
        CommentApi commentApi = RetrofitClient.getRetrofitInstance().create(CommentApi.class);
        commentApi.getnumberComments("YOUR_API_KEY", contentId, limit).enqueue(new DetailsResponseCallback(this, limit));
    }

    /**
     * Asks whether the user has rated this content; DetailsCallback mode 6 applies the answer, and
     * loadContent calls it on each load.
     */
    public final void loadVideoRating() {
        FavouriteApi videoRatingApi = RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
        videoRatingApi.verifyvideorating("YOUR_API_KEY", userId, contentId).enqueue(new DetailsCallback(this, 6));
    }
}
