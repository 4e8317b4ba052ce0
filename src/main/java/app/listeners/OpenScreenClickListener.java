/*
 * Turns a click on an info button, list card, episode, genre tile or slide into navigation. It
 * either shows an instructions dialog or builds an Intent from the clicked item and starts
 * DetailsActivity, DownloadsActivity, ItemMovieActivity, LoginActivity, SubscriptionActivity,
 * WebViewActivity or an outside app. The three final fields are fixed at construction and only
 * read in onClick, which runs one branch and returns. Kinds 2 to 5 start from the host adapter's
 * context. The slide branch always starts from the static MyAppClass.context and reads login state
 * from the status_app shared preferences on every click.
 */
package app.listeners;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import app.adapters.HomeContentAdapter;
import app.adapters.ItemListAdapter;
import app.adapters.PosterCardAdapter;
import com.google.android.material.snackbar.Snackbar;
import films.serfil.appx.DetailsActivity;
import films.serfil.appx.DownloadsActivity;
import films.serfil.appx.ItemMovieActivity;
import films.serfil.appx.LoginActivity;
import films.serfil.appx.R;
import films.serfil.appx.SubscriptionActivity;
import films.serfil.appx.WebViewActivity;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.EpiModel;
import films.serfil.appx.models.GenreModel;
import films.serfil.appx.models.home_content.Slide;
import films.serfil.appx.utils.MyAppClass;

/**
 * One listener class serves many click targets. The kind value picks the action, owner is the host
 * (activity, adapter or holder) and payload is the clicked item. Both casts in each branch must
 * match the kind, or a ClassCastException is thrown at click time. Any kind other than 0 to 5
 * falls to the slide handling in default.
 */
public final class OpenScreenClickListener implements View.OnClickListener {
    /**
     * kind selects the branch. Kinds 0 and 1 expect a DetailsActivity owner, 2 a
     * PosterListAdapter, 3 a PosterCardAdapter, 4 and 5 a HomeContentAdapter, and every other
     * value an ItemListAdapter.
     */
    public final int kind;
    public final Object owner;
    /**
     * payload is the item matching kind: a String address for 0, a Snackbar for 1, CommonModels
     * for 2 and 3, EpiModel for 4, GenreModel for 5 and a Slide for all other kinds.
     */
    public final Object payload;

