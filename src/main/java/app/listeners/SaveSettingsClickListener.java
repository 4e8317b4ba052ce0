/*
 * Serves two settings dialogs and a set of navigation targets through one onClick. In modes 1 and
 * 0 it reads the current state of views in a dialog, writes the values to the SettingsStore under
 * fixed keys and dismisses that dialog. Every other mode treats the Object fields as strings and
 * starts a screen from MyAppClass.appContext according to an item type, reading login state from
 * the same store. The store, views and dialog are all supplied by the caller and held for the
 * listener's lifetime.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import app.prefs.SettingsStore;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.ItemMovieActivity;
import films.serfil.appx.LoginActivity;
import films.serfil.appx.R;
import films.serfil.appx.SettingsActivity;
import films.serfil.appx.SubscriptionActivity;
import films.serfil.appx.WebViewActivity;
import films.serfil.appx.utils.MyAppClass;

/**
 * Click listener whose behaviour is picked by mode. The Object fields are cast according to the
 * mode, so a constructor argument of the wrong type only throws ClassCastException when the view
 * is clicked.
 */
public final class SaveSettingsClickListener implements View.OnClickListener
{
    /**
     * mode is set once at construction, and onClick switches on it alone.
     */
    public final int mode;
    /**
     * primaryView is a CheckBox in mode 0 and a TextView in mode 1.
     */
    public final Object primaryView;
    /**
     * The store receives every put in modes 0 and 1. In the navigation modes it supplies LOGGED
     * and CONFIG_COLUMN_MANDATORY_LOGIN.
     */
    public final SettingsStore settingsStore;
    /**
     * secondaryView is a CheckBox in mode 0 and a TextView in mode 1.
     */
    public final Object secondaryView;
    /**
     * target is a CheckBox in mode 0 and the SettingsActivity in mode 1.
     */
    public final Object target;
    /**
     * dialog is the Dialog dismissed at the end of modes 0 and 1.
     */
    public final Object dialog;

    /**
     * General constructor. In modes other than 0 and 1, primaryView holds the item type string,
     * secondaryView the item id, target a URL or package id, and dialog a title. None of them is a
     * view or a dialog there.
     */
    public SaveSettingsClickListener(Object primaryView, SettingsStore settingsStore, Object secondaryView, Object target, Object dialog, int mode)
    {
        // No argument is checked. Mode 0 needs three CheckBoxes and a Dialog, and mode 1 can also
        // be built through the other constructor.
        this.mode = mode;
        this.primaryView = primaryView;
        this.settingsStore = settingsStore;
        this.secondaryView = secondaryView;
        this.target = target;
        this.dialog = dialog;
    }

