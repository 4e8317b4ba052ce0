/*
 * Handles a tap on a server row, but only when the adapter holds a ServerSelectionCallback. For
 * callback kind 2 it moves the current stream onto the tapped server's address, restarts playback
 * as mp4 and dismisses the dialog held in the callback's extra. For any other kind, embed servers
 * open in a web view screen. Otherwise it releases the player, plays the server in
 * DetailsActivity, disables the audio and sound controls and records the tapped row as selected.
 */
package app.adapters;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.callbacks.ServerSelectionCallback;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.WebViewActivity;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.utils.MyAppClass;

import java.net.URL;

public final class ServerClickListener implements View.OnClickListener {
    public final int position;
    public final ServerHolder holder;
    public final ServerAdapter adapter;

    /**
     * The position is fixed at bind time and used to look up the adapter's items on each tap.
     */
    public ServerClickListener(ServerAdapter serverAdapter, int adapterPosition, ServerHolder holder) {
        this.position = adapterPosition;
        this.holder = holder;
        this.adapter = serverAdapter;
    }

    @Override
    public final void onClick(View v) {
        ServerSelectionCallback pair = this.adapter.selectedServer;
        if (pair != null) {
            CommonModels server = (CommonModels) adapter.items
                    .get(position);
            switch (pair.kind) {
                case 2: {
                    String baseUrl = server.getStremURL();
                    DetailsActivity activity = (DetailsActivity) pair.owner;
                    String streamUrl = DetailsActivity.streamUrl;
                    try {
                        // keep the current path, but on the chosen server's address
                        streamUrl = baseUrl + new URL(streamUrl).getPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DetailsActivity.streamUrl = streamUrl;
                    // The old player is released before the selection is reset and playback
                    // restarts.
                    DetailsActivity.releasePlayer();
                    DetailsActivity.currentSelection = DetailsActivity.initialSelection;
                    activity.startPlayback(activity, DetailsActivity.streamUrl, "mp4", activity.playbackId);
                    ((Dialog) pair.extra).dismiss();
                    break;
                }
                default: {
                    ServerHolder[] selectedHolders = (ServerHolder[]) pair.extra;
                    DetailsActivity activity = (DetailsActivity) pair.owner;
                    // Embed servers leave the player untouched. The web view screen starts in a
                    // new task, and any screens above an existing instance of it are cleared.
                    if (server.getServerType().equalsIgnoreCase("embed")) {
                        Intent intent = new Intent(MyAppClass.appContext, WebViewActivity.class);
                        intent.putExtra("url", server.getStremURL());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(MyAppClass.appContext, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                        MyAppClass.appContext.startActivity(intent, bundle);
                        break;
                    }
                    DetailsActivity.releasePlayer();
                    activity.playModel(server);

                    DetailsActivity.audioLayout.setEnabled(false);
                    DetailsActivity.videoSoundLayout.setEnabled(false);

                    ServerAdapter serverAdapter = activity.serverAdapter;
                    // Only the previously selected row is recoloured, to grey. The callback's
                    // one-element array keeps the selection across taps.
                    ServerHolder previous = selectedHolders[0];
                    if (previous != null) {
                        previous.nameView.setTextColor(serverAdapter.context.getResources().getColor(R.color.grey_60));
                    }
                    selectedHolders[0] = this.holder;
                    break;
                }
            }
        }

    }
}
