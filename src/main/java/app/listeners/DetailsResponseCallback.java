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
 * Appends one page of results to activity.commentList and updates the list's loading state.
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

        ArrayList list = activity.commentList;
        int code = response.code();
        if (code == 200) {

            // A page of fewer than 20 items, including an empty one, sets isLastCommentPage. On a 200
            // response, body() must be a non-null List.
            if (((List) response.body()).size() == 0) {
                activity.isLastCommentPage = true;
            } else {
                if (((List) response.body()).size() < 20) {
                    activity.isLastCommentPage = true;
                }
            }
            list.addAll((Collection) response.body());
            activity.commentAdapter.notifyDataSetChanged();
            if (list.size() == 0) {
                activity.noCommentsImage.setVisibility(View.VISIBLE);
            }

            // Only the first page reveals and animates the comment list, and only if it holds
            // items.
            if (page == 1 && list.size() != 0) {
                activity.commentRecycler.setVisibility(View.VISIBLE);
                activity.commentRecycler.startLayoutAnimation();
            }

        }

        // Every outcome clears isLoadingComments and hides the progress view, including non-200 codes and
        // failures. Non-200 responses add nothing to the list.
        activity.isLoadingComments = false;
        DetailsActivity.commentLoadProgress.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        activity.isLoadingComments = false;
        DetailsActivity.commentLoadProgress.setVisibility(View.GONE);
    }
}