    /**
     * Always builds mode 1. Both TextViews are read for their current text colour, and
     * settingsStore receives the saved values.
     */
    public SaveSettingsClickListener(SettingsActivity target, TextView primaryView, TextView secondaryView, SettingsStore settingsStore, Dialog dialog)
    {
        // Parameter order differs from the general constructor: the SettingsActivity comes first
        // here but fourth there, the store comes fourth here but second there, and there is no
        // mode parameter.
        this.mode = 1;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.settingsStore = settingsStore;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public final void onClick(View v)
    {
        // Mode 1 saves text settings and mode 0 saves the resume choice. Any other value navigates
        // by item type.
        switch (this.mode)
        {
            case 1:
            {
                int textSize;
                // target must be the SettingsActivity whose subtitleTextSize and colour codes are
                // being saved.
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // Both colours are read as text colours, so the saved background colour is
                // secondaryView's text colour, not its background.
                int textColor = ((TextView) primaryView).getCurrentTextColor();
                int backgroundColor = ((TextView) secondaryView).getCurrentTextColor();
                // The cast truncates toward zero, so a ratio of 16.8 is stored as 16.
                textSize = (int) settingsActivity.subtitleTextSize;
                // put takes the value first and the key second.
                settingsStore.put(textSize, "TXT_SIZE");
                settingsStore.put(textColor, "TXT_COLOR");
                settingsStore.put(backgroundColor, "BG_COLOR");
                // textColorCode is the list index that ItemSelectListener writes to
                // SettingsActivity in its mode 0. Picking the fourth colour in that list therefore
                // stores 3 here.
                settingsStore.put(settingsActivity.textColorCode, "txt_COLOR_CODE");
                // backgroundColorCode is read from the activity in the same way. The dismiss
                // follows all five puts, so the dialog closes only after every value has been
                // handed to the store.
                settingsStore.put(settingsActivity.backgroundColorCode, "BG_COLOR_CODE");
                ((Dialog) dialog).dismiss();
                break;
            }

            case 0:
            {
                // Boxes are checked in priority order: primary stores 2, secondary 1, target 0. If
                // none is checked nothing is written, but the dialog still closes. Value 2 is what
                // DetailsActionListener mode 1 stores for restarting from the beginning.
                if (((CheckBox) primaryView).isChecked())
                {
                    // A checked primary box wins even when other boxes are also checked. With
                    // primary and target both checked, 2 is stored.
                    settingsStore.put(2, "VIDEO_RESUME");
                }
                else
                {
                    if (((CheckBox) secondaryView).isChecked())
                    {
                        // This branch is reached only when primary is unchecked, so secondary
                        // outranks target.
                        settingsStore.put(1, "VIDEO_RESUME");
                    }
                    else
                    {
                        if (((CheckBox) target).isChecked())
                        {
                            settingsStore.put(0, "VIDEO_RESUME");
                        }
                    }
                }
                ((Dialog) dialog).dismiss();
                break;
            }

            default:
            {

                    // All four casts run before the type is examined. In these modes every field
                    // must therefore be a String or null, even one the matched branch never reads;
                    // anything else throws ClassCastException here.
                    String genreTitle = (String) dialog;
                    String param2Id = (String) target;
                    String itemId = (String) secondaryView;
                    String itemType = (String) primaryView;
                    // Type matching ignores case. "tvseries" and "movie" skip the chain below and
                    // fall through to the DetailsActivity launch at the end.
                    boolean isTvSeries = itemType.equalsIgnoreCase("tvseries");
            // In these branches the store is only read, never written.
            SettingsStore prf = this.settingsStore;

                    // A null itemType throws NullPointerException at the first equalsIgnoreCase
                    // above, before any branch runs.
                    if (!isTvSeries && !itemType.equalsIgnoreCase("movie")) {
                        if (itemType.equalsIgnoreCase("webview")) {
                            // param2Id, taken from target, is the page URL passed under the url
                            // extra. Every intent in this mode, webview included, gets NEW_TASK
                            // together with CLEAR_TOP through setFlags, which replaces any earlier
                            // flags.
                            Intent webIntent = new Intent(MyAppClass.appContext, WebViewActivity.class);
                            webIntent.putExtra("url", param2Id);
                            // Every start here goes through the application context, not an
                            // activity, so FLAG_ACTIVITY_NEW_TASK is required for the platform to
                            // accept it.
                            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle webOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                            MyAppClass.appContext.startActivity(webIntent, webOptions);
                            return;
                        }

                        if (itemType.equalsIgnoreCase("external_browser")) {
                            // param2Id must be a complete URI, since it is handed to whatever app
                            // claims ACTION_VIEW for it.
                            Intent ebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(param2Id));
                            ebIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle ebOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                            MyAppClass.appContext.startActivity(ebIntent, ebOptions);
                            return;
                        }

                        // "tv" opens DetailsActivity the same way "movie" and "tvseries" do,
                        // including the mandatory-login gate.
                        if (itemType.equalsIgnoreCase("tv")) {
                            // When login is mandatory and the user is not logged in, LoginActivity
                            // opens instead, and the requested item is not passed along.
                            if (prf.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                                // require login
                                if (prf.getBoolean("LOGGED")) {
                                    // vType receives itemType in the case the caller supplied it,
                                    // so TV stays TV.
                                    Intent vIntent = new Intent(MyAppClass.appContext, DetailsActivity.class);
                                    vIntent.putExtra("vType", itemType);
                                    vIntent.putExtra("id", itemId);
                                    vIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    Bundle vOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                                    MyAppClass.appContext.startActivity(vIntent, vOptions);
                                } else {
                                    // This login intent has no extras and no custom animation, so
                                    // the requested item is dropped.
                                    MyAppClass.appContext.startActivity(new Intent(MyAppClass.appContext, LoginActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            } else {
                                // no login required
                                Intent vIntent = new Intent(MyAppClass.appContext, DetailsActivity.class);
                                // When the mandatory-login flag is off, LOGGED is never read and
                                // the details screen opens directly.
                                vIntent.putExtra("vType", itemType);
                                vIntent.putExtra("id", itemId);
                                vIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Bundle vOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                                MyAppClass.appContext.startActivity(vIntent, vOptions);
                            }
                            return;
                        }

                        // The "genre" and "country" branches differ only in the "type" extra. The
                        // title comes from the dialog field.
                        if (itemType.equalsIgnoreCase("genre")) {
                            // For genre and country the id comes from secondaryView, and target is
                            // not read.
                            Intent gIntent = new Intent(MyAppClass.appContext, ItemMovieActivity.class);
                            gIntent.putExtra("id", itemId);
                            gIntent.putExtra("title", genreTitle);
                            gIntent.putExtra("type", "genre");
                            gIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle gOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                            MyAppClass.appContext.startActivity(gIntent, gOptions);
                            return;
                        }

                        if (itemType.equalsIgnoreCase("country")) {
                            Intent cIntent = new Intent(MyAppClass.appContext, ItemMovieActivity.class);
                            cIntent.putExtra("id", itemId);
                            cIntent.putExtra("title", genreTitle);
                            cIntent.putExtra("type", "country");
                            cIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle cOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                            MyAppClass.appContext.startActivity(cIntent, cOptions);
                            return;
                        }

                        // The subscription screen always needs login, whatever
                        // CONFIG_COLUMN_MANDATORY_LOGIN says.
                        if (itemType.equalsIgnoreCase("sub")) {
                            // Logged-in users get SubscriptionActivity with no extras. Everyone
                            // else gets LoginActivity, and neither intent carries the item id.
                            if (prf.getBoolean("LOGGED")) {
                                Intent sIntent = new Intent(MyAppClass.appContext, SubscriptionActivity.class);
                                sIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Bundle sOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                                MyAppClass.appContext.startActivity(sIntent, sOptions);
                            } else {
                                Intent loginIntent = new Intent(MyAppClass.appContext, LoginActivity.class);
                                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Bundle loginOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                                MyAppClass.appContext.startActivity(loginIntent, loginOptions);
                            }
                            return;
                        }

                        // "music" and "star" are matched but do nothing, the same as unknown
                        // types.
                        if (itemType.equalsIgnoreCase("music")) {
                            return;
                        }

                        // Opens the store listing for the package id in param2Id. It tries a
                        // market: URI first and falls back to the https page when no app handles
                        // market: links.
                        if (itemType.equalsIgnoreCase("films")) {
                            try {
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + param2Id));
                                marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Bundle mkOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                                MyAppClass.appContext.startActivity(marketIntent, mkOptions);
                            } catch (ActivityNotFoundException ane) {
                                // Only the market start is guarded. If this https start also finds
                                // no handler, its ActivityNotFoundException leaves onClick.
                                Intent webMarketIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + param2Id));
                                webMarketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Bundle wmOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                                MyAppClass.appContext.startActivity(webMarketIntent, wmOptions);
                            }
                            return;
                        }

                        if (itemType.equalsIgnoreCase("star")) {
                            return;
                        }

                        if (itemType.equalsIgnoreCase("share")) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // The text is two line breaks, then share_body, then the LANDING_PAGE
                            // value. If Hawk holds no such value, String.valueOf appends the text
                            // "null".
                            String shareBody = "\n\n" + MyAppClass.appContext.getString(R.string.share_body) + String.valueOf((Object) Hawk.get("LANDING_PAGE"));
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share app");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            // These flags belong to the inner share intent. The chooser that wraps
                            // it is what actually starts.
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The chooser is started from the clicked view's context, not the
                            // application context.
                            v.getContext().startActivity(Intent.createChooser(shareIntent, "Share using"));
                            return;
                        }

                        // default: do nothing
                        return;
                    }
            // Reached only for "tvseries" and "movie".
            if (prf.getBoolean("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                // This is the same gate as the tv branch. With mandatory login on and LOGGED
                // false, LoginActivity opens and the item id and type are not passed along.
                if (prf.getBoolean("LOGGED")) {
                    Intent vIntent = new Intent(MyAppClass.appContext, DetailsActivity.class);
                    vIntent.putExtra("vType", itemType);
                    vIntent.putExtra("id", itemId);
                    vIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle vOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    MyAppClass.appContext.startActivity(vIntent, vOptions);
                } else {
                    MyAppClass.appContext.startActivity(new Intent(MyAppClass.appContext, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            } else {
                // With login optional, details open directly with vType as given. For example,
                // movie or TvSeries is passed unchanged.
                Intent vIntent = new Intent(MyAppClass.appContext, DetailsActivity.class);
                vIntent.putExtra("vType", itemType);
                vIntent.putExtra("id", itemId);
                vIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle vOptions = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                MyAppClass.appContext.startActivity(vIntent, vOptions);
            }
        }
    }
}
}
