/*
 * Turns one integer action, fixed when the listener is built, into one home-screen response,
 * working directly on HomeFragment's public views and its host activity. HomeFragment creates one
 * instance per button, passing 0 to 5, so the close-search button reaches the default branch with
 * 5. Every branch needs the fragment attached, since each uses its child fragment manager, context
 * or activity.
 */
package app.genre;

import app.listeners.NotificationDialogFragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import films.serfil.appx.R;
import films.serfil.appx.TrailerPageActivity;
import films.serfil.appx.nav_fragments.CountryFragment;

/**
 * Handles home-screen clicks by action: 0 opens notifications, 1 opens the update link, 2
 * countries, 3 trailers, 4 collections, and any other value closes search.
 */
public final class HomeActionClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeActionClickListener( HomeFragment fragment,int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                NotificationDialogFragment pay = new NotificationDialogFragment();
                // The dialog goes on the fragment's child fragment manager, so it belongs to this
                // fragment rather than to the activity.
                pay.show(fragment.getChildFragmentManager(), "PaymentBottomShitDialog");
                // Opening the notification dialog hides the unread badge.
                fragment.notificationBadge.setVisibility(View.GONE);
                break;
            case 1:
                // Expects UPDATE_LINK to be stored; Uri.parse throws on null.
                String url = (String)Hawk.get("UPDATE_LINK");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Started from the fragment with a null options bundle and no slide transition,
                // unlike the other screens opened here.
                fragment.startActivity(i, null);
                break;
            case 2:
                // Actions 2 and 4 open the same class; only the "title" extra, "country" or
                // "collection", differs.
                Intent it = new Intent(fragment.getContext(), CountryFragment.class);
                it.putExtra("title","country");
                fragment.getActivity().startActivity(it);
                // The slide animation is requested right after startActivity, which is where
                // overridePendingTransition applies to the new screen.
                fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case 3:
                Intent in = new Intent(fragment.getContext(), TrailerPageActivity.class);
                // The trailer screen gets an empty title extra rather than none.
                in.putExtra("title","");
                fragment.getActivity().startActivity(in);
                fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case 4:
                Intent i2 = new Intent(fragment.getContext(), CountryFragment.class);
                i2.putExtra("title","collection");
                fragment.getActivity().startActivity(i2);
                fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            default:
                // Restores the home view and clears the search text, results and empty state.
                fragment.homeContainer.setVisibility(View.VISIBLE);
                fragment.sliderView.setVisibility(View.VISIBLE);
                fragment.searchResultLayout.setVisibility(View.GONE);
                fragment.searchLayout.setVisibility(View.GONE);
                fragment.searchResultLayout.removeAllViews();
                // Each step only sets a state, so running this branch when search is already
                // closed leaves the screen as it was.
                fragment.searchInput.setText("");
                fragment.emptyStateLayout.setVisibility(View.GONE);
                fragment.contentLayout.setVisibility(View.VISIBLE);

                break;
        }
    }
}
