/*
 * Routes the asynchronous results of the details screen back into DetailsActivity: Retrofit
 * replies and failures, a Volley string reply, and value changes from a vertical seek bar. Each
 * instance carries a fixed integer type chosen by whoever builds it, and onPointsChanged,
 * onFailure and the Retrofit onResponse switch on it, so one instance always takes the same
 * branch. The branches write straight into the activity's public fields, views and static members,
 * such as the like and favorite spinners, the trailer and ad URLs and the shared lists behind its
 * adapters. The two detail branches fill the whole screen from a SingleDetails body, then fade the
 * shimmer and post a delayed follow-up to the main thread. The rating, favorite and comment
 * branches toggle buttons and show icon toasts.
 */
package app.listeners;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.CastCrew;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.EpiModel;
import films.serfil.appx.models.PostCommentModel;
import films.serfil.appx.models.SesonModel;
import films.serfil.appx.models.SubtitleModel;
import films.serfil.appx.models.single_details.Cast;
import films.serfil.appx.models.single_details.Country;
import films.serfil.appx.models.single_details.Episode;
import films.serfil.appx.models.single_details.Genre;
import films.serfil.appx.models.single_details.RelatedMovie;
import films.serfil.appx.models.single_details.Season;
import films.serfil.appx.models.single_details.SingleDetails;
import films.serfil.appx.models.single_details.Subtitle;
import films.serfil.appx.models.single_details.Video;
import films.serfil.appx.network.model.FavoriteModel;
import films.serfil.appx.network.model.RatingModel;
import films.serfil.appx.utils.MyAppClass;

import app.adapters.CountryGenreAdapter;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

