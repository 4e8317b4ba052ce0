/*
 * Dispatches a click to one of several screens according to the action code given at construction.
 * Each screen is started through the host fragment, with the stored Bundle passed as the start
 * options. Codes 0 to 5 and 7 each open one fixed screen unconditionally. Code 6 opens the reports
 * screen behind the same RQ_ACCESS, d.o, d.q and daysLeft checks that gate the request dialog in
 * LinkClickListener, and refuses with the same red toasts. Any other code opens the support link
 * stored in Hawk, either inside WebViewActivity or through a generic view intent, depending on
 * SUPPORT_TYPE.
 */
package app.genre;

import app.listeners.ViewUtils;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.orhanobut.hawk.Hawk;

import films.serfil.appx.BoxOfficeActivity;
import films.serfil.appx.DownloadsActivity;
import films.serfil.appx.InviteActivity;
import films.serfil.appx.ProfileActivity;
import films.serfil.appx.R;
import films.serfil.appx.ReportsActivity;
import films.serfil.appx.SettingsActivity;
import films.serfil.appx.WebViewActivity;
import films.serfil.appx.nav_fragments.Activitywhatch;
import films.serfil.appx.nav_fragments.FavoriteFragment;
import films.serfil.appx.utils.MyAppClass;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Picks the destination: 0 profile, 1 downloads, 2 settings, 3 favorites, 4 box office, 5
     * invite, 6 gated reports, 7 Activitywhatch, and anything else the support link.
     */
    public final int action;
    public final AccountFragment host;
    /**
     * Passed as the options argument of startActivity(Intent, Bundle), not added to the intent, so
     * the started screens cannot read it through getIntent().
     */
    public final Bundle extras;

    public NavigationClickListener(AccountFragment host, Bundle extras, int action) {
        this.action = action;
        this.host = host;
        this.extras = extras;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                AccountFragment fragment = host;
                // The intent is built from the host's activity, so the fragment must be attached
                // for the explicit component to resolve.
                Intent intent = new Intent(host.getActivity(), ProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                fragment.startActivity(intent, extras);
                return;
            }
            case 1: {
                AccountFragment fragment = host;
                Intent intent = new Intent(host.getActivity(), DownloadsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                fragment.startActivity(intent, extras);
                return;
            }
            case 2: {
                AccountFragment fragment = host;
                Intent intent = new Intent(host.getActivity(), SettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                fragment.startActivity(intent, extras);
                return;
            }
            case 3: {
                AccountFragment fragment = host;
                Intent intent = new Intent(host.getActivity(), FavoriteFragment.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                fragment.startActivity(intent, extras);
                return;
            }
            case 4: {
                AccountFragment fragment = host;
                Intent intent = new Intent(host.getActivity(), BoxOfficeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                fragment.startActivity(intent, extras);
                return;
            }
            case 5: {
                AccountFragment fragment = host;
                Intent intent = new Intent(host.getActivity(), InviteActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                fragment.startActivity(intent, extras);
                return;
            }
            case 6: {
                // Reports are open to everyone, only to VIP users with more than one day left, or disabled
                if (Hawk.get("RQ_ACCESS").equals("on")) {
                    // When RQ_ACCESS is "on", reports open at once with no subscription checks.
                    final AccountFragment fragment = host;
                    Intent intent = new Intent(host.getActivity(), ReportsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    fragment.startActivity(intent, extras);
                } else if (Hawk.get("RQ_ACCESS").equals("only_vip")) {
                    // For "only_vip", reports open only when d.o and d.q both return true and
                    // daysLeft is greater than 1. A value of exactly 1 is refused with the
                    // day-count toast.
                    if (com.bumptech.glide.d.o(host.mainActivity)) {
                        if (com.bumptech.glide.d.q(host.mainActivity)) {
                            if (host.daysLeft > 1) {
                                final AccountFragment fragment = host;
                                Intent intent = new Intent(host.getActivity(), ReportsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                fragment.startActivity(intent, extras);
                            } else {
                                // Reached when d.o and d.q pass but daysLeft is 1 or less.
                                MyAppClass app = MyAppClass.instance;
                                final LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final Toast toast = ViewUtils.makeAppToast(app, Toast.LENGTH_LONG);

                                final View layout = inflater.inflate(R.layout.toast_icon_text, null);

                                TextView message = layout.findViewById(R.id.message);
                                message.setText("\u0627\u06cc\u0646 \u0628\u062e\u0634 \u0645\u062e\u0635\u0648\u0635 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646\u06cc \u0627\u0633\u062a \u06a9\u0647 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u06cc\u06a9 \u0631\u0648\u0632 \u0627\u0634\u062a\u0631\u0627\u06a9 \u062f\u0627\u0631\u0646\u062f!");
                                ImageView icon = layout.findViewById(R.id.icon);
                                icon.setImageResource(R.drawable.ic_close);
                                final CardView view = layout.findViewById(R.id.parent_view);
                                view.setCardBackgroundColor(app.getResources().getColor(R.color.red_600));
                                toast.setView(layout);
                                toast.show();
                            }
                        } else {
                            // Reached when d.q returns false, and shows the same purchase message
                            // as the d.o-false branch below.
                            MyAppClass app = MyAppClass.instance;
                            final LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final Toast toast = ViewUtils.makeAppToast(app, Toast.LENGTH_LONG);

                            final View layout = inflater.inflate(R.layout.toast_icon_text, null);

                            TextView message = layout.findViewById(R.id.message);
                            message.setText("\u0628\u0631\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646 \u0628\u062e\u0634 \u0628\u0627\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f.");
                            ImageView icon = layout.findViewById(R.id.icon);
                            icon.setImageResource(R.drawable.ic_close);
                            final CardView view = layout.findViewById(R.id.parent_view);
                            view.setCardBackgroundColor(app.getResources().getColor(R.color.red_600));
                            toast.setView(layout);
                            toast.show();
                        }
                    } else {
                        // Reached when d.o returns false for the main activity.
                        MyAppClass app = MyAppClass.instance;
                        final LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final Toast toast = ViewUtils.makeAppToast(app, Toast.LENGTH_LONG);

                        final View layout = inflater.inflate(R.layout.toast_icon_text, null);

                        TextView message = layout.findViewById(R.id.message);
                        message.setText("\u0628\u0631\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646 \u0628\u062e\u0634 \u0628\u0627\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f.");
                        ImageView icon = layout.findViewById(R.id.icon);
                        icon.setImageResource(R.drawable.ic_close);
                        final CardView view = layout.findViewById(R.id.parent_view);
                        view.setCardBackgroundColor(app.getResources().getColor(R.color.red_600));
                        toast.setView(layout);
                        toast.show();
                    }
                } else {
                    // Every RQ_ACCESS value other than "on" and "only_vip" ends here with the
                    // disabled-section toast.
                    MyAppClass app = MyAppClass.instance;
                    final LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final Toast toast = ViewUtils.makeAppToast(app, Toast.LENGTH_LONG);

                    final View layout = inflater.inflate(R.layout.toast_icon_text, null);

                    TextView message = layout.findViewById(R.id.message);
                    message.setText("\u062f\u0631 \u062d\u0627\u0644 \u062d\u0627\u0636\u0631 \u0627\u06cc\u0646 \u0628\u062e\u0634 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a!");
                    ImageView icon = layout.findViewById(R.id.icon);
                    icon.setImageResource(R.drawable.ic_close);
                    final CardView view = layout.findViewById(R.id.parent_view);
                    view.setCardBackgroundColor(app.getResources().getColor(R.color.red_600));
                    toast.setView(layout);
                    toast.show();
                }
                // Each refusal path only shows a toast and starts no activity.
                return;
            }
            case 7: {
                AccountFragment fragment = host;
                // Follows the same pattern as codes 0 to 5: an explicit intent from the host
                // activity, with extras passed as options.
                Intent intent = new Intent(host.getActivity(), Activitywhatch.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                fragment.startActivity(intent, extras);
                return;
            }
            default: {
                // An exact match on "inapp" loads SUPPORT_LINK inside the app. Any other
                // SUPPORT_TYPE value hands the link to whichever app handles the URI.
                if (Hawk.get("SUPPORT_TYPE").equals("inapp")) {
                    AccountFragment fragment = host;
                    Intent i = new Intent(host.getContext(), WebViewActivity.class);
                    // WebViewActivity receives the address through the "url" extra, cast from the
                    // untyped Hawk value.
                    i.putExtra("url", (String) Hawk.get("SUPPORT_LINK"));
                    // setFlags replaces any existing flags rather than adding to them, leaving
                    // exactly CLEAR_TOP and NEW_TASK on this intent.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(i, extras);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) Hawk.get("SUPPORT_LINK")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This path builds its own slide-animation options, so the stored extras
                    // Bundle is not used for external links.
                    Bundle options = ActivityOptions.makeCustomAnimation(host.getContext(), R.anim.slide_in_left,
                            R.anim.slide_out_right).toBundle();
                    // Started through the host's context rather than the fragment, which is why
                    // NEW_TASK is set on the intent above.
                    host.getContext().startActivity(intent, options);
                }
                return;
            }
        }
    }
}
