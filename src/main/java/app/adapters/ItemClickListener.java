/*
 * Opens another screen with a slide animation when a list row is tapped. Kind 0 sends a country's
 * id and name to the movie list screen, and kind 1 does the same for a genre. Any other kind opens
 * the trailer screen from a MixedListAdapter, passing the row position and the adapter's extra
 * value as the type. The kind must match the adapter's concrete class, or the casts fail.
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import androidx.recyclerview.widget.RecyclerView;
import films.serfil.appx.ItemMovieActivity;
import films.serfil.appx.R;
import films.serfil.appx.TrailerActivity;
import films.serfil.appx.models.single_details.Country;
import films.serfil.appx.models.single_details.Genre;
import films.serfil.appx.utils.MyAppClass;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final RecyclerView.Adapter adapter;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                Intent intent = new Intent(MyAppClass.appContext, ItemMovieActivity.class);
                List<Country> items = ((CountryGenreAdapter) this.adapter).items;
                int index = this.position;
                intent.putExtra("id", ((Country) items.get(index)).getCountryId());
                intent.putExtra("title", ((Country) items.get(index)).getName());
                intent.putExtra("type", "country");
                // The app-wide context is not an Activity, so starting a screen from it needs a
                // new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                MyAppClass.appContext.startActivity(intent, bundle);
                return;
            }
            case 1: {
                List<Genre> items = ((CountryGenreAdapter) this.adapter).items;
                // If the stored COUNTRY is IR, genre taps always open the list. Otherwise they
                // open only when IP_CHECK is anything other than the string true.
                if (!Hawk.get("COUNTRY").equals("IR") && Hawk.get("IP_CHECK").equals("true")) {
                    return;
                }
                Intent intent = new Intent(MyAppClass.appContext, ItemMovieActivity.class);
                intent.putExtra("id", ((Genre) items.get(this.position)).getGenreId());
                intent.putExtra("title", ((Genre) items.get(this.position)).getName());
                intent.putExtra("type", "genre");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                MyAppClass.appContext.startActivity(intent, bundle);
                return;
            }
            default: {
                MixedListAdapter mixedListAdapter = (MixedListAdapter) this.adapter;
                // This branch uses the adapter's data field as the launching Activity, so it must
                // hold one.
                Intent intent = new Intent((Context) mixedListAdapter.data, TrailerActivity.class);
                // The position is sent as a String, so row 3 arrives as "3".
                intent.putExtra("position", String.valueOf(this.position));
                intent.putExtra("type", (String) mixedListAdapter.extra);
                Context activity = (Context) mixedListAdapter.data;
                Bundle bundle = ActivityOptions.makeCustomAnimation((Activity) mixedListAdapter.data, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                activity.startActivity(intent, bundle);
                return;
            }
        }
    }
}
