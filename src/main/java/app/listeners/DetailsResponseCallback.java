package app.listeners;

import android.view.View;

import films.serfil.appx.DetailsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Appends one page of results to activity.genreList and updates the list's loading state.
 */
public final class DetailsResponseCallback implements Callback {
    public final DetailsActivity activity;
    public int page = 0;

    public DetailsResponseCallback(DetailsActivity activity, int page) {
        this.page = page;
        this.activity = activity;
    }

    public DetailsResponseCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {

        ArrayList list = activity.genreList;
        int code = response.code();
        if (code == 200) {

            // A page of fewer than 20 items, including an empty one, sets isCasting. On a 200
            // response, body() must be a non-null List.
            if (((List) response.body()).size() == 0) {
                activity.isCasting = true;
            } else {
                if (((List) response.body()).size() < 20) {
                    activity.isCasting = true;
                }
            }
            list.addAll((Collection) response.body());
            activity.commentAdapter.notifyDataSetChanged();
            if (list.size() == 0) {
                activity.backgroundImage.setVisibility(View.VISIBLE);
            }

            // Only the first page reveals and animates the episode list, and only if it holds
            // items.
            if (page == 1 && list.size() != 0) {
                activity.episodeRecycler.setVisibility(View.VISIBLE);
                activity.episodeRecycler.startLayoutAnimation();
            }

        }

        // Every outcome clears isPaused and hides the progress view, including non-200 codes and
        // failures. Non-200 responses add nothing to the list.
        activity.isPaused = false;
        DetailsActivity.bufferProgress.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        activity.isPaused = false;
        DetailsActivity.bufferProgress.setVisibility(View.GONE);
    }
}
