/*
 * One class serves two unrelated roles, chosen by the constructor: a Retrofit callback whose kind
 * selects which screen's fields a reply updates, and a polynomial holding trimmed coefficients
 * over a GaloisField. The callback constructor leaves field and coefficients null. The polynomial
 * constructor sets kind 0 with null owner and extra, so if such an object is used as a callback it
 * falls to the default branches. Both onResponse and onFailure cast owner and extra by kind, so
 * each kind must be built with the matching objects.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.galois.GaloisField;
import app.listeners.AnimatorActionListener;
import app.listeners.DetailsCallback;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.ItemMovieActivity;
import films.serfil.appx.ProfileActivity;
import films.serfil.appx.R;
import films.serfil.appx.SplashScreenActivity;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.Movie;
import films.serfil.appx.models.PostCommentModel;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.CommentApi;
import films.serfil.appx.network.model.ResponseStatus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The (kind, owner, extra) form: kinds 2 and 3 are the server dialog's selection (owner the
 * DetailsActivity, extra the dialog or the one-element ServerHolder[] of the highlighted row);
 * kinds 4 to 7 are Retrofit callbacks: 4 a posted reply (owner the DetailsActivity, extra the
 * comment id), 5 a page of ItemMovieActivity's list (extra the list type), 6 the account
 * deactivation (owner the ProfileActivity, extra its dialog), 7 the request form (extra its
 * dialog). The (field, coefficients) form is a polynomial over GaloisField.
 */
public final class ServerSelectionCallback implements Callback {

    /**
     * Selects the branch in onResponse and onFailure. Kinds without a case, such as 0, 2 and 3,
     * ignore replies and only print failures.
     */
    public final int kind;

    public final Object extra;

    public final Object owner;

    public final GaloisField field;

    public final int[] coefficients;

    public ServerSelectionCallback(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.field = null;
        this.coefficients = null;
    }