// Handles several callbacks for DetailsActivity; the type given at construction
// selects which branch each method runs.
public final class DetailsCallback
        implements Callback, BoxedVertical.OnValuesChangeListener, com.android.volley.Response.Listener<String> {
    /**
     * Branch selector fixed at construction. onResponse and onFailure match values 0 to 8, and
     * onPointsChanged matches 11. In onFailure, types without a case do nothing, and that includes
     * the detail loads 3 and 4. In the Retrofit onResponse, any value without a case, such as 9,
     * falls to the comment-list default branch.
     */
    public final int type;
    /**
     * Screen whose public fields, views and lists the branches read and write. It is final, so a
     * reply that arrives late still writes into this same activity.
     */
    public final DetailsActivity activity;

    /**
     * Stores both values unchanged with no check. A type that matches no case simply runs a
     * default branch or nothing, depending on which callback fires.
     */
    public DetailsCallback(DetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Seek bar listener. With type 11 the value argument drives the music volume. Every other type
     * ignores that argument and reads the bar's current value for brightness instead.
     */
    @Override
    public void onPointsChanged(BoxedVertical v, int value) {
        switch (this.type) {
            case 11:
                // Seek value scaled down by ten for the music stream volume
                int volume = Math.round((float) value / 10f);
                // The bar value is divided by ten and rounded half up, so 75 gives 7.5 and then 8,
                // while 74 gives 7. Flag 0 asks AudioManager to change the level without showing
                // its volume panel or playing a sound.
                activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                break;
            // Any type other than 11 lands here, including the numbers used for Retrofit branches.
            // It passes v.getValue(), not the value parameter, to setScreenBrightness.
            default:
                // Other seek bars set the screen brightness
                activity.setScreenBrightness(v.getValue());
        }
    }

    /**
     * Touch start and stop need no action; only value changes are acted on.
     */
    @Override
    public void onStartTrackingTouch(BoxedVertical v) {
    }

    @Override
    public void onStopTrackingTouch(BoxedVertical v) {
    }

    /**
     * Volley reply handler, and the one callback that ignores type. It parses the body as JSON and
     * shows a long green toast with a done icon and a fixed message only when the success field
     * reads true.
     */
    @Override
    public void onResponse(String response) {
        // The raw body is logged under RESPONSE_SERVER before parsing, so it reaches the log even
        // when parsing then fails.
        Log.d("RESPONSE_SERVER", response.toString());
        try {
            // getString turns a JSON boolean true into the string "true", so both true and "true"
            // pass. A missing field, or a body that is not JSON, throws JSONException; the catch
            // below prints it and no toast appears. Any other value, such as false, does nothing.
            if (new JSONObject(response).getString("success").equals("true")) {
                // Inflates the shared toast_icon_text layout with a null parent. This layout holds
                // the message text, the icon and the parent_view card that the toasts in this
                // class fill.
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Built with new Toast here, whereas the Retrofit branches get their toast from
                // ViewUtils.makeDetailsToast.
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                View layout = inflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) layout.findViewById(R.id.message)).setText("تصویر منتقل شد!");
                ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
                ((CardView) layout.findViewById(R.id.parent_view))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.green_500));
                // The filled layout is attached before show, so the card with message, icon and
                // colour is what appears.
                toast.setView(layout);
                toast.show();
            }
        } catch (JSONException e) {
            // A parse error only reaches the log; the user sees nothing and no view changes.
            e.printStackTrace();
        }
    }

    /**
     * Called by Retrofit when a request could not complete, and also by onCommentResponse for
     * non-2xx replies. Each branch puts back whatever control the request had hidden and, for most
     * types, shows a red toast with a close icon. The detail loads, types 3 and 4, have no case,
     * so a failed detail load changes nothing here.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        switch (this.type) {
            // Comment post. The toast shows the throwable's own message rather than a string
            // resource. A failure passed on from onCommentResponse is a Retrofit HttpException,
            // whose message carries the HTTP status code, so that code is what the user reads.
            case 8: {
                // Comment post failed
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String errorMessage = t.getMessage();
                Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                View layout = inflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) layout.findViewById(R.id.message)).setText(errorMessage);
                ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) layout.findViewById(R.id.parent_view))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                toast.setView(layout);
                toast.show();
                // The send button comes back and its spinner goes away so the user can post again.
                // onCommentResponse does the same at the end of its success and refusal paths.
                activity.sendCommentButton.setVisibility(View.VISIBLE);
                activity.sendCommentProgress.setVisibility(View.GONE);
                break;
            }
            // Same steps as type 0: the like and dislike row is shown again and the like spinner
            // hidden before the generic error toast.
            case 1: {
                // Rating request failed
                activity.likesLayout.setVisibility(View.VISIBLE);
                // likeProgress is static on DetailsActivity, so this hides the one spinner shared
                // by every instance of that screen.
                DetailsActivity.likeProgress.setVisibility(View.GONE);
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String errorMessage = activity.getString(R.string.error_toast);
                Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                View layout = inflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) layout.findViewById(R.id.message)).setText(errorMessage);
                ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) layout.findViewById(R.id.parent_view))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                toast.setView(layout);
                toast.show();
                break;
            }
            // Identical to type 1 apart from the branch number; neither changes fullscreenMode or
            // the thumb icons.
            case 0: {
                // Rating request failed
                activity.likesLayout.setVisibility(View.VISIBLE);
                DetailsActivity.likeProgress.setVisibility(View.GONE);
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String errorMessage = activity.getString(R.string.error_toast);
                Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                View layout = inflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) layout.findViewById(R.id.message)).setText(errorMessage);
                ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) layout.findViewById(R.id.parent_view))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                toast.setView(layout);
                toast.show();
                break;
            }
            // Favorite add: only a toast. favButton and favProgress are left as they were, while
            // the 200 path in onResponse restores them.
            case 2: {
                // Favorite add failed
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String errorMessage = activity.getString(R.string.error_toast);
                Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                View layout = inflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) layout.findViewById(R.id.message)).setText(errorMessage);
                ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) layout.findViewById(R.id.parent_view))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                toast.setView(layout);
                toast.show();
                break;
            }
            // Uses fetch_error rather than error_toast as the message, the one failure branch that
            // does.
            case 7: {
                // Favorite update failed
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String errorMessage = activity.getString(R.string.fetch_error);
                Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                View layout = inflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) layout.findViewById(R.id.message)).setText(errorMessage);
                ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) layout.findViewById(R.id.parent_view))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                toast.setView(layout);
                toast.show();
                break;
            }
            // A failed favorite check is silent: no toast, and the button and spinner are left as
            // they were.
            case 5:
                break;
            // Rating fetch: the like row is restored and the spinner hidden, but no toast is
            // shown.
            case 6: {
                // Rating fetch failed
                activity.likesLayout.setVisibility(View.VISIBLE);
                DetailsActivity.likeProgress.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Retrofit reply handler. Retrofit hands any HTTP status to this method, so each branch tests
     * response.code() itself. Bodies are cast to the model each type expects, FavoriteModel,
     * SingleDetails, RatingModel, PostCommentModel or a Collection, so the type must match the
     * request that was made or the cast throws ClassCastException.
     */
    @Override
    public void onResponse(Call call, Response response) {
        // Local copy of the field, used only as the switch key.
        int type = this.type;

        switch (type) {
            case 0:
                // Rating response: on success both thumbs are reset and the rating reloaded
                if (response.code() == 200) {
                    // The status is compared ignoring case, so SUCCESS also counts. In this
                    // success path the like row and spinner are not restored; only the refusal and
                    // non-200 paths below do that.
                    if (((FavoriteModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                        // This branch stores 2, distinct from the 1 and 0 that onRatingResponse
                        // stores for a like and a dislike.
                        activity.fullscreenMode = 2;
                        LayoutInflater inflater = (LayoutInflater) activity
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String message = ((FavoriteModel) response.body()).getMessage();
                        Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                        View layout = inflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                        ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
                        ViewUtils.showColoredToast(activity, R.color.green_500, (CardView) layout.findViewById(R.id.parent_view), toast, layout);
                        activity.dislikeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.thumb_down_outline));
                        activity.likeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.thumb_up_outline));
                        // Runs last, after both icons are set to outline, so the rating reload
                        // starts from a neutral pair of buttons.
                        activity.loadVideoRating();
                    } else {
                        // The server answered 200 but refused: the row is restored and the
                        // server's own message is shown on a red card.
                        activity.likesLayout.setVisibility(View.VISIBLE);
                        DetailsActivity.likeProgress.setVisibility(View.GONE);
                        LayoutInflater inflater = (LayoutInflater) activity
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String message = ((FavoriteModel) response.body()).getMessage();
                        Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                        View layout = inflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                        ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ViewUtils.showColoredToast(activity, R.color.red_600, (CardView) layout.findViewById(R.id.parent_view), toast, layout);
                    }
                } else {
                    // Any status other than 200, including other 2xx codes, is treated as an error
                    // and shows the generic string.
                    activity.likesLayout.setVisibility(View.VISIBLE);
                    DetailsActivity.likeProgress.setVisibility(View.GONE);
                    LayoutInflater inflater = (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String errorMessage = activity.getString(R.string.error_toast);
                    Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                    View layout = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) layout.findViewById(R.id.message)).setText(errorMessage);
                    ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ViewUtils.showColoredToast(activity, R.color.red_600, (CardView) layout.findViewById(R.id.parent_view), toast, layout);
                }
                break;
            // Like type 0, but the success path neither changes fullscreenMode nor resets the
            // thumb icons before calling loadVideoRating.
            case 1:
                // Rating response: on success the rating is reloaded
                if (response.code() == 200) {
                    if (((FavoriteModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                        LayoutInflater inflater = (LayoutInflater) activity
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String message = ((FavoriteModel) response.body()).getMessage();
                        Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                        View layout = inflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                        ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
                        ((CardView) layout.findViewById(R.id.parent_view))
                                .setCardBackgroundColor(activity.getResources().getColor(R.color.green_500));
                        toast.setView(layout);
                        toast.show();
                        boolean granted = DetailsActivity.accessGranted;
                        activity.loadVideoRating();
                    } else {
                        activity.likesLayout.setVisibility(View.VISIBLE);
                        DetailsActivity.likeProgress.setVisibility(View.GONE);
                        LayoutInflater inflater = (LayoutInflater) activity
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String message = ((FavoriteModel) response.body()).getMessage();
                        Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                        View layout = inflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                        ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) layout.findViewById(R.id.parent_view))
                                .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                        toast.setView(layout);
                        toast.show();
                    }
                } else {
                    activity.likesLayout.setVisibility(View.VISIBLE);
                    DetailsActivity.likeProgress.setVisibility(View.GONE);
                    LayoutInflater inflater = (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String errorMessage = activity.getString(R.string.error_toast);
                    Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                    View layout = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) layout.findViewById(R.id.message)).setText(errorMessage);
                    ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) layout.findViewById(R.id.parent_view))
                            .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                    toast.setView(layout);
                    toast.show();
                }
                break;
            case 2:
                // Favorite add response
                if (response.code() == 200) {
                    // The button and spinner are restored on any 200 reply, before the status
                    // decides which toast appears.
                    activity.favButton.setVisibility(View.VISIBLE);
                    DetailsActivity.favProgress.setVisibility(View.GONE);
                    if (((FavoriteModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                        LayoutInflater inflater = (LayoutInflater) activity
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String message = ((FavoriteModel) response.body()).getMessage();
                        Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                        View layout = inflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                        ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
                        ((CardView) layout.findViewById(R.id.parent_view))
                                .setCardBackgroundColor(activity.getResources().getColor(R.color.green_500));
                        toast.setView(layout);
                        toast.show();
                        // isContinueMode becomes true together with the filled ic_favorite_white
                        // icon. Types 5 and 7 keep the same pairing: true with the filled icon and
                        // false with the outline one.
                        activity.isContinueMode = true;
                        activity.favButton.setImageResource(R.drawable.ic_favorite_white);
                    } else {
                        LayoutInflater inflater = (LayoutInflater) activity
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String message = ((FavoriteModel) response.body()).getMessage();
                        Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                        View layout = inflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                        ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) layout.findViewById(R.id.parent_view))
                                .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                        toast.setView(layout);
                        toast.show();
                    }
                } else {
                    // A non-200 reply gives only the generic red toast; the button and spinner
                    // stay as they were.
                    LayoutInflater inflater = (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String errorMessage = activity.getString(R.string.error_toast);
                    Toast toast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                    View layout = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) layout.findViewById(R.id.message)).setText(errorMessage);
                    ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) layout.findViewById(R.id.parent_view))
                            .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                    toast.setView(layout);
                    toast.show();
                }
                break;
            case 3: {
                // TV Serial detail loaded
                ArrayList serverSeasons = activity.pendingSeasons;
                ArrayList<String> serialEpisodes = activity.pendingEpisodes;
                ArrayList<CommonModels> relatedList = activity.relatedList;

                // All the work depends on a 200 reply; any other status leaves the shimmer and
                // every layout untouched.
                if (response.code() == 200) {
                    activity.infoLayout.setVisibility(View.VISIBLE);
                    SingleDetails singleDetails = (SingleDetails) response.body();
                    // Paid status is read once and handed to applyAccessState before anything else
                    // is filled. It is reused below as each episode's ghofl value.
                    String paidStatus = singleDetails.getIsPaid();
                    DetailsActivity.applyAccessState(activity, paidStatus);
                    String title = singleDetails.getTitle();
                    activity.title = title;
                    activity.filmNameText.setText(title);
                    // A value of "0" skips setting the text, leaving whatever the layout already
                    // shows. The IMDb count below follows the same rule.
                    if (!singleDetails.getjadvalpakhsh().equals("0")) {
                        activity.scheduleText.setText("روز پخش: " + singleDetails.getjadvalpakhsh());
                    }
                    if (!singleDetails.getimdb_rating_count().equals("0")) {
                        activity.imdbCountText.setText("از " + singleDetails.getimdb_rating_count()
                                + " رای");
                    }
                    activity.ratingLabel.setText("دربار" + "ه سریال");
                    activity.dislikeLabel.setText("عوامل سریال");
                    // lastVideoUrl is overwritten on every detail load. videoUrl is replaced only
                    // by a non-empty ad link, so a null or empty link keeps the previous static
                    // value.
                    DetailsActivity.lastVideoUrl = singleDetails.getads_video_go_link();
                    if (singleDetails.getads_video_link() != null
                            && !singleDetails.getads_video_link().equals("")) {
                        DetailsActivity.videoUrl = singleDetails.getads_video_link();
                    }
                    // total_view must be an integer string. Integer.parseInt throws
                    // NumberFormatException otherwise, which ends this branch before the shimmer
                    // fades or the follow-up is posted.
                    int viewCount = Integer.parseInt(singleDetails.gettotal_view());
                    // Counts are shortened by truncating division: up to 10 shows exactly, 57
                    // shows +50, 345 shows +300, 45678 shows +45k and 2500000 shows +2m. The
                    // million test comes before the thousand test because both hold for millions.
                    if (viewCount <= 10) {
                        activity.seasonLabel.setText(String.valueOf(viewCount));
                    } else if (viewCount < 100) {
                        activity.seasonLabel.setText("+" + (viewCount / 10) + "0");
                    } else if (viewCount < 1000) {
                        activity.seasonLabel.setText("+" + (viewCount / 100) + "00");
                    } else if (viewCount >= 1000000) {
                        activity.seasonLabel.setText("+" + (viewCount / 1000000) + "m");
                    } else if (viewCount >= 1000) {
                        activity.seasonLabel.setText("+" + (viewCount / 1000) + "k");
                    }
                    // Index 0 selects the series variant of the view-count click listener; the
                    // movie branch passes 1.
                    activity.seenCountLayout.setOnClickListener(new ViewCountToastClickListener(singleDetails, 0));
                    activity.imageUrl = singleDetails.getThumbnailUrl();
                    activity.nameText.setText(activity.title);
                    activity.qualityText.setText(singleDetails.getRuntime());
                    // The runtime text is set before the empty check, so an empty runtime hides
                    // the whole quality layout rather than showing a blank.
                    if (singleDetails.getRuntime().equals("")) {
                        activity.qualityLayout.setVisibility(View.GONE);
                    }
                    activity.releaseDateText.setText(singleDetails.getRelease());
                    activity.imdbRatingText.setText(singleDetails.getimdbrating());
                    activity.detailsLabel.setText(singleDetails.getDescription());
                    // Glide loads against the application context from MyAppClass, not the
                    // activity. The thumbnail feeds posterImage2 and thumbImage, and the poster
                    // feeds posterImage and trailerPosterImage. Only posterImage2 gets a
                    // placeholder.
                    Glide
                            .with(MyAppClass.context)
                            .load(singleDetails.getThumbnailUrl())
                            .placeholder(R.drawable.poster_placeholder)
                            .into(activity.posterImage2);
                    Glide
                            .with(MyAppClass.context)
                            .load(singleDetails.getPosterUrl())
                            .into(activity.posterImage);
                    Glide
                            .with(MyAppClass.context)
                            .load(singleDetails.getThumbnailUrl())
                            .into(activity.thumbImage);
                    Glide
                            .with(MyAppClass.context)
                            .load(singleDetails.getPosterUrl())
                            .into(activity.trailerPosterImage);
                    // The trailer URL lives in a static field, so it is shared with anything else
                    // that reads DetailsActivity.pendingUrl.
                    DetailsActivity.pendingUrl = singleDetails.getTrailerUrl();
                    activity.imageUrl = singleDetails.getThumbnailUrl();
                    // Three download and trailer views are hidden first, and only the trailer pair
                    // is shown again for a non-empty trailer URL. Nothing in this branch shows
                    // downloadLayout again.
                    activity.downloadLayout.setVisibility(View.GONE);
                    activity.trailerButton.setVisibility(View.GONE);
                    activity.downloadButtonContainer.setVisibility(View.GONE);
                    if (DetailsActivity.pendingUrl != null
                            && !DetailsActivity.pendingUrl.equalsIgnoreCase("")) {
                        activity.downloadButtonContainer.setVisibility(View.VISIBLE);
                        activity.trailerButton.setVisibility(View.VISIBLE);
                    }
                    // An empty cast hides bottomLayout, and the loop below then adds nothing.
                    if (singleDetails.getCast().size() == 0) {
                        activity.bottomLayout.setVisibility(View.GONE);
                    }
                    // Each Cast becomes a CastCrew with id, name, url and image and is appended to
                    // activity.episodeList, the list castAdapter is notified about.
                    // notifyDataSetChanged runs once, after the loop.
                    for (int c = 0; c < singleDetails.getCast().size(); c++) {
                        Cast castItem = singleDetails.getCast().get(c);
                        CastCrew castCrew = new CastCrew();
                        castCrew.setId(castItem.getStarId());
                        castCrew.setName(castItem.getName());
                        castCrew.setUrl(castItem.getUrl());
                        castCrew.setImageUrl(castItem.getImageUrl());
                        activity.episodeList.add(castCrew);
                    }
                    activity.castAdapter.notifyDataSetChanged();
                    // The 0 passed to LinearLayoutManager is its horizontal orientation constant,
                    // so genres scroll sideways. This manager is stored in castLayoutManager but
                    // installed on genresRecycler.
                    activity.castLayoutManager = new LinearLayoutManager(activity, 0, false);
                    // CountryGenreAdapter gets 1 for the genre list here and 0 for the country
                    // list below.
                    activity.genreAdapter = new CountryGenreAdapter(1, singleDetails.getGenre());
                    activity.genresRecycler.setHasFixedSize(true);
                    activity.genresRecycler.setAdapter(activity.genreAdapter);
                    activity.genresRecycler.setLayoutManager(activity.castLayoutManager);
                    // Genre names are joined with " , " into subtitleUrl, which starts empty for
                    // each title, with no separator after the last. For example, Drama and Crime
                    // give "Drama , Crime". An empty genre list leaves the field empty.
                    activity.subtitleUrl = "";
                    // trailerUrl is emptied the same way, before the country loop below fills it.
                    activity.trailerUrl = "";
                    for (int g = 0; g < singleDetails.getGenre().size(); g++) {
                        Genre genre = singleDetails.getGenre().get(g);
                        if (g == singleDetails.getGenre().size() - 1) {
                            activity.subtitleUrl = activity.subtitleUrl + genre.getName();
                        } else if (g == singleDetails.getGenre().size() - 1) {
                            activity.subtitleUrl = activity.subtitleUrl + genre.getName();
                        } else {
                            activity.subtitleUrl = activity.subtitleUrl + genre.getName() + " , ";
                        }
                    }
                    // Country names are joined the same way into trailerUrl. For example, two
                    // countries A and B give "A , B".
                    for (int cc = 0; cc < singleDetails.getCountry().size(); cc++) {
                        Country country = singleDetails.getCountry().get(cc);
                        if (cc == singleDetails.getCountry().size() - 1) {
                            activity.trailerUrl = activity.trailerUrl + country.getName();
                        } else if (cc == singleDetails.getCountry().size() - 1) {
                            activity.trailerUrl = activity.trailerUrl + country.getName();
                        } else {
                            activity.trailerUrl = activity.trailerUrl + country.getName() + " , ";
                        }
                    }
                    // A second horizontal manager, stored in relatedLayoutManager, drives
                    // companyRecycler with the country adapter.
                    activity.relatedLayoutManager = new LinearLayoutManager(activity, 0, false);
                    activity.companyAdapter = new CountryGenreAdapter(0, singleDetails.getCountry());
                    activity.companyRecycler.setHasFixedSize(true);
                    activity.companyRecycler.setAdapter(activity.companyAdapter);
                    activity.companyRecycler.setLayoutManager(activity.relatedLayoutManager);
                    // Related series become CommonModels with video type tvseries; the movie
                    // branch tags its related items movie and adds them to the same list.
                    for (int rt = 0; rt < singleDetails.getRelatedTvseries().size(); rt++) {
                        RelatedMovie relatedMovieItem = singleDetails.getRelatedTvseries().get(rt);
                        CommonModels relatedSerial = new CommonModels();
                        relatedSerial.setTitle(relatedMovieItem.getTitle());
                        relatedSerial.setImageUrl(relatedMovieItem.getThumbnailUrl());
                        relatedSerial.setId(relatedMovieItem.getVideosId());
                        relatedSerial.setVideoType("tvseries");
                        relatedSerial.setIsPaid(relatedMovieItem.getIsPaid());
                        relatedSerial.setisPersian(relatedMovieItem.getisPersian());
                        relatedSerial.setimdb(relatedMovieItem.getimdbrating());
                        relatedSerial.setReleaseDate(relatedMovieItem.getRelease());
                        relatedList.add(relatedSerial);
                    }
                    // relatedLabel is hidden only when the shared list is still empty after
                    // appending, so entries left from an earlier load keep it visible.
                    if (relatedList.size() == 0) {
                        activity.relatedLabel.setVisibility(View.GONE);
                    }
                    activity.relatedAdapter.notifyDataSetChanged();
                    // servers_list is copied into a raw ArrayList and each element cast to Video.
                    // Each label and file URL becomes a CommonModels appended to castList.
                    ArrayList castItems = new ArrayList(singleDetails.getservers_list());
                    for (int s = 0; s < castItems.size(); s++) {
                        Video cs = (Video) castItems.get(s);
                        CommonModels castModel = new CommonModels();
                        castModel.setTitle(cs.getLabel());
                        castModel.setStremURL(cs.getFileUrl());
                        activity.castList.add(castModel);
                    }
                    // Each season produces parallel records. Its name goes into pendingEpisodes
                    // and pendingServers, a CommonModels holding the episode list goes into
                    // serverList, and a SesonModel goes into pendingSeasons.
                    for (int sn = 0; sn < singleDetails.getSeason().size(); sn++) {
                        Season seasonItem = singleDetails.getSeason().get(sn);
                        CommonModels seasonModel = new CommonModels();
                        SesonModel serverSeason = new SesonModel();
                        String seasonName = seasonItem.getSeasonsName();
                        seasonModel.setTitle(seasonItem.getSeasonsName());
                        serverSeason.setName(seasonItem.getSeasonsName());
                        serialEpisodes.add(seasonItem.getSeasonsName());
                        activity.pendingServers.add(seasonItem.getSeasonsName());
                        ArrayList<EpiModel> episodeList = new ArrayList<>();
                        // Each episode becomes an EpiModel carrying the season name, series title,
                        // download flag, stream URL and file type, image, subtitles, series
                        // thumbnail, paid status and description.
                        for (int ep = 0; ep < singleDetails.getSeason().get(sn).getEpisodes().size(); ep++) {
                            Episode episodeItem = singleDetails.getSeason().get(sn).getEpisodes()
                                    .get(ep);
                            EpiModel epiModel = new EpiModel();
                            epiModel.setSeson(seasonName);
                            epiModel.setEpi(episodeItem.getEpisodesName());
                            epiModel.setvideo_type("tvseries");
                            epiModel.setid(episodeItem.getEpisodesId());
                            epiModel.setserial(singleDetails.getTitle());
                            epiModel.setdown(singleDetails.getEnableDownload());
                            epiModel.setStreamURL(episodeItem.getFileUrl());
                            epiModel.setServerType(episodeItem.getFileType());
                            epiModel.setImageUrl(episodeItem.getImageUrl());
                            epiModel.setSubtitleList(episodeItem.getSubtitle());
                            epiModel.settumbnail(singleDetails.getThumbnailUrl());
                            epiModel.setghofl(paidStatus);
                            epiModel.setdescription(episodeItem.getdescription());
                            episodeList.add(epiModel);
                            // setList gets the same list object on every pass, so the SesonModel
                            // ends up holding the complete episode list. A season with no episodes
                            // never calls setList.
                            serverSeason.setList(episodeList);
                            episodeItem.getEpisodesId();
                        }
                        seasonModel.setListEpi(episodeList);
                        activity.serverList.add(seasonModel);
                        serverSeasons.add(serverSeason);
                    }
                    // The season list is shown when pendingEpisodes holds at least one name;
                    // otherwise the season layout is hidden.
                    if (serialEpisodes.size() > 0) {
                        activity.showServerList(serverSeasons);
                    } else {
                        activity.seasonLayout.setVisibility(View.GONE);
                    }
                    // Show more and show less are both hidden when the description's line count is
                    // three or fewer.
                    if (activity.detailsLabel.getLineCount() <= 3) {
                        activity.showMoreText.setVisibility(View.GONE);
                        activity.showLessText.setVisibility(View.GONE);
                    }
                    // The news text starts from movie_update_text unless that is empty or "0".
                    // Then it gains a fixed notice for each of the coming_soon and not_sub flags
                    // that is anything other than "0".
                    String news = "";
                    if (!singleDetails.getmovie_update_text().equals("")
                            && !singleDetails.getmovie_update_text().equals("0")) {
                        news = singleDetails.getmovie_update_text();
                    }
                    // A non-zero coming_soon flag also hides the season layout, even though
                    // showServerList may already have run above.
                    if (!singleDetails.getcoming_soon().equals("0")) {
                        news = StringUtils.append(news, "\n لینک های دانلود هنوز منتشر نشده! (بزودی)");
                        activity.seasonLayout.setVisibility(View.GONE);
                    }
                    if (!singleDetails.getnot_sub().equals("0")) {
                        news = StringUtils.append(news, "\n نسخه بدونه زیرنویس اضافه شد");
                    }
                    // Trimming drops the leading newline of an appended notice when there is no
                    // update text, and an all-blank result hides newsLayout.
                    if (news.trim().equals("")) {
                        activity.newsLayout.setVisibility(View.GONE);
                    } else {
                        activity.newsText.setText(news.trim());
                    }
                    // Runs after every visibility choice above, so it overrides them. When the
                    // COUNTRY value stored in Hawk is not IR and the stored IP_CHECK is "true",
                    // the watch, related, season, download and info views are hidden.
                    if (!Hawk.get("COUNTRY").equals("IR") && Hawk.get("IP_CHECK").equals("true")) {
                        activity.watchNowButton.setVisibility(View.GONE);
                        activity.relatedLabel.setVisibility(View.GONE);
                        activity.relatedRecycler.setVisibility(View.GONE);
                        activity.seasonLayout.setVisibility(View.GONE);
                        activity.downloadLayout.setVisibility(View.GONE);
                        activity.infoLayout.setVisibility(View.GONE);
                    }
                    // Fades the shimmer to transparent over 400 ms, with an AnimatorActionListener
                    // built from index 1 and this callback.
                    activity.shimmerLayout
                            .animate()
                            .alpha(0.0f)
                            .setDuration(400L)
                            .setListener(new AnimatorActionListener(1, this));
                    // The follow-up is posted to the main looper 700 ms later, after the 400 ms
                    // fade would normally have ended, and carries the parsed details with index 0.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new DispatchRunnable(0, this, singleDetails), 700L);
                }
                break;
            }
            case 6: {
                // Rating fetch response
                onRatingResponse(call, response);
                break;
            }
            case 4: {
                // Movie details loaded
                ArrayList serverSeasons = activity.pendingSeasons;
                ArrayList<String> serialEpisodes = activity.pendingEpisodes;
                ArrayList<CommonModels> relatedList = activity.relatedList;

                if (response.code() == 200) {
                    activity.infoLayout.setVisibility(View.VISIBLE);
                    SingleDetails singleDetails = (SingleDetails) response.body();
                    // Unlike the series branch, the trailer URL and thumbnail are stored before
                    // the cast and title work. Each video below reads getIsPaid again rather than
                    // this local.
                    String paidStatus = singleDetails.getIsPaid();
                    DetailsActivity.applyAccessState(activity, paidStatus);
                    DetailsActivity.pendingUrl = singleDetails.getTrailerUrl();
                    activity.imageUrl = singleDetails.getThumbnailUrl();
                    if (!singleDetails.getimdb_rating_count().equals("0")) {
                        activity.imdbCountText.setText("از " + singleDetails.getimdb_rating_count()
                                + " رای");
                    }

                    if (singleDetails.getCast().size() == 0) {
                        activity.bottomLayout.setVisibility(View.GONE);
                    }
                    for (int c = 0; c < singleDetails.getCast().size(); c++) {
                        Cast castItem = singleDetails.getCast().get(c);
                        CastCrew castCrew = new CastCrew();
                        castCrew.setId(castItem.getStarId());
                        castCrew.setName(castItem.getName());
                        castCrew.setUrl(castItem.getUrl());
                        castCrew.setImageUrl(castItem.getImageUrl());
                        activity.episodeList.add(castCrew);
                    }
                    activity.castAdapter.notifyDataSetChanged();

                    // Movies choose both trailer views with an explicit if and else.
                    // downloadLayout is not touched in this branch except by the country check
                    // near its end.
                    if (DetailsActivity.pendingUrl != null
                            && !DetailsActivity.pendingUrl.equalsIgnoreCase("")) {
                        activity.downloadButtonContainer.setVisibility(View.VISIBLE);
                        activity.trailerButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.trailerButton.setVisibility(View.GONE);
                        activity.downloadButtonContainer.setVisibility(View.GONE);
                    }

                    String title = singleDetails.getTitle();
                    activity.title = title;
                    activity.filmNameText.setText(title);
                    DetailsActivity.lastVideoUrl = singleDetails.getads_video_go_link();
                    if (singleDetails.getads_video_link() != null
                            && !singleDetails.getads_video_link().equals("")) {
                        DetailsActivity.videoUrl = singleDetails.getads_video_link();
                    }

                    int viewCount = Integer.parseInt(singleDetails.gettotal_view());
                    if (viewCount <= 10) {
                        activity.seasonLabel.setText(String.valueOf(viewCount));
                    } else if (viewCount < 100) {
                        activity.seasonLabel.setText("+" + (viewCount / 10) + "0");
                    } else if (viewCount < 1000) {
                        activity.seasonLabel.setText("+" + (viewCount / 100) + "00");
                    } else if (viewCount >= 1000000) {
                        activity.seasonLabel.setText("+" + (viewCount / 1000000) + "m");
                    } else if (viewCount >= 1000) {
                        activity.seasonLabel.setText("+" + (viewCount / 1000) + "k");
                    }

                    // Index 1 selects the movie variant of the view-count click listener.
                    activity.seenCountLayout.setOnClickListener(new ViewCountToastClickListener(singleDetails, 1));
                    activity.nameText.setText(activity.title);
                    activity.qualityText.setText(singleDetails.getRuntime());
                    if (singleDetails.getRuntime().equals("")) {
                        activity.qualityLayout.setVisibility(View.GONE);
                    }
                    activity.releaseDateText.setText(singleDetails.getRelease());
                    activity.imdbRatingText.setText(singleDetails.getimdbrating());
                    activity.detailsLabel.setText(singleDetails.getDescription());
                    Glide
                            .with(MyAppClass.context)
                            .load(singleDetails.getThumbnailUrl())
                            .placeholder(R.drawable.poster_placeholder)
                            .into(activity.posterImage2);
                    Glide
                            .with(MyAppClass.context)
                            .load(singleDetails.getPosterUrl())
                            .into(activity.posterImage);
                    Glide
                            .with(MyAppClass.context)
                            .load(singleDetails.getThumbnailUrl())
                            .into(activity.thumbImage);
                    Glide
                            .with(MyAppClass.context)
                            .load(singleDetails.getPosterUrl())
                            .into(activity.trailerPosterImage);

                    activity.castLayoutManager = new LinearLayoutManager(activity, 0, false);
                    activity.genreAdapter = new CountryGenreAdapter(1, singleDetails.getGenre());
                    activity.genresRecycler.setHasFixedSize(true);
                    activity.genresRecycler.setAdapter(activity.genreAdapter);
                    activity.genresRecycler.setLayoutManager(activity.castLayoutManager);

                    activity.relatedLayoutManager = new LinearLayoutManager(activity, 0, false);
                    activity.companyAdapter = new CountryGenreAdapter(0, singleDetails.getCountry());
                    activity.companyRecycler.setHasFixedSize(true);
                    activity.companyRecycler.setAdapter(activity.companyAdapter);
                    activity.companyRecycler.setLayoutManager(activity.relatedLayoutManager);

                    // serverAdapter is refreshed only if it already exists, and before this branch
                    // adds anything to castList or serverList.
                    if (activity.serverAdapter != null) {
                        activity.serverAdapter.notifyDataSetChanged();
                    }

                    ArrayList castItems = new ArrayList(singleDetails.getservers_list());
                    for (int s = 0; s < castItems.size(); s++) {
                        Video cs = (Video) castItems.get(s);
                        CommonModels castModel = new CommonModels();
                        castModel.setTitle(cs.getLabel());
                        castModel.setStremURL(cs.getFileUrl());
                        activity.castList.add(castModel);
                    }
                    // Related movies are tagged movie and appended to the same relatedList the
                    // series branch fills.
                    for (int m = 0; m < singleDetails.getRelatedMovie().size(); m++) {
                        RelatedMovie relatedMovieItem = singleDetails.getRelatedMovie().get(m);
                        CommonModels relatedMovie = new CommonModels();
                        relatedMovie.setTitle(relatedMovieItem.getTitle());
                        relatedMovie.setImageUrl(relatedMovieItem.getThumbnailUrl());
                        relatedMovie.setId(relatedMovieItem.getVideosId());
                        relatedMovie.setVideoType("movie");
                        relatedMovie.setIsPaid(relatedMovieItem.getIsPaid());
                        relatedMovie.setisPersian(relatedMovieItem.getisPersian());
                        relatedMovie.setimdb(relatedMovieItem.getimdbrating());
                        relatedMovie.setReleaseDate(relatedMovieItem.getRelease());
                        relatedList.add(relatedMovie);
                    }
                    if (relatedList.size() == 0) {
                        activity.relatedLabel.setVisibility(View.GONE);
                    }
                    activity.relatedAdapter.notifyDataSetChanged();

                    // Genre and country strings are joined exactly as in the series branch, here
                    // after the related list rather than before it.
                    activity.subtitleUrl = "";
                    activity.trailerUrl = "";
                    for (int g = 0; g < singleDetails.getGenre().size(); g++) {
                        Genre genre = singleDetails.getGenre().get(g);
                        if (g == singleDetails.getGenre().size() - 1) {
                            activity.subtitleUrl = activity.subtitleUrl + genre.getName();
                        } else if (g == singleDetails.getGenre().size() - 1) {
                            activity.subtitleUrl = activity.subtitleUrl + genre.getName();
                        } else {
                            activity.subtitleUrl = activity.subtitleUrl + genre.getName() + " , ";
                        }
                    }
                    for (int cc = 0; cc < singleDetails.getCountry().size(); cc++) {
                        Country country = singleDetails.getCountry().get(cc);
                        if (cc == singleDetails.getCountry().size() - 1) {
                            activity.trailerUrl = activity.trailerUrl + country.getName();
                        } else if (cc == singleDetails.getCountry().size() - 1) {
                            activity.trailerUrl = activity.trailerUrl + country.getName();
                        } else {
                            activity.trailerUrl = activity.trailerUrl + country.getName() + " , ";
                        }
                    }

                    // Movies get one synthetic season with a fixed title, so on a 200 reply
                    // pendingEpisodes gains an entry and showServerList is reached below.
                    CommonModels seasonModel = new CommonModels();
                    SesonModel serverSeason = new SesonModel();
                    seasonModel.setTitle("تماشا + دانلود");
                    serverSeason.setName("تماشا + دانلود");
                    serialEpisodes.add("تماشا + دانلود");
                    activity.pendingServers.add("تماشا + دانلود");
                    ArrayList<EpiModel> episodeList = new ArrayList<>();
                    // Each playable video becomes an EpiModel with an empty season name, the video
                    // label as its episode name, its sub-label as description and its stream key
                    // passed to settbligh.
                    ArrayList movieVideos = new ArrayList(singleDetails.getVideos());
                    for (int v = 0; v < movieVideos.size(); v++) {
                        Video videoItem = (Video) movieVideos.get(v);
                        EpiModel epiModel = new EpiModel();
                        epiModel.setSeson("");
                        epiModel.setEpi(videoItem.getLabel());
                        epiModel.setvideo_type("movie");
                        epiModel.setid(videoItem.getVideoFileId());
                        epiModel.setserial(singleDetails.getTitle());
                        epiModel.setdown(singleDetails.getEnableDownload());
                        epiModel.setStreamURL(videoItem.getFileUrl());
                        epiModel.setServerType(videoItem.getFileType());
                        epiModel.setdescription(videoItem.getsublabel());
                        epiModel.settumbnail(singleDetails.getThumbnailUrl());
                        epiModel.setghofl(singleDetails.getIsPaid());
                        epiModel.settbligh(videoItem.getStreamKey());
                        // Subtitles are read through getVideos().get(v), the same element the
                        // copied list holds at index v.
                        ArrayList subtitleVideoList = new ArrayList(singleDetails.getVideos().get(v).getSubtitle());
                        if (subtitleVideoList.size() != 0) {
                            ArrayList<SubtitleModel> subtitleList = new ArrayList<>();
                            for (int st = 0; st < subtitleVideoList.size(); st++) {
                                Subtitle subtitle = (Subtitle) subtitleVideoList.get(st);
                                SubtitleModel subtitleModel = new SubtitleModel();
                                subtitleModel.setUrl(subtitle.getUrl());
                                subtitleModel.setLanguage(subtitle.getLanguage());
                                subtitleList.add(subtitleModel);
                            }
                            // Only the first video's subtitles are copied into
                            // activity.subtitleList; later videos keep theirs on their own
                            // EpiModel. A video with no subtitles gets a fresh empty list rather
                            // than being left unset.
                            if (v == 0) {
                                activity.subtitleList.addAll(subtitleList);
                            }
                            epiModel.setSubtitleList(subtitleList);
                        } else {
                            epiModel.setSubtitleList(new ArrayList<>());
                        }
                        episodeList.add(epiModel);
                        // As in the series branch, setList receives the growing list on each pass;
                        // with no videos it is never called.
                        serverSeason.setList(episodeList);
                        videoItem.getVideoFileId();
                    }
                    seasonModel.setListEpi(episodeList);
                    activity.serverList.add(seasonModel);
                    serverSeasons.add(serverSeason);

                    if (serialEpisodes.size() > 0) {
                        activity.showServerList(serverSeasons);
                    } else {
                        activity.seasonLayout.setVisibility(View.GONE);
                    }
                    if (activity.detailsLabel.getLineCount() <= 3) {
                        activity.showMoreText.setVisibility(View.GONE);
                        activity.showLessText.setVisibility(View.GONE);
                    }
                    String news = "";
                    if (!singleDetails.getmovie_update_text().equals("")
                            && !singleDetails.getmovie_update_text().equals("0")) {
                        news = singleDetails.getmovie_update_text();
                    }
                    // Same news assembly as the series branch. A set coming_soon flag hides the
                    // season layout after showServerList has already run.
                    if (!singleDetails.getcoming_soon().equals("0")) {
                        news = StringUtils.append(news, "\n لینک های دانلود هنوز منتشر نشده! (بزودی)");
                        activity.seasonLayout.setVisibility(View.GONE);
                    }
                    if (!singleDetails.getnot_sub().equals("0")) {
                        news = StringUtils.append(news, "\n نسخه بدونه زیرنویس اضافه شد");
                    }
                    if (news.trim().equals("")) {
                        activity.newsLayout.setVisibility(View.GONE);
                    } else {
                        activity.newsText.setText(news.trim());
                    }
                    // Same country check as the series branch, applied last so it overrides the
                    // visibility set above.
                    if (!Hawk.get("COUNTRY").equals("IR") && Hawk.get("IP_CHECK").equals("true")) {
                        activity.watchNowButton.setVisibility(View.GONE);
                        activity.relatedLabel.setVisibility(View.GONE);
                        activity.relatedRecycler.setVisibility(View.GONE);
                        activity.seasonLayout.setVisibility(View.GONE);
                        activity.downloadLayout.setVisibility(View.GONE);
                        activity.infoLayout.setVisibility(View.GONE);
                    }
                    // The movie fade uses index 2, and DispatchRunnable gets index 1 below,
                    // against 1 and 0 in the series branch.
                    activity.shimmerLayout
                            .animate()
                            .alpha(0.0f)
                            .setDuration(400L)
                            .setListener(new AnimatorActionListener(2, this));
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new DispatchRunnable(1, this, singleDetails), 700L);
                }
                break;
            }
            case 5:
                // Favorite check response
                if (response.code() == 200) {
                    // Unlike type 2 there is no toast. The icon and isContinueMode follow the
                    // status alone: filled and true on success, outline and false otherwise. A
                    // non-200 reply leaves the button and spinner as they were.
                    activity.favButton.setVisibility(View.VISIBLE);
                    DetailsActivity.favProgress.setVisibility(View.GONE);
                    if (((FavoriteModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                        activity.isContinueMode = true;
                        activity.favButton.setImageResource(R.drawable.ic_favorite_white);
                    } else {
                        activity.isContinueMode = false;
                        activity.favButton.setImageResource(R.drawable.ic_favorite_border_white);
                    }
                    activity.favButton.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                // Favorite toggle response
                onFavoriteResponse(call, response);
                break;
            case 8:
                // Comment post response
                onCommentResponse(call, response);
                break;
            default: {
                // Comment list response - replace the list with the fetched comments
                ArrayList commentList = activity.replyList;
                // On 200 the body is cast to a Collection and replaces replyList wholesale, and
                // the recycler's child views are removed before the adapter is notified. Any other
                // status leaves the list and views unchanged.
                if (response.code() == 200) {
                    commentList.clear();
                    activity.replyRecycler.removeAllViews();
                    commentList.addAll((Collection) response.body());
                    // The count label shows the size of the list just loaded, so 37 fetched
                    // replies show 37 followed by the fixed suffix.
                    activity.replyAdapter.notifyDataSetChanged();
                    // At 100 or more comments replyLimitLayout is shown. Nothing here hides it again, so
                    // it stays visible once shown.
                    activity.replyCountText.setText(commentList.size() + " پاسخ ");
                    if (commentList.size() >= 100) {
                        activity.replyLimitLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }

    // Parses the comment post response from the API.
    // If success: clear and reload the list and show green toast.
    // If error: show red toast with error message.
    private void onCommentResponse(Call call, Response response) {
        // A non-2xx reply has no body and is handled as a failed post. The status is compared
        // case-sensitively, unlike the FavoriteModel checks, which ignore case.
        if (!response.isSuccessful()) {
            // Passing the reply to onFailure reuses the type 8 failure path, which shows the
            // exception's message and restores the send button.
            onFailure(call, new HttpException(response));
            // Retrofit gives a null body() for such replies, so without this return the status
            // read below would throw.
            return;
        }
        boolean isSuccess = ((PostCommentModel) response.body()).getStatus().equals("success");
        if (isSuccess) {
            // Clear the current items and reload
            activity.commentRecycler.removeAllViews();
            activity.commentRecycler.setVisibility(View.GONE);
            activity.commentRecycler.clearAnimation();
            activity.commentList.clear();
            // The page counter goes back to 1 and loadCommentCount(1) is called after the clear,
            // so the reload starts from page one.
            activity.commentPage = 1;
            activity.loadCommentCount(1);
            // The input is emptied only on success; a refused post keeps the typed text for
            // another try.
            activity.commentEditText.setText("");

            // Show a green success toast
            LayoutInflater inflaterSuccess = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String successMessage = ((PostCommentModel) response.body()).getMessage();
            Toast successToast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
            View successLayout = inflaterSuccess.inflate(R.layout.toast_icon_text, null);
            ((TextView) successLayout.findViewById(R.id.message)).setText(successMessage);
            ((ImageView) successLayout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
            ViewUtils.showColoredToast(activity, R.color.green_500, (CardView) successLayout.findViewById(R.id.parent_view), successToast, successLayout);
        } else {
            // Show a red error toast
            LayoutInflater inflaterError = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String errorMessage = ((PostCommentModel) response.body()).getMessage();
            Toast errorToast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
            View errorLayout = inflaterError.inflate(R.layout.toast_icon_text, null);
            ((TextView) errorLayout.findViewById(R.id.message)).setText(errorMessage);
            ((ImageView) errorLayout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
            ViewUtils.showColoredToast(activity, R.color.red_600, (CardView) errorLayout.findViewById(R.id.parent_view), errorToast, errorLayout);
        }
        // Reached after both success and refusal. The non-2xx path restores these same views
        // through onFailure instead.
        activity.sendCommentButton.setVisibility(View.VISIBLE);
        activity.sendCommentProgress.setVisibility(View.GONE);
    }

    // Parses the rating response.
    // RatingModel.getStatus() is "1" for like and "0" for dislike.
    private void onRatingResponse(Call call, Response response) {
        // The like row and spinner are restored first, for every status code, so even a non-200
        // reply leaves the buttons usable, with no toast.
        activity.likesLayout.setVisibility(View.VISIBLE);
        DetailsActivity.likeProgress.setVisibility(View.GONE);
        if (response.code() == 200) {
            // Reset buttons to outline state, then highlight the correct one
            activity.likeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.thumb_up_outline));
            activity.dislikeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.thumb_down_outline));

            // Any status other than "1" or "0" leaves both icons as outline and fullscreenMode
            // unchanged.
            if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("1")) {
                activity.likeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.thumb_up));
                activity.fullscreenMode = 1; // mark as liked
            } else if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("0")) {
                activity.dislikeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.thumb_down));
                activity.fullscreenMode = 0; // mark as disliked
            }

            // Both counts are shown as the raw strings the server sent.
            activity.likeCountText.setText(((RatingModel) response.body()).getuser_likes_count());
            activity.dislikeCountText.setText(((RatingModel) response.body()).getuser_dislikes_count());

            // Percentage of likes among all rates, rounded half up: 37 likes of 50 rates gives 74,
            // and 1 of 3 gives 33.33 and so 33. A rates count of exactly "0" shows the no-rating
            // text instead. Both counts must parse as floats.
            if (!((RatingModel) response.body()).getuser_rates_count().equals("0")) {
                float ratesCount = Float.parseFloat(((RatingModel) response.body()).getuser_rates_count());
                float likesCount = Float.parseFloat(((RatingModel) response.body()).getuser_likes_count());
                // Calculate percentage of users who liked, round to nearest integer
                int percentage = Math.round((likesCount / ratesCount) * 100.0f);
                // contentType picks between the series and the film wording; only the exact value
                // tvseries picks the series text.
                if (activity.contentType.equals("tvseries")) {
                    activity.peopleLikedText.setText(percentage + " درصد کاربران این سریال را پیشنهاد کرده اند.");
                } else {
                    activity.peopleLikedText.setText(percentage + " درصد کاربران این فیلم را پیشنهاد کرده اند.");
                }
            } else {
                activity.peopleLikedText.setText("هنوز امتیازی ثبت نشده.");
            }
        }
    }

    // Parses the favorite toggle response.
    // Success shows a green toast and the outline icon; otherwise a red toast and the filled icon.
    private void onFavoriteResponse(Call call, Response response) {
        // Only 200 is handled. Any other status leaves favButton and favProgress as they were and
        // shows nothing.
        if (response.code() == 200) {
            activity.favButton.setVisibility(View.VISIBLE);
            DetailsActivity.favProgress.setVisibility(View.GONE);
            if (((FavoriteModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                // Success here is the reverse of type 2: isContinueMode becomes false with the
                // outline icon, clearing the filled state.
                activity.isContinueMode = false;
                LayoutInflater inflaterSuccess = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String successMessage = ((FavoriteModel) response.body()).getMessage();
                Toast successToast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                View successLayout = inflaterSuccess.inflate(R.layout.toast_icon_text, null);
                ((TextView) successLayout.findViewById(R.id.message)).setText(successMessage);
                ((ImageView) successLayout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
                ((CardView) successLayout.findViewById(R.id.parent_view))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.green_500));
                successToast.setView(successLayout);
                successToast.show();
                activity.favButton.setImageResource(R.drawable.ic_favorite_border_white);
            } else {
                // A refused toggle keeps the favorite shown as set: isContinueMode true with the
                // filled icon, the same pairing as types 2 and 5.
                activity.isContinueMode = true;
                LayoutInflater inflaterError = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String errorMessage = ((FavoriteModel) response.body()).getMessage();
                Toast errorToast = ViewUtils.makeDetailsToast(activity, Toast.LENGTH_LONG);
                View errorLayout = inflaterError.inflate(R.layout.toast_icon_text, null);
                ((TextView) errorLayout.findViewById(R.id.message)).setText(errorMessage);
                ((ImageView) errorLayout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) errorLayout.findViewById(R.id.parent_view))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                errorToast.setView(errorLayout);
                errorToast.show();
                activity.favButton.setImageResource(R.drawable.ic_favorite_white);
            }
        }
    }
}
