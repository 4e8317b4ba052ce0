/*
 * Reacts to taps on a continue-watching row through a kind fixed at construction; the owning
 * HomeContentAdapter supplies the context and the ContinueWatchingModel supplies the content. Kind
 * 0 starts DetailsActivity with the item's type and id and a slide animation. Every other kind
 * builds a fresh model from the item and hands it to an AsyncTask write on the DAO, which it
 * reaches through the activity's view model and repository.
 */
package app.adapters;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import app.continuewatching.ContinueWatchingAsyncTask;
import app.continuewatching.ContinueWatchingModel;
import app.continuewatching.ContinueWatchingViewModel;
import app.continuewatching.ContinueWatchingRepository;
import app.continuewatching.ContinueWatchingDao;
import androidx.appcompat.app.AppCompatActivity;
import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;

/**
 * Handles taps on a continue-watching item. Kind 0 opens its details screen; any other kind
 * deletes the stored entry for the same content.
 */
public final class ContinueWatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final ContinueWatchingModel item;
    public final HomeContentAdapter adapter;

    public ContinueWatchingClickListener(HomeContentAdapter adapter, ContinueWatchingModel item, int kind) {
        this.kind = kind;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // adapter.context need not be an Activity; the NEW_TASK flag below is what lets
                // startActivity run from any Context.
                Context ctx = this.adapter.context;
                Intent intent = new Intent(ctx, DetailsActivity.class);
                intent.putExtra("vType", item.type);
                intent.putExtra("id", item.contentId);
                // Clear-top means an existing DetailsActivity in the task is reused, and the
                // activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle anim = ActivityOptions.makeCustomAnimation(ctx, R.anim.slide_in_left, R.anim.slide_out_right)
                        .toBundle();
                ctx.startActivity(intent, anim);
                return;
            }
            default: {
                // The view model lookup needs the view's context to be an AppCompatActivity.
                ContinueWatchingViewModel viewModel = ViewModelProviders.of((AppCompatActivity) view.getContext())
                        .get(ContinueWatchingViewModel.class);
                // The entry to delete keeps the item's id, name, image and type. Its numeric fields are
                // zero, with an empty string and "mp4" in the remaining slots.
                ContinueWatchingModel model = new ContinueWatchingModel(
                        item.contentId, item.name, item.imageUrl, 0.0f, 0L, "", "mp4", item.type);
                // ViewModelProviders returns the same view model for the same activity, so every
                // tap from that activity reaches the same repository and dao.
                ContinueWatchingRepository repository = viewModel.repository;
                ContinueWatchingDao store = repository.dao;

                // The write runs as an AsyncTask, so the click returns before the store is
                // updated.
                ContinueWatchingAsyncTask task = new ContinueWatchingAsyncTask(1);
                // The dao must be set before execute. An AsyncTask instance can run only once, so
                // each tap creates a new task.
                task.dao = store;
                // The model is wrapped in a one-element array because AsyncTask.execute takes
                // varargs of its parameter type.
                task.execute(new ContinueWatchingModel[]{model});
            }
        }
    }
}