    /**
     * Arguments are stored as given with no null or type check. A null owner or payload passes its
     * cast, and the first member access on it then throws NullPointerException.
     */
    public OpenScreenClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which click action this shared listener performs
        switch (kind) {
            case 0:
                DetailsActivity detailsActivity = (DetailsActivity) owner;
                // payload carries the address the user is told to open in the TV browser.
                String address = (String) payload;
                boolean granted = DetailsActivity.accessGranted;
                // The address is spliced into the middle of the instruction text, so it shows on
                // its own line between the first and second steps.
                String message = ViewUtils.concat3("1. ابتدا در مرورگر تلویزیون خود، آدرس زیر را باز کنید:\n", address, "\n در این صفحه یک QR کد نمایش داده می\u200cشود.\n\n2. در فیلم\u200cها، کنار هر لینک پخش، آیکون QR کد وجود دارد.\n در سریال\u200cها، دکمه (انتقال به تلویزیون) زیر دکمه (دانلود) قرار دارد.\n\n3. با کلیک روی این دکمه\u200cها، دوربین گوشی شما باز شده و می\u200cتوانید QR کد نمایش داده\u200cشده در تلویزیون را اسکن کنید.\n\n*توجه: پس از انتقال تصویر، نیازی به گوشی ندارید و می\u200cتوانید آن را کنار بگذارید.");
                // The dialog is created on the details activity with the PauseDialogdark theme.
                Dialog dialog = new Dialog(detailsActivity, R.style.PauseDialogdark);
                // FEATURE_NO_TITLE must be requested before setContentView or the dialog throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                // A fully transparent window background lets the layout's own background define
                // the visible shape.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // window and dialog.getWindow() are the same Window object, so the size set below
                // and the gravity edit both apply to it.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // The dialog covers the screen; its bottom gravity only matters if the content is
                // smaller.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                attributes.gravity = Gravity.BOTTOM;
                // The gravity edit is made on the attributes object, so it takes effect only once
                // written back here.
                window.setAttributes(attributes);
                // Content is set only after every window change above. Every findViewById below
                // depends on it, because the dialog has no views to find before this call.
                dialog.setContentView(R.layout.dialog_notification);
                RelativeLayout relativeLayout = dialog.findViewById(R.id.clicked);
                TextView titleView = dialog.findViewById(R.id.dialog_title);
                TextView descView = dialog.findViewById(R.id.dialog_desc);
                ImageView imageView = dialog.findViewById(R.id.dialog_close);
                Button button = dialog.findViewById(R.id.goinapp);
                // Title and body are set in code and replace whatever text the layout declares.
                descView.setText(message);
                titleView.setText("آموزش انتقال فیلم و سریال به تلویزیون");
                // The close icon and the outer layout each get their own DismissClickListener on
                // the same dialog.
                imageView.setOnClickListener(new DismissClickListener(dialog, 0));
                relativeLayout.setOnClickListener(new DismissClickListener(dialog, 1));
                // The dialog is informational only, so its action button is
                // removed from the layout.
                button.setVisibility(View.GONE);
                // show is the last step, so the dialog appears with its text, listeners and hidden
                // button already in place.
                dialog.show();
                return;
            case 1:
                // In this branch, owner is the details screen and payload is a Snackbar that is
                // dismissed before navigating away.
                DetailsActivity downloadsHost = (DetailsActivity) owner;
                Snackbar progressReporter = (Snackbar) payload;
                boolean grantedState = DetailsActivity.accessGranted;
                // The reporter is updated before the downloads screen starts, so that screen opens
                // after the update call.
                progressReporter.dismiss();
                downloadsHost.startActivity(new Intent(downloadsHost, DownloadsActivity.class));
                // overridePendingTransition affects only the transition that has just been
                // requested, so it must follow startActivity directly.
                downloadsHost.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            case 2:
                // The adapter's context must be a DetailsActivity, and its watchList field is also
                // cast to DetailsActivity. Both casts run on every click.
                PosterListAdapter activityHolder = (PosterListAdapter) owner;
                CommonModels commonModels = (CommonModels) payload;
                DetailsActivity hostActivity = (DetailsActivity) activityHolder.context;
                Intent detailsIntent = new Intent(hostActivity, DetailsActivity.class);
                // vType and id are the two extras DetailsActivity receives. The slide branch below
                // uses the same two keys.
                detailsIntent.putExtra("vType", commonModels.getVideoType());
                detailsIntent.putExtra("id", commonModels.getId());
                // An existing DetailsActivity in the task is reused and the activities above it are
                // cleared, instead of another copy being stacked.
                detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The animation travels with the start request as an options Bundle.
                // showDescription on watchList runs after startActivity returns, which happens
                // before the new screen is shown.
                hostActivity.startActivity(detailsIntent, ActivityOptions.makeCustomAnimation(hostActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                ((DetailsActivity) activityHolder.watchList).showDescription();
                return;
            case 3:
                PosterCardAdapter posterCardAdapter = (PosterCardAdapter) owner;
                CommonModels posterModel = (CommonModels) payload;
                // The options call below casts the adapter's context to Activity, so the adapter
                // must be created with an activity rather than an application context.
                Intent itemsIntent = new Intent(posterCardAdapter.context, ItemMovieActivity.class);
                itemsIntent.putExtra("id", posterModel.getId());
                itemsIntent.putExtra("title", posterModel.getTitle());
                // The type extra carries the model's description text, not a fixed word as in kind
                // 5.
                itemsIntent.putExtra("type", posterModel.getdescription());
                posterCardAdapter.context.startActivity(itemsIntent, ActivityOptions.makeCustomAnimation((Activity) posterCardAdapter.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                return;
            case 4:
                HomeContentAdapter homeContentAdapter = (HomeContentAdapter) owner;
                EpiModel epiModel = (EpiModel) payload;
                Intent playIntent = new Intent("android.intent.action.VIEW", Uri.parse(epiModel.getpath()));
                playIntent.setDataAndType(Uri.parse(epiModel.getpath()), "video/*");
                // This start has no catch. If no installed app accepts the path as video,
                // ActivityNotFoundException propagates out of onClick.
                homeContentAdapter.context.startActivity(playIntent);
                return;
            case 5:
                HomeContentAdapter homeAdapter = (HomeContentAdapter) owner;
                GenreModel genreModel = (GenreModel) payload;
                // The description picks the extras. Comparisons here are case-sensitive, and a
                // null description throws NullPointerException at the first equals.
                Intent genreIntent = new Intent(homeAdapter.context, ItemMovieActivity.class);
                // A description of "movies" sets no id extra, while "series" always sends the
                // fixed id "1".
                if (genreModel.getdescription().equals("movies")) {
                    genreIntent.putExtra("title", "جدید ترین سینمایی ها");
                    genreIntent.putExtra("type", "movie");
                } else if (genreModel.getdescription().equals("series")) {
                    genreIntent.putExtra("title", "سریال های بروز شده");
                    genreIntent.putExtra("type", "series");
                    genreIntent.putExtra("id", "1");
                } else if (genreModel.getdescription().equals("country")) {
                    // For country, the id extra takes getName and the title takes getId, the
                    // reverse of meta and the fallback. A model with id A and name B is sent as id
                    // B and title A.
                    genreIntent.putExtra("id", genreModel.getName());
                    genreIntent.putExtra("title", genreModel.getId());
                    genreIntent.putExtra("type", "country");
                } else if (genreModel.getdescription().equals("meta")) {
                    genreIntent.putExtra("id", genreModel.getId());
                    genreIntent.putExtra("title", genreModel.getName());
                    genreIntent.putExtra("type", "meta");
                } else {
                    // Any other description, including an empty one, is sent as type genrehome
                    // with the model's own id and name.
                    genreIntent.putExtra("id", genreModel.getId());
                    genreIntent.putExtra("title", genreModel.getName());
                    genreIntent.putExtra("type", "genrehome");
                }
                // The start uses the adapter's context, and the slide animation is passed in the
                // options Bundle.
                homeAdapter.context.startActivity(genreIntent, ActivityOptions.makeCustomAnimation(homeAdapter.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                return;
            default:
                ItemListAdapter itemListAdapter = (ItemListAdapter) owner;
                Slide slide = (Slide) payload;
                // Action types are compared ignoring case, so MOVIE and movie take the same path.
                // A null action type throws NullPointerException at this first comparison.
                if (slide.getActionType().equalsIgnoreCase("tvseries") || slide.getActionType().equalsIgnoreCase("movie")) {
                    // Movies and series open details directly unless mandatory login is on; then a
                    // user without LOGGED set is sent to LoginActivity instead.
                    SharedPreferences sharedPreferences = MyAppClass.context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    sharedPreferences.edit();
                    // Both flags default to false when absent. With no status_app values stored,
                    // the click therefore goes straight to the details screen without any login
                    // check.
                    if (sharedPreferences.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", false)) {
                        if (sharedPreferences.getBoolean("LOGGED", false)) {
                            Intent slideDetailsIntent = new Intent(MyAppClass.context, DetailsActivity.class);
                            // vType receives the action type exactly as the slide holds it, so
                            // DetailsActivity can see TvSeries or movie in its original case.
                            slideDetailsIntent.putExtra("vType", slide.getActionType());
                            slideDetailsIntent.putExtra("id", slide.getActionId());
                            // NEW_TASK lets the start succeed even when MyAppClass.context is not
                            // an Activity.
                            slideDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyAppClass.context.startActivity(slideDetailsIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                            return;
                        }
                        // The login intent carries no extras, so the chosen slide is not passed on
                        // to LoginActivity.
                        MyAppClass.context.startActivity(new Intent(MyAppClass.context, LoginActivity.class));
                        return;
                    }
                    Intent openDetailsIntent = new Intent(MyAppClass.context, DetailsActivity.class);
                    openDetailsIntent.putExtra("vType", slide.getActionType());
                    openDetailsIntent.putExtra("id", slide.getActionId());
                    // addFlags keeps any flags already on the intent. The setFlags calls in later
                    // branches replace all flags with NEW_TASK plus CLEAR_TOP.
                    openDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyAppClass.context.startActivity(openDetailsIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                    return;
                } else if (slide.getActionType().equalsIgnoreCase("webview")) {
                    Intent webViewIntent = new Intent(MyAppClass.context, WebViewActivity.class);
                    // The slide's action URL is handed to WebViewActivity under the url extra.
                    // Only NEW_TASK is set here, not CLEAR_TOP.
                    webViewIntent.putExtra("url", slide.getActionUrl());
                    webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyAppClass.context.startActivity(webViewIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                    return;
                } else if (slide.getActionType().equalsIgnoreCase("external_browser")) {
                    // The URL goes to whatever app claims ACTION_VIEW for it, so it must parse to
                    // a complete URI for any app to match.
                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(slide.getActionUrl()));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyAppClass.context.startActivity(browserIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                    return;
                } else if (slide.getActionType().equalsIgnoreCase("tv")) {
                    // tv repeats the movie and tvseries logic step for step, including the
                    // mandatory-login gate. vType is again the raw action type, so tv, Tv or TV
                    // reach DetailsActivity as sent.
                    SharedPreferences tvPreferences = MyAppClass.context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    tvPreferences.edit();
                    if (tvPreferences.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", false)) {
                        if (tvPreferences.getBoolean("LOGGED", false)) {
                            Intent tvDetailsIntent = new Intent(MyAppClass.context, DetailsActivity.class);
                            tvDetailsIntent.putExtra("vType", slide.getActionType());
                            tvDetailsIntent.putExtra("id", slide.getActionId());
                            tvDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyAppClass.context.startActivity(tvDetailsIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                            return;
                        }
                        MyAppClass.context.startActivity(new Intent(MyAppClass.context, LoginActivity.class));
                        return;
                    }
                    Intent tvOpenIntent = new Intent(MyAppClass.context, DetailsActivity.class);
                    tvOpenIntent.putExtra("vType", slide.getActionType());
                    tvOpenIntent.putExtra("id", slide.getActionId());
                    tvOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyAppClass.context.startActivity(tvOpenIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                    return;
                } else if (slide.getActionType().equalsIgnoreCase("genre")) {
                    // genre and country both open the item list with the slide's action id and
                    // title. genre adds only NEW_TASK, while country sets NEW_TASK together with
                    // CLEAR_TOP.
                    Intent genreListIntent = new Intent(MyAppClass.context, ItemMovieActivity.class);
                    genreListIntent.putExtra("id", slide.getActionId());
                    genreListIntent.putExtra("title", slide.getTitle());
                    genreListIntent.putExtra("type", "genre");
                    genreListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyAppClass.context.startActivity(genreListIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                    return;
                } else if (slide.getActionType().equalsIgnoreCase("country")) {
                    Intent countryIntent = new Intent(MyAppClass.context, ItemMovieActivity.class);
                    countryIntent.putExtra("id", slide.getActionId());
                    countryIntent.putExtra("title", slide.getTitle());
                    countryIntent.putExtra("type", "country");
                    countryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyAppClass.context.startActivity(countryIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                    return;
                } else if (slide.getActionType().equalsIgnoreCase("sub")) {
                    // sub checks LOGGED alone and ignores the mandatory-login setting. A missing
                    // LOGGED counts as false and leads to LoginActivity.
                    SharedPreferences subPreferences = MyAppClass.context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                    subPreferences.edit();
                    if (subPreferences.getBoolean("LOGGED", false)) {
                        Intent subscriptionIntent = new Intent(MyAppClass.context, SubscriptionActivity.class);
                        subscriptionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        MyAppClass.context.startActivity(subscriptionIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                        return;
                    }
                    Intent loginIntent = new Intent(MyAppClass.context, LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyAppClass.context.startActivity(loginIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                    return;
                } else if (slide.getActionType().equalsIgnoreCase("films")) {
                    String actionUrl = slide.getActionUrl();
                    try {
                        Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + actionUrl));
                        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        MyAppClass.context.startActivity(marketIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                        return;
                    } catch (ActivityNotFoundException notFound) {
                        // Only the market start is inside the try, so if this https fallback also
                        // finds no handler, its exception leaves onClick.
                        Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + actionUrl));
                        storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        MyAppClass.context.startActivity(storeIntent, ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                        return;
                    }
                } else if (!slide.getActionType().equalsIgnoreCase("star") && slide.getActionType().equalsIgnoreCase("share")) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    // If Hawk holds no LANDING_PAGE, string concatenation appends the text "null".
                    String shareText = "\n\n" + MyAppClass.context.getString(R.string.share_body) + ((Object) Hawk.get("LANDING_PAGE"));
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "Share app");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                    // These flags sit on the inner share intent. The chooser that wraps it is what
                    // actually gets started.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The chooser is started from the clicked view's context rather than
                    // MyAppClass.context, so no NEW_TASK flag is added to the chooser intent.
                    view.getContext().startActivity(Intent.createChooser(shareIntent, "Share using"));
                    return;
                } else {
                    // Unrecognised action types, including "star", are silently ignored.
                    return;
                }
        }
    }
}
