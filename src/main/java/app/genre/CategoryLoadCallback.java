/*
 * Turns a genre or collection response into CommonModels entries (id, title, image URL), appends
 * them to the owner's matching list and refreshes that adapter and list view. Failures and non-200
 * responses stop the matching refresh spinner, hide the progress bar, show a red long toast with
 * the Hawk "fetch_error" text and reveal coordinatorLayout. The two kinds share one progressBar
 * and one coordinatorLayout on the fragment, so a result for one list can show or hide the empty
 * view the other list relies on.
 */
package app.genre;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.orhanobut.hawk.Hawk;

import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.home_content.AllCountry;
import films.serfil.appx.models.home_content.AllGenre;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for GenresTabFragment's two lists. Kind 0 handles genres as AllGenre items; any
 * other value handles collections as AllCountry items.
 */
public final class CategoryLoadCallback implements Callback {
    /**
     * The fragment whose lists, adapters and views are updated; the callback keeps a reference to
     * it for the life of the call.
     */
    public final GenresTabFragment owner;
    /**
     * Chooses the branch in both methods: 0 for genres, anything else for collections.
     */
    public final int kind;

    public CategoryLoadCallback(GenresTabFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        int kind = this.kind;
        GenresTabFragment fragment;
        View toastView;
        Toast toast;
        switch(kind) {
            case 0:
                fragment = this.owner;
                // Only the refresh spinner of the list that failed is stopped.
                fragment.genreRefresh.setRefreshing(false);
                // The inflater comes from the host activity, so mainActivity must still be set
                // when the callback arrives.
                LayoutInflater genreInflater = (LayoutInflater)fragment.mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String genreMessage = (String)Hawk.get("fetch_error");
                toast = new Toast(fragment.mainActivity);
                toast.setDuration(Toast.LENGTH_LONG);
                // The toast layout is inflated with no parent and used as the toast's custom view.
                toastView = genreInflater.inflate(R.layout.toast_icon_text, null);
                ((TextView)toastView.findViewById(R.id.message)).setText(genreMessage);
                ((ImageView)toastView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView)toastView.findViewById(R.id.parent_view)).setCardBackgroundColor(fragment.mainActivity.getResources().getColor(R.color.red_600));
                toast.setView(toastView);
                toast.show();
                // The shared empty view is shown after a failure even if the other list already
                // has items.
                fragment.coordinatorLayout.setVisibility(View.VISIBLE);
                fragment.progressBar.setVisibility(View.GONE);
                break;
            default:
                fragment = this.owner;
                fragment.collectionRefresh.setRefreshing(false);
                LayoutInflater collectionInflater = (LayoutInflater)fragment.mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String collectionMessage = (String)Hawk.get("fetch_error");
                toast = new Toast(fragment.mainActivity);
                toast.setDuration(Toast.LENGTH_LONG);
                toastView = collectionInflater.inflate(R.layout.toast_icon_text, null);
                ((TextView)toastView.findViewById(R.id.message)).setText(collectionMessage);
                ((ImageView)toastView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView)toastView.findViewById(R.id.parent_view)).setCardBackgroundColor(fragment.mainActivity.getResources().getColor(R.color.red_600));
                toast.setView(toastView);
                toast.show();
                fragment.coordinatorLayout.setVisibility(View.VISIBLE);
                fragment.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onResponse(Call call, Response response) {
        int kind = this.kind;
        GenresTabFragment fragment;
        int i;
        View toastView;
        Toast toast;
        switch(kind) {
            case 0:
                // Only status 200 counts as success; another 2xx code such as 201 takes the error
                // branch below.
                if (response.code() == 200) {
                    fragment = this.owner;
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.genreRefresh.setRefreshing(false);
                    // An empty body shows the empty view, yet the list is still made visible and
                    // animated below with no rows.
                    if (((List)response.body()).size() == 0) {
                        fragment.coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.coordinatorLayout.setVisibility(View.GONE);
                    }

                    // Entries are appended, not replaced, so a repeated load without RefreshTask's
                    // clear would duplicate the genres.
                    for(i = 0; i < ((List)response.body()).size(); ++i) {
                        AllGenre genre = (AllGenre)((List)response.body()).get(i);
                        CommonModels models = new CommonModels();
                        models.setId(genre.getGenreId());
                        models.setTitle(genre.getName());
                        models.setImageUrl(genre.getImageUrl());
                        fragment.genres.add(models);
                    }

                    // Notifying after the loop redraws the list once for the whole batch.
                    fragment.genreAdapter.notifyDataSetChanged();
                    fragment.genreRecycler.setVisibility(View.VISIBLE);
                    fragment.genreRecycler.startLayoutAnimation();
                } else {
                    fragment = this.owner;
                    fragment.genreRefresh.setRefreshing(false);
                    // The progress bar is hidden before the toast, so nothing keeps spinning
                    // behind it.
                    fragment.progressBar.setVisibility(View.GONE);
                    LayoutInflater genreInflater = (LayoutInflater)fragment.mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String genreMessage = (String)Hawk.get("fetch_error");
                    toast = new Toast(fragment.mainActivity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toastView = genreInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView)toastView.findViewById(R.id.message)).setText(genreMessage);
                    ((ImageView)toastView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView)toastView.findViewById(R.id.parent_view)).setCardBackgroundColor(fragment.mainActivity.getResources().getColor(R.color.red_600));
                    toast.setView(toastView);
                    toast.show();
                    fragment.coordinatorLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if (response.code() == 200) {
                    fragment = this.owner;
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.collectionRefresh.setRefreshing(false);
                    if (((List)response.body()).size() == 0) {
                        fragment.coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.coordinatorLayout.setVisibility(View.GONE);
                    }

                    // Same appending rule as the genre loop: collections are not cleared here.
                    for(i = 0; i < ((List)response.body()).size(); ++i) {
                        AllCountry country = (AllCountry)((List)response.body()).get(i);
                        CommonModels models = new CommonModels();
                        models.setId(country.getCountryId());
                        models.setTitle(country.getName());
                        models.setImageUrl(country.getImageUrl());
                        // The description "collection" is the only field set differently from the
                        // genre mapping.
                        models.setdescription("collection");
                        fragment.collections.add(models);
                    }

                    fragment.collectionAdapter.notifyDataSetChanged();
                    fragment.collectionRecycler.setVisibility(View.VISIBLE);
                    // The entry animation runs on every successful load, including refreshes.
                    fragment.collectionRecycler.startLayoutAnimation();
                } else {
                    // Same error handling as the genre branch, but it stops the collection spinner
                    // instead.
                    fragment = this.owner;
                    fragment.collectionRefresh.setRefreshing(false);
                    fragment.progressBar.setVisibility(View.GONE);
                    LayoutInflater collectionInflater = (LayoutInflater)fragment.mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String collectionMessage = (String)Hawk.get("fetch_error");
                    toast = new Toast(fragment.mainActivity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toastView = collectionInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView)toastView.findViewById(R.id.message)).setText(collectionMessage);
                    ((ImageView)toastView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView)toastView.findViewById(R.id.parent_view)).setCardBackgroundColor(fragment.mainActivity.getResources().getColor(R.color.red_600));
                    toast.setView(toastView);
                    toast.show();
                    fragment.coordinatorLayout.setVisibility(View.VISIBLE);
                }
        }

    }
}