    /** Leading zero coefficients are dropped; all zeros leave the single coefficient 0. */
    public ServerSelectionCallback(GaloisField field, int[] coefficients) {
        this.kind = 0;
        this.owner = null;
        this.extra = null;
        this.field = field;
        int first = 0;
        // The loop stops one short of the end, so at least one coefficient survives. {0, 0, 3, 1}
        // gives first = 2 and keeps {3, 1}. An empty array skips the loop and yields an empty
        // array.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        int[] trimmed = new int[coefficients.length - first];
        // The object keeps the new trimmed array, so later changes to the caller's array do not
        // reach it.
        System.arraycopy(coefficients, first, trimmed, 0, trimmed.length);
        this.coefficients = trimmed;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 4: {
                DetailsActivity activity = (DetailsActivity) owner;
                // The send button and spinner are restored before the body is read, so the reply
                // form is usable again whatever the answer.
                activity.sendReplyButton.setVisibility(View.VISIBLE);
                activity.sendReplyProgress.setVisibility(View.GONE);
                PostCommentModel reply = (PostCommentModel) response.body();
                // Unlike the other kinds, this status is compared with equals, so only the exact
                // lower-case "success" counts.
                if (reply != null && "success".equals(reply.getStatus())) {
                    // The reply list is fetched again so the new reply shows under the comment.
                    activity.replyEditText.setText("");
                    RetrofitClient.getRetrofitInstance().create(CommentApi.class)
                            .getAllReply("YOUR_API_KEY", (String) extra).enqueue(new DetailsCallback(activity, 9));
                    RequestCallback.showToast(activity, reply.getMessage(), true);
                } else {
                    RequestCallback.showToast(activity, reply == null ? activity.getString(R.string.error_toast) : reply.getMessage(), false);
                }
                return;
            }
            case 5: {
                ItemMovieActivity activity = (ItemMovieActivity) owner;
                // loading is cleared and the spinners are stopped first, so even a bad response
                // takes the screen out of its loading state. The shimmer fades out over 600 ms.
                activity.loading = false;
                activity.progressBar.setVisibility(View.GONE);
                activity.swipeRefresh.setRefreshing(false);
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.shimmerLayout.animate().alpha(0.0f).setDuration(600L).setListener(new AnimatorActionListener(5, this));
                // A non-200 code or a null body stops after the UI reset. It adds no items and
                // leaves isLastPage unchanged.
                if (response.code() != 200 || response.body() == null) {
                    return;
                }
                List<Movie> movies = (List<Movie>) response.body();
                // An empty page ends paging; on the first page it also shows the empty state.
                if (movies.isEmpty()) {
                    activity.isLastPage = true;
                    if (activity.page == 1) {
                        activity.noItemText.setText(" چیزی پیدا نشد");
                        activity.coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.coordinatorLayout.setVisibility(View.GONE);
                }
                // Rows are appended to items rather than replacing them, so each page adds to the
                // earlier ones. videoType is "tvseries" when extra is "series" in any case or when
                // the movie's isTvseries is "1"; for example, extra "movie" with isTvseries "1"
                // still gives "tvseries".
                for (Movie movie : movies) {
                    CommonModels model = new CommonModels();
                    model.setImageUrl(movie.getThumbnailUrl());
                    model.setTitle(movie.getTitle());
                    model.setQuality(movie.getVideoQuality());
                    model.setimdb(movie.getimdbrating());
                    model.setReleaseDate(movie.getRelease());
                    model.setVideoType("series".equalsIgnoreCase((String) extra) || "1".equals(movie.getIsTvseries()) ? "tvseries" : "movie");
                    model.setId(movie.getVideosId());
                    model.setisPersian(movie.getisPersian());
                    activity.items.add(model);
                }
                // notifyDataSetChanged redraws the whole list, including the rows from earlier
                // pages.
                activity.movieAdapter.notifyDataSetChanged();
                return;
            }
            case 6: {
                ProfileActivity activity = (ProfileActivity) owner;
                ResponseStatus status = (ResponseStatus) response.body();
                // A failed deactivation returns before the dialog is dismissed, so the dialog
                // stays open with the error toast.
                if (status == null || !"success".equalsIgnoreCase(status.getStatus())) {
                    RequestCallback.showToast(activity, status == null ? activity.getString(R.string.error_toast) : status.getData(), false);
                    return;
                }
                ((AlertDialog) extra).dismiss();
                RequestCallback.showToast(activity, status.getData(), true);
                // The account is gone, so this device logs out the same way the sign-out does.
                activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().putBoolean("login_status", false).commit();
                SharedPreferences.Editor editor = activity.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
                for (String key : new String[]{"USER_COLUMN_NAME", "USER_COLUMN_EMAIL", "USER_COLUMN_STATUS",
                        "USER_COLUMN_PROFILE_IMAGE_URL", "USER_COLUMN_USER_ID", "SUBS_COLUMN_STATUS",
                        "SUBS_COLUMN_PACKAGE_TITLE", "SUBS_COLUMN_EXPIRE_DATE", "SUBS_COLUMN_EXPIRE_TIME_ST",
                        "SUBS_COLUMN_EXPIRE_TIME_INT"}) {
                    editor.remove(key);
                }
                editor.putBoolean("LOGGED", false);
                // commit writes synchronously rather than in the background, so the cleared login
                // data is stored before SplashScreenActivity starts and finishAffinity closes this
                // task's activities.
                editor.commit();
                activity.startActivity(new Intent(activity, SplashScreenActivity.class));
                activity.finishAffinity();
                return;
            }
            case 7: {
                AlertDialog dialog = (AlertDialog) extra;
                ResponseStatus status = (ResponseStatus) response.body();
                // The toast colour follows sent, and the dialog stays open on any status other
                // than "success".
                boolean sent = status != null && "success".equalsIgnoreCase(status.getStatus());
                RequestCallback.showToast(dialog.getContext(), status == null ? dialog.getContext().getString(R.string.error_toast) : status.getData(), sent);
                if (sent) {
                    dialog.dismiss();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 4: {
                // On failure, kind 4 only restores the send button and spinner. The reply text is
                // not cleared, so it can be sent again.
                DetailsActivity activity = (DetailsActivity) owner;
                activity.sendReplyButton.setVisibility(View.VISIBLE);
                activity.sendReplyProgress.setVisibility(View.GONE);
                RequestCallback.showToast(activity, activity.getString(R.string.error_toast), false);
                return;
            }
            case 5: {
                // Unlike the reply path, this does not change the recycler view's visibility. The
                // error text replaces the list only on page 1, so a failed later page keeps the
                // rows already shown.
                ItemMovieActivity activity = (ItemMovieActivity) owner;
                activity.loading = false;
                activity.progressBar.setVisibility(View.GONE);
                activity.swipeRefresh.setRefreshing(false);
                activity.shimmerLayout.animate().alpha(0.0f).setDuration(600L).setListener(new AnimatorActionListener(5, this));
                if (activity.page == 1) {
                    activity.noItemText.setText(activity.getString(R.string.fetch_error));
                    activity.coordinatorLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Kinds 6 and 7 only show a toast, leaving their dialogs open.
            case 6:
                RequestCallback.showToast((Context) owner, ((Context) owner).getString(R.string.error_toast), false);
                return;
            case 7:
                RequestCallback.showToast(((AlertDialog) extra).getContext(), ((AlertDialog) extra).getContext().getString(R.string.error_toast), false);
                return;
            // Any other kind, including the polynomial's kind 0, only prints the failure.
            default:
                t.printStackTrace();
        }
    }
}
