/*
 * Handles pull-to-refresh on the box office list screen and the Retrofit reply that follows.
 * onRefresh resets the activity's shared paging state (page, movies list and adapter). If a
 * network is connected, it queues a box office request whose reply goes to a new instance of this
 * class. onResponse turns each Movie in a 200 reply into a CommonModels row and adds it to the
 * activity's list, and it sends any other status to onFailure. All methods work only through
 * fields of the held activity, so those views and collections must exist before a refresh or reply
 * arrives.
 */
package app.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import films.serfil.appx.BoxOfficeActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.Movie;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.FavouriteApi;

import java.util.List;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Acts as both the refresh listener and a raw, untyped Retrofit callback, so reply bodies are cast
 * to List and Movie by hand.
 */
public final class BoxOfficeCallback implements SwipeRefreshLayout.OnRefreshListener, Callback {
	public final BoxOfficeActivity activity;

	public BoxOfficeCallback(BoxOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		BoxOfficeActivity activity = this.activity;

		// Clearing the views, resetting page to 1 and emptying the list before the request makes
		// the reply's rows start a fresh list instead of following stale ones.
		activity.recyclerView.removeAllViews();
		activity.page = 1;
		activity.movies.clear();
		// Notifying the adapter at once keeps it from binding positions of the list that was just
		// emptied.
		activity.adapter.notifyDataSetChanged();

		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// With no connected network no request is sent, so no callback will run. The no-internet
		// text is shown and the refresh spinner is stopped here instead.
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			RetrofitClient.getRetrofitInstance().create(FavouriteApi.class).getBoxOfficeList("YOUR_API_KEY").enqueue(
					new BoxOfficeCallback(activity));
		} else {
			activity.emptyText.setText(activity.getString(R.string.no_internet));
			activity.shimmerContainer.setVisibility(View.GONE);
			activity.swipeRefresh.setRefreshing(false);
			activity.coordinatorLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(Call call, Throwable e) {
		int defaultCode = BoxOfficeActivity.defaultCode;
		BoxOfficeActivity activity = this.activity;

		activity.progressBar.setVisibility(View.GONE);
		activity.swipeRefresh.setRefreshing(false);
		activity.shimmerContainer.setVisibility(View.GONE);

		LayoutInflater layoutInflater1;
		String string;
		Toast toast;
		View view;

		// A null userId selects the login prompt text and any other userId selects the generic
		// fetch error. Both use the same red layout with a close icon.
		if (activity.userId != null) {
			layoutInflater1 = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			string = activity.getString(R.string.fetch_error);
			toast = new Toast(activity);
			toast.setDuration(Toast.LENGTH_LONG);
			view = layoutInflater1.inflate(R.layout.toast_icon_text, null);
			TextView textView = view.findViewById(R.id.message);
			textView.setText(string);
			ImageView imageView = view.findViewById(R.id.icon);
			imageView.setImageResource(R.drawable.ic_close);
			CardView cardView = view.findViewById(R.id.parent_view);
			cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
			toast.setView(view);
			toast.show();
		} else {
			layoutInflater1 = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			string = activity.getString(R.string.please_login_first_to_see_favorite_list);
			toast = new Toast(activity);
			toast.setDuration(Toast.LENGTH_LONG);
			view = layoutInflater1.inflate(R.layout.toast_icon_text, null);
			TextView textView = view.findViewById(R.id.message);
			textView.setText(string);
			ImageView imageView = view.findViewById(R.id.icon);
			imageView.setImageResource(R.drawable.ic_close);
			CardView cardView = view.findViewById(R.id.parent_view);
			cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
			toast.setView(view);
			toast.show();
		}

		// The empty view appears only when the failure hit page 1, so a failure on a later page
		// leaves rows already shown in place.
		if (activity.page == 1) {
			activity.coordinatorLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResponse(Call call, Response response) {
		// Only a 200 reply fills the list. Any other code is handled as a failure.
		if (response.code() == 200) {
			int defaultCode = BoxOfficeActivity.defaultCode;
			BoxOfficeActivity activity = this.activity;

			activity.swipeRefresh.setRefreshing(false);
			activity.progressBar.setVisibility(View.GONE);
			activity.shimmerContainer.setVisibility(View.GONE);

			// An empty body on page 1 shows the empty view with a fixed message. A non-empty body,
			// or an empty one on a later page, hides it.
			if (((List) response.body()).size() == 0 && activity.page == 1) {
				activity.coordinatorLayout.setVisibility(View.VISIBLE);
				activity.emptyText.setText(" چیزی پیدا نشد");
				activity.page = 1;
			} else {
				activity.coordinatorLayout.setVisibility(View.GONE);
			}

			// Rows are added to the list, not swapped in, so each reply extends what onRefresh
			// left. For example, three movies in the body add three rows and trigger one adapter
			// notification after the loop.
			for (int i = 0; i < ((List) response.body()).size(); i++) {
				CommonModels models = new CommonModels();
				models.setId(((Movie) ((List) response.body()).get(i)).getVideosId());
				models.setImageUrl(((Movie) ((List) response.body()).get(i)).getThumbnailUrl());
				models.setTitle(((Movie) ((List) response.body()).get(i)).getTitle());
				// Only the exact value "series" marks a TV series. Any other value, including
				// other casing, is typed as movie.
				if (((Movie) ((List) response.body()).get(i)).getIsTvseries().equals("series")) {
					models.setVideoType("tvseries");
				} else {
					models.setVideoType("movie");
				}
				// The quality, imdb and release date setters receive the weekend, gross and weeks
				// values of the Movie.
				models.setQuality(((Movie) ((List) response.body()).get(i)).getweekend());
				models.setimdb(((Movie) ((List) response.body()).get(i)).getgross());
				models.setReleaseDate(((Movie) ((List) response.body()).get(i)).getweeks());
				models.setPosterUrl(((Movie) ((List) response.body()).get(i)).getPosterUrl());
				activity.movies.add(models);
			}

			activity.adapter.notifyDataSetChanged();
		} else {
			onFailure(call, new HttpException(response));
		}
	}
}
