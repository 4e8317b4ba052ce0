/*
 * Dispatches a view click to one of twenty-three handlers, chosen by the integer kind fixed at
 * construction, and casts the stored target to the type that handler needs. The handlers step a
 * player to its next episode, edit per-renderer track overrides, open detail, list, web, store,
 * share and login screens, build a bottom dialog and custom toasts, switch text-field behavior,
 * forward prepared messages, and cancel a dialog on an outside touch. The router keeps no state
 * beyond its two final fields, so each click works from the target's current state. A kind and
 * target that don't match are caught only at click time, as a ClassCastException.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import tracks.TrackSelectionView;
import com.orhanobut.hawk.Hawk;

import actions.ClickAction;
import app.adapters.BlogVideoAdapter;
import app.adapters.CommentGridAdapter;
import app.adapters.CommentHolder;
import app.adapters.DetailCardAdapter;
import app.adapters.SearchResultHolder;
import androidx.appcompat.app.AlertDialog;
import alert.MessengerHolder;
import app.datepicker.MaterialCalendarState;
import app.datepicker.MaterialDatePickerState;
import app.prefs.SettingsStore;
import androidx.fragment.app.Fragment;
import menu.MenuItemEntry;
import navigation.NavItemHandler;
import navigation.NavItemView;
import player.TrackSelectionDialog;
import selection.TrackOverride;
import sheet.CancelableDialog;
import textfield.ClearTextHelper;
import textfield.DropdownHelper;
import textfield.PasswordToggleHelper;
import tracks.TrackTag;
import widget.ActionViewPresenter;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.ItemMovieActivity;
import films.serfil.appx.LoginActivity;
import films.serfil.appx.R;
import films.serfil.appx.SplashScreenActivity;
import films.serfil.appx.SubscriptionActivity;
import films.serfil.appx.WebViewActivity;
import films.serfil.appx.models.CastCrew;
import films.serfil.appx.models.EpiModel;
import films.serfil.appx.models.VideoAct;
import films.serfil.appx.models.home_content.Blog;
import films.serfil.appx.nav_fragments.Activitywhatch;
import films.serfil.appx.network.model.CommonModel;
import films.serfil.appx.utils.MyAppClass;

import java.util.Arrays;
import java.util.List;

// Click listener that runs one of several handlers, chosen by kind, on the bound target.
public final class ClickRouter implements View.OnClickListener {

    /**
     * Picks the branch in onClick: each value from 0 to 21 has its own case, and any other value
     * falls through to the default CancelableDialog handler.
     */
    public final int kind;
    /**
     * The object the chosen branch works on; its runtime type must match what that kind casts to,
     * for example a DetailsActivity for kind 0 or a VideoAct for kind 11.
     */
    public final Object target;

    /**
     * Stores both values as given without checking them, so a wrong pairing shows up only when the
     * view is clicked.
     */
    public ClickRouter(int kind, Object target) { this.kind = kind; this.target = target; }

    /**
     * Every branch returns on its own. The clicked view matters only in some cases: identity
     * checks in 4 and 18, its tag and checked state in 4, its context in 5, and its cast to
     * NavItemView in 21.
     */
    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                // Moves to the next episode. The index is raised before it is read, so
                // currentEpisodes must hold an entry at the new index: with index 2 in a list of
                // 5, entry 3 is loaded, but at index 4 the get throws.
                DetailsActivity act = (DetailsActivity) target;
                act.episodeIndex++;
                // The current episode object is changed in place rather than replaced, so anything
                // that holds it, playEpisode included, sees the copied id, episode label, stream
                // URL, server type and subtitles.
                EpiModel epiModel = act.currentEpisode;
                epiModel.setid(act.currentEpisodes.get(act.episodeIndex).getid());
                epiModel.setEpi(act.currentEpisodes.get(act.episodeIndex).getEpi());
                epiModel.setStreamURL(act.currentEpisodes.get(act.episodeIndex).getStreamURL());
                epiModel.setServerType(act.currentEpisodes.get(act.episodeIndex).getServerType());
                epiModel.setSubtitleList(act.currentEpisodes.get(act.episodeIndex).getSubtitleList());
                // Both the static watched position and the activity's continue position are reset
                // to zero so the new episode starts from the beginning and not from the last
                // episode's offset.
                DetailsActivity.watchedPosition = 0L;
                act.continuePosition = 0L;
                String seconfline = epiModel.getEpi();
                // The season is not copied from the list entry, so the second label keeps the
                // season value the current episode model already had.
                String season = epiModel.getSeson();
                act.filmDetailsText.setText(seconfline);
                act.filmDetailsText2.setText(season);
                // The server type is read back from the model that was just updated, so playback
                // uses the new episode's server and not the previous one's.
                act.playEpisode(act.currentEpisode.getServerType(), epiModel, act.episodeIndex, act.currentEpisodes);
                DetailsActivity.playLayout.setPadding(0, 0, 0, 0);
                return;
            }
            case 1: {
                // Closes the notification dialog fragment. When its dialog is a CancelableDialog,
                // the behavior is created lazily if still null before its hideable flag is read;
                // dismiss runs in every case.
                NotificationDialogFragment act = (NotificationDialogFragment) target;
                Dialog d = act.getDialog();
                if (d instanceof CancelableDialog) {
                    CancelableDialog dd = (CancelableDialog) d;
                    if (dd.behavior == null) dd.initBehavior();
                    boolean hideable = dd.behavior.hideable;
                }
                act.dismiss();
                return;
            }
            case 2: {
                // Resets both flags and both counters to their starting values before
                // checkDomains, so the domain check starts over as on a first launch instead of
                // carrying earlier retry and error counts.
                SplashScreenActivity act = (SplashScreenActivity) target;
                act.permissionsRequested = false;
                act.configLoaded = false;
                act.retryCount = 0;
                act.errorCount = 0;
                act.checkDomains();
                return;
            }
            case 3: {
                SettingsStore settings = (SettingsStore) target;
                // The target URI is the SUB_LINK preference with the stored user id appended to
                // it; for example, a link ending in "user=" and an id of "42" give a link ending
                // in "user=42".
                String user_name = settings.getPrefString("USER_COLUMN_USER_ID");
                String items = settings.getPrefString("SUB_LINK") + user_name;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(items));
                // NEW_TASK is required because the application context starts the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The bundle carries slide-in-left and slide-out-right animations for the launch;
                // the same pair is used by every other activity start in this router except the
                // share chooser and the plain login start.
                Bundle bundle = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                MyAppClass.appContext.startActivity(intent, bundle);
                return;
            }
            case 4: {
                TrackSelectionView act = (TrackSelectionView) target;
                // The overrides map, keyed by renderer index, is changed in place, so the view's
                // own state is updated directly before b() is called.
                SparseArray<TrackOverride> overrides = act.p;
                // A click on m or n clears every override and sets x to true or false. Any other
                // view is taken as a track row whose TrackTag gives the renderer and track index.
                if (view == act.m) {
                    act.x = true;
                    overrides.clear();
                } else if (view == act.n) {
                    act.x = false;
                    overrides.clear();
                } else {
                    act.x = false;
                    TrackTag trackTag = (TrackTag) view.getTag();
                    int rendererIndex = trackTag.rendererIndex;
                    int trackIndex = trackTag.trackIndex;
                    // Null here means the clicked renderer has no override yet, which decides
                    // between starting a new one and editing the existing track list.
                    TrackOverride override = overrides.get(rendererIndex);
                    // fails fast when u is null
                    act.u.getClass();
                    if (override == null) {
                        // When r is false, overrides for other renderers are cleared before the
                        // new one is added, so at most one renderer holds an override; when r is
                        // true, earlier ones stay.
                        if (!act.r && overrides.size() > 0) {
                            overrides.clear();
                        }
                        overrides.put(rendererIndex, new TrackOverride(new int[]{trackIndex}, rendererIndex));
                    } else {
                        // An override whose count is 1 is removed outright when its track is
                        // unchecked, instead of being rebuilt with an empty track array.
                        int trackGroupIndex = override.count;
                        int[] overrideIndices = override.tracks;
                        boolean isCurrentlySelected = ((CheckedTextView) view).isChecked();
                        boolean isAdaptiveAllowed = act.a(rendererIndex);
                        // Checkbox-style behavior, where a checked row can be unchecked, applies
                        // when a(rendererIndex) is true or when r is true and w.k is greater than
                        // 1; otherwise a click on a checked row changes nothing.
                        boolean isUsingCheckBox = isAdaptiveAllowed || (act.r && act.w.k > 1);
                        if (isCurrentlySelected && isUsingCheckBox) {
                            if (trackGroupIndex == 1) {
                                overrides.remove(rendererIndex);
                            } else {
                                // Builds an array one shorter that leaves out the clicked track:
                                // tracks {0,2,3} with track 2 clicked give {0,3}. This assumes the
                                // clicked index appears exactly once in the list.
                                int[] tracks = new int[overrideIndices.length - 1];
                                int trackCount = 0;
                                for (int overrideIndex : overrideIndices) {
                                    if (overrideIndex != trackIndex) {
                                        tracks[trackCount++] = overrideIndex;
                                    }
                                }
                                overrides.put(rendererIndex, new TrackOverride(tracks, rendererIndex));
                            }
                        } else if (!isCurrentlySelected) {
                            // An unchecked row is appended when a(rendererIndex) allows it, so
                            // {0,3} plus track 5 gives {0,3,5}; otherwise the override is replaced
                            // by the clicked track alone.
                            if (isAdaptiveAllowed) {
                                int[] tracks = Arrays.copyOf(overrideIndices, overrideIndices.length + 1);
                                tracks[tracks.length - 1] = trackIndex;
                                overrides.put(rendererIndex, new TrackOverride(tracks, rendererIndex));
                            } else {
                                overrides.put(rendererIndex, new TrackOverride(new int[]{trackIndex}, rendererIndex));
                            }
                        }
                    }
                }
                // b() runs after every kind of click in this case, including the clear-all
                // buttons, so the view is refreshed from the updated overrides.
                act.b();
                // When z is set, the disabled flag and the override list are copied into it after
                // each click so that it always matches the view's current selection.
                if (act.z != null) {
                    boolean isDisabled = act.getIsDisabled();
                    List<TrackOverride> overrides1 = act.getOverrides();
                    TrackSelectionDialog.SelectionState selectionDialogBuilder = act.z;
                    selectionDialogBuilder.isDisabled = isDisabled;
                    selectionDialogBuilder.overrides = overrides1;
                }
                return;
            }
            case 5: {
                Blog blog = (Blog) target;
                String content = blog.getpost_title();
                String description = blog.getcontent();
                String image = blog.getthumbnail_url();
                View itemView = view;
                // Builds a dialog anchored to the bottom of the screen that shows the blog post's
                // title, content and thumbnail; a cancelable dialog also closes on back.
                final Dialog dialog = new Dialog(itemView.getContext(), R.style.PauseDialogdark);
                // FEATURE_NO_TITLE must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                // The window background is made transparent so only the inflated layout's own
                // background, set to black below, is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window pd_window = dialog.getWindow();
                WindowManager.LayoutParams lp_ = pd_window.getAttributes();
                // The window attributes are changed and then written back with setAttributes,
                // which makes the bottom gravity take effect.
                lp_.gravity = Gravity.BOTTOM;
                pd_window.setAttributes(lp_);
                dialog.setContentView(R.layout.dialog_blog);
                RelativeLayout mediaLinear = (RelativeLayout) dialog.findViewById(R.id.back);
                mediaLinear.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.black));
                TextView mediaList = (TextView) dialog.findViewById(R.id.blog_title);
                TextView contentText = (TextView) dialog.findViewById(R.id.desc);
                ImageView img = (ImageView) dialog.findViewById(R.id.image);
                ImageView dialog_button_close = (ImageView) dialog.findViewById(R.id.image_view_comment_dialog_close);
                // The close icon gets a DialogCloseClickListener in mode 9, bound to this dialog
                // instance.
                dialog_button_close.setOnClickListener(new DialogCloseClickListener(dialog, 9));
                mediaList.setText(content);
                contentText.setText(description);
                // Glide loads the thumbnail URL through the application context and shows the
                // placeholder drawable until the image has loaded.
                Glide.with(MyAppClass.appContext).load(image).placeholder(R.drawable.poster_placeholder).into(img);
                dialog.show();
                return;
            }
            case 6: {
                CastCrew item = (CastCrew) target;
                // The actor screen opens only when the stored COUNTRY is "IR" or IP_CHECK is not
                // the string "true"; otherwise the click does nothing.
                if (Hawk.get("COUNTRY").equals("IR") || !Hawk.get("IP_CHECK").equals("true")) {
                    // Passes the cast member's id, name and image, with type "actor", to
                    // ItemMovieActivity.
                    Intent intent = new Intent(MyAppClass.appContext, ItemMovieActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("title", item.getName());
                    intent.putExtra("type", "actor");
                    intent.putExtra("image", item.getImageUrl());
                    // Starting an activity from the application context requires NEW_TASK, or
                    // startActivity throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    MyAppClass.appContext.startActivity(intent, bundle);
                }
                return;
            }
            case 7: {
                CommentHolder holder = (CommentHolder) target;
                // Fades the spoiler overlay to full transparency over 500 ms;
                // AnimatorActionListener in mode 9, given the holder, handles the animation
                // events.
                holder.spoilLayout.animate().alpha(0.0f).setDuration(500L).setListener(new AnimatorActionListener(9, holder));
                return;
            }
            case 8: {
                CommentGridAdapter adapter = (CommentGridAdapter) target;
                // The adapter's source must be a Context, since it is used to get the inflater,
                // build the toast and read colors.
                Context context = (Context) adapter.source;
                // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_LONG);
                // The toast layout is inflated with no parent because the toast attaches it itself
                // through setView.
                View view2 = inflater.inflate(R.layout.toast_icon_text, null);
                TextView message2 = (TextView) view2.findViewById(R.id.message);
                // Shows a fixed message with a done icon on a green card for the long toast
                // duration.
                message2.setText("ادمین تایید شده.");
                ImageView icon = (ImageView) view2.findViewById(R.id.icon);
                icon.setImageResource(R.drawable.ic_done);
                CardView parentView = (CardView) view2.findViewById(R.id.parent_view);
                parentView.setCardBackgroundColor(context.getResources().getColor(R.color.green_500));
                toast.setView(view2);
                toast.show();
                return;
            }
            case 9: {
                DetailCardAdapter adapter = (DetailCardAdapter) target;
                // Same custom green toast as kind 8, but the Context comes from a
                // DetailCardAdapter's source.
                Context context = (Context) adapter.source;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_LONG);
                View view2 = inflater.inflate(R.layout.toast_icon_text, null);
                TextView message2 = (TextView) view2.findViewById(R.id.message);
                message2.setText("ادمین تایید شده.");
                ImageView icon = (ImageView) view2.findViewById(R.id.icon);
                icon.setImageResource(R.drawable.ic_done);
                CardView parentView = (CardView) view2.findViewById(R.id.parent_view);
                parentView.setCardBackgroundColor(context.getResources().getColor(R.color.green_500));
                toast.setView(view2);
                toast.show();
                return;
            }
            case 10: {
                SearchResultHolder holder = (SearchResultHolder) target;
                // The holder owner's layoutMode field must hold the hosting Fragment; when it is
                // null the click is ignored and no activity starts.
                final Fragment f = (Fragment) holder.owner.layoutMode;
                if (f != null) {
                    int pos = holder.getAdapterPosition();
                    // The item at the holder's adapter position is cast to CommonModel; the
                    // position has to index into owner.items.
                    final CommonModel slider = (CommonModel) holder.owner.items.get(pos);
                    // An IsTvseries value of exactly "1" opens the detail screen as "tvseries",
                    // and any other value opens it as "movie".
                    String type = slider.getIsTvseries().equals("1") ? "tvseries" : "movie";
                    Intent intent = new Intent(f.getContext(), DetailsActivity.class);
                    intent.putExtra("vType", type);
                    intent.putExtra("id", slider.getVideosId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(f.getContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    // The activity is started through the fragment, with the fragment's context
                    // used for the animation bundle.
                    f.startActivity(intent, bundle);
                }
                return;
            }
            case 11: {
                VideoAct item = (VideoAct) target;
                // Picks the action by ActionType, ignoring case; a type not matched by any branch
                // does nothing. All launches go through the static
                // BlogVideoAdapter.trailerActivity, which must be set.
                if (item.ActionType.equalsIgnoreCase("tvseries") || item.ActionType.equalsIgnoreCase("movie")) {
                    // The "status_app" preferences decide access. With mandatory login on, only a
                    // stored LOGGED true opens details and otherwise the login screen opens. With
                    // it off, details open directly.
                    SharedPreferences sp = BlogVideoAdapter.trailerActivity.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    sp.edit();
                    boolean MANDATORY_LOGIN = sp.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", false) ? true : false;
                    if (MANDATORY_LOGIN) {
                        boolean LOGGED = sp.getBoolean("LOGGED", false) ? true : false;
                        if (LOGGED) {
                            Intent intent = new Intent(BlogVideoAdapter.trailerActivity, DetailsActivity.class);
                            // The raw ActionType is passed as vType, so DetailsActivity gets
                            // "tvseries" or "movie" in whatever case the item holds.
                            intent.putExtra("vType", item.ActionType);
                            intent.putExtra("id", item.ActionId);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                            BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                        } else {
                            BlogVideoAdapter.trailerActivity.startActivity(new Intent(BlogVideoAdapter.trailerActivity, LoginActivity.class));
                        }
                    } else {
                        Intent intent = new Intent(BlogVideoAdapter.trailerActivity, DetailsActivity.class);
                        intent.putExtra("vType", item.ActionType);
                        intent.putExtra("id", item.ActionId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                        BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                    }
                } else if (item.ActionType.equalsIgnoreCase("webview")) {
                    // A webview action opens the item's ActionUrl inside the app's
                    // WebViewActivity, while external_browser sends the same kind of URL to any
                    // app that handles VIEW.
                    Intent intent = new Intent(BlogVideoAdapter.trailerActivity, WebViewActivity.class);
                    intent.putExtra("url", item.ActionUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                } else if (item.ActionType.equalsIgnoreCase("external_browser")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.ActionUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                } else if (item.ActionType.equalsIgnoreCase("tv")) {
                    // Follows the same login gating as the tvseries and movie branch, passing "tv"
                    // (as stored) as vType.
                    SharedPreferences sp = BlogVideoAdapter.trailerActivity.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    sp.edit();
                    boolean MANDATORY_LOGIN = sp.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", false) ? true : false;
                    if (MANDATORY_LOGIN) {
                        boolean LOGGED = sp.getBoolean("LOGGED", false) ? true : false;
                        if (LOGGED) {
                            Intent intent = new Intent(BlogVideoAdapter.trailerActivity, DetailsActivity.class);
                            intent.putExtra("vType", item.ActionType);
                            intent.putExtra("id", item.ActionId);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                            BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                        } else {
                            BlogVideoAdapter.trailerActivity.startActivity(new Intent(BlogVideoAdapter.trailerActivity, LoginActivity.class));
                        }
                    } else {
                        Intent intent = new Intent(BlogVideoAdapter.trailerActivity, DetailsActivity.class);
                        intent.putExtra("vType", item.ActionType);
                        intent.putExtra("id", item.ActionId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                        BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                    }
                } else if (item.ActionType.equalsIgnoreCase("genre")) {
                    // Genre and country actions both open ItemMovieActivity with the action id,
                    // video title and a fixed type string; only country also sets CLEAR_TOP.
                    Intent intent = new Intent(BlogVideoAdapter.trailerActivity, ItemMovieActivity.class);
                    intent.putExtra("id", item.ActionId);
                    intent.putExtra("title", item.videoTitle);
                    intent.putExtra("type", "genre");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                } else if (item.ActionType.equalsIgnoreCase("country")) {
                    Intent intent = new Intent(BlogVideoAdapter.trailerActivity, ItemMovieActivity.class);
                    intent.putExtra("id", item.ActionId);
                    intent.putExtra("title", item.videoTitle);
                    intent.putExtra("type", "country");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                } else if (item.ActionType.equalsIgnoreCase("sub")) {
                    // Subscriptions need a signed-in user: LOGGED true opens SubscriptionActivity,
                    // and anything else opens the login screen. There is no mandatory-login check
                    // here.
                    SharedPreferences pref = BlogVideoAdapter.trailerActivity.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    pref.edit();
                    boolean LOGGED = pref.getBoolean("LOGGED", false) ? true : false;
                    if (LOGGED) {
                        Intent intent = new Intent(BlogVideoAdapter.trailerActivity, SubscriptionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                        BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                    } else {
                        Intent intent = new Intent(BlogVideoAdapter.trailerActivity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                        BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                    }
                } else if (item.ActionType.equalsIgnoreCase("films")) {
                    try {
                        // ActionUrl is used as a package id in a market scheme URI. If no
                        // installed app handles that scheme, startActivity throws
                        // ActivityNotFoundException and the catch retries with the store's https
                        // details page.
                        String url = item.ActionUrl;
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                        BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                    } catch (ActivityNotFoundException anfe) {
                        String url = item.ActionUrl;
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(BlogVideoAdapter.trailerActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                        BlogVideoAdapter.trailerActivity.startActivity(intent, bundle);
                    }
                } else if (item.ActionType.equalsIgnoreCase("share")) {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    // The shared text is two newlines, then the share_body string, then the
                    // LANDING_PAGE value from Hawk turned into text by String.valueOf.
                    String shareBody = "\n\n" + BlogVideoAdapter.trailerActivity.getString(R.string.share_body) + String.valueOf((Object) Hawk.get("LANDING_PAGE"));
                    sharingIntent.putExtra("android.intent.extra.SUBJECT", "Share app");
                    sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
                    sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The share intent is wrapped in a chooser so the user picks the target app;
                    // it starts without an animation bundle.
                    Intent sharingIntent2 = Intent.createChooser(sharingIntent, "Share using");
                    BlogVideoAdapter.trailerActivity.startActivity(sharingIntent2);
                }
                return;
            }
            case 12: {
                MaterialCalendarState f = (MaterialCalendarState) target;
                // calendarSelector is toggled between 1 and 2; any other value is left unchanged.
                if (f.calendarSelector == 2) {
                    f.setSelector(1);
                } else if (f.calendarSelector == 1) {
                    f.setSelector(2);
                }
                return;
            }
            case 13: {
                MaterialDatePickerState act = (MaterialDatePickerState) target;
                Button button = act.confirmButton;
                act.getClass();
                throw null;
            }
            case 14: {
                ClearTextHelper helper = (ClearTextHelper) target;
                // Clears the field's existing Editable in place instead of setting new text; a
                // null Editable is left alone.
                Editable editable = helper.textInputLayout.getEditText().getText();
                if (editable != null) {
                    editable.clear();
                }
                return;
            }
            case 15: {
                DropdownHelper dh = (DropdownHelper) target;
                // The layout's edit text must be an AutoCompleteTextView, and DropdownHelper
                // toggles its dropdown.
                DropdownHelper.toggleDropdown(dh, (AutoCompleteTextView) dh.textInputLayout.getEditText());
                return;
            }
            case 16: {
                PasswordToggleHelper helper = (PasswordToggleHelper) target;
                EditText editText = helper.textInputLayout.getEditText();
                if (editText != null) {
                    // The cursor position is saved before the transformation method changes and
                    // restored afterwards, so the caret does not jump. getSelectionEnd gives -1
                    // when there is no selection, and that value is skipped.
                    int selection = editText.getSelectionEnd();
                    if (PasswordToggleHelper.isPasswordHidden(helper)) {
                        // A null transformation shows the plain text, while
                        // PasswordTransformationMethod masks it again, so each click flips between
                        // the two.
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        editText.setSelection(selection);
                    }
                }
                return;
            }
            case 17: {
                // Asks for confirmation with fixed yes and no labels. Yes calls
                // ShareDialogClickListener in mode 4 with this router; no uses
                // DialogCancelListener in mode 4.
                AlertDialog.Builder builder = new AlertDialog.Builder((Activitywhatch) target);
                builder.setMessage("آیا می خواهید لیست فیلم های تماشا شده خود را پاک کنید؟");
                builder.setPositiveButton("بله", new ShareDialogClickListener(this, 4));
                builder.setNegativeButton("خیر", new DialogCancelListener(4));
                builder.create().show();
                return;
            }
            case 18: {
                MessengerHolder holder = (MessengerHolder) target;
                Message message = null;
                // Only the button that was clicked, and only if it has a message, sends anything.
                // Message.obtain copies the stored message, so the original can be sent again on
                // later clicks.
                if (view == holder.firstButton && holder.firstButtonMessage != null) {
                    message = Message.obtain(holder.firstButtonMessage);
                } else if (view == holder.secondButton && holder.secondButtonMessage != null) {
                    message = Message.obtain(holder.secondButtonMessage);
                } else if (view == holder.thirdButton && holder.thirdButtonMessage != null) {
                    message = Message.obtain(holder.thirdButtonMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sends message code 1, carrying the dialog, to the holder's handler after any of
                // the buttons, including one that had no message of its own.
                holder.handler.obtainMessage(1, holder.dialog).sendToTarget();
                return;
            }
            case 19: {
                ((ClickAction) target).perform();
                return;
            }
            case 20: {
                Toolbar toolbar = (Toolbar) target;
                // Collapses the action view of the toolbar's current menu item; a missing
                // presenter or a missing current item leaves the click with no effect.
                ActionViewPresenter searchView = toolbar.U;
                MenuItemEntry item = searchView == null ? null : searchView.currentItem;
                if (item != null) {
                    item.collapseActionView();
                }
                return;
            }
            case 21: {
                // The clicked view must itself be a NavItemView, whose item data is handed to the
                // menu together with the presenter and flags 0.
                NavItemView itemView = (NavItemView) view;
                MenuItemEntry itemData = itemView.getItemData();
                NavItemHandler h = (NavItemHandler) target;
                // The item is marked checked only when performItemAction returns false.
                if (!h.menu.performItemAction(itemData, h.menuPresenter, 0)) {
                    itemData.setChecked(true);
                }
                return;
            }
            default: {
                // Any kind outside 0 to 21 lands here, with the target cast to CancelableDialog.
                // An outside tap cancels it only when it is cancelable and showing.
                CancelableDialog dlg = (CancelableDialog) target;
                if (dlg.cancelable && dlg.isShowing()) {
                    // The theme's windowCloseOnTouchOutside attribute is read once, defaulting to
                    // true when unset, and cached with its flag so later taps skip the lookup; the
                    // TypedArray is recycled right after the read.
                    if (!dlg.cancelOnTouchOutsideSet) {
                        TypedArray a = dlg.getContext().obtainStyledAttributes(
                                new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dlg.cancelOnTouchOutside = a.getBoolean(0, true);
                        a.recycle();
                        dlg.cancelOnTouchOutsideSet = true;
                    }
                    if (dlg.cancelOnTouchOutside) {
                        dlg.cancel();
                    }
                }
                return;
            }
        }
    }
}
