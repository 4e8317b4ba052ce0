/*
 * Turns a click into one of three actions chosen by the action code fixed at construction: opening
 * this app's store listing, opening a social profile page in its dedicated app or a browser, or
 * gating the host fragment's request dialog behind the RQ_ACCESS setting read from Hawk. The host
 * fragment supplies the context, mainActivity, daysLeft and showRequestDialog, and the listener
 * keeps no state beyond its two final fields. Each branch performs exactly one action and then
 * returns. Refusals appear as a long red custom toast inflated from toast_icon_text.
 */
package app.genre;

import app.listeners.ViewUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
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

import films.serfil.appx.R;
import films.serfil.appx.utils.MyAppClass;

public final class LinkClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the store listing, 1 opens the profile page, and any
     * other value runs the request-access gate.
     */
    public final int action;
    public final AccountFragment host;

    /**
     * The host must still be attached when the click arrives, because every branch calls
     * getContext() or startActivity on it.
     */
    public LinkClickListener(AccountFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                AccountFragment fragment = host;
                try {
                    // Tries the market: scheme first, built from the host context's package name,
                    // so an installed store app handles the listing directly.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + host.getContext().getPackageName())), null);
                } catch (ActivityNotFoundException e) {
                    // Reached only when no activity handles the market: URI; the https form with
                    // the same package name can be opened by any browser. This second start is not
                    // wrapped in a try.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" +
                                    host.getContext().getPackageName())), null);
                }
                return;
            }
            case 1: {
                Uri uri = Uri.parse("https://www.instagram.com/");
                AccountFragment fragment = host;
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the package limits the intent to that one app, which is why the query
                // below is needed before starting it.
                likeIng.setPackage("com.instagram.android");
                // Fall back to the browser when the Instagram app is not installed
                if (fragment.getContext().getPackageManager().queryIntentActivities(likeIng,
                        PackageManager.MATCH_DEFAULT_ONLY).size() <= 0) {
                    // This intent has no package set, so any installed browser can resolve it.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.instagram.com/")), null);
                    return;
                }
                fragment.startActivity(likeIng, null);
                return;
            }
            default: {
                // Requests are open to everyone, only to VIP users with more than one day left, or disabled
                if (Hawk.get("RQ_ACCESS").equals("on")) {
                    host.mainActivity.getClass();
                    // With RQ_ACCESS equal to "on", the dialog opens with no subscription checks.
                    host.showRequestDialog();
                } else if (Hawk.get("RQ_ACCESS").equals("only_vip")) {
                    // The dialog opens only when d.o and d.q both return true and daysLeft is
                    // above 1. For example, daysLeft 1 shows the toast at the next else, while
                    // daysLeft 2 opens the dialog.
                    if (com.bumptech.glide.d.o(host.mainActivity)) {
                        if (com.bumptech.glide.d.q(host.mainActivity)) {
                            if (host.daysLeft > 1) {
                                host.mainActivity.getClass();
                                host.showRequestDialog();
                            } else {
                                // Inflates against the application instance rather than the
                                // fragment, so building the toast does not depend on the
                                // fragment's context.
                                MyAppClass app = MyAppClass.instance;
                                final LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final Toast toast = ViewUtils.makeAppToast(app, Toast.LENGTH_LONG);

                                // A null root is passed because the toast takes ownership of the
                                // view through setView.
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
                            // The d.q-false branch shows the same message as the d.o-false branch
                            // below, which differs from the day-count message above.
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
                    // Any RQ_ACCESS value other than "on" or "only_vip" lands here and shows the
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
                return;
            }
        }
    }
}
