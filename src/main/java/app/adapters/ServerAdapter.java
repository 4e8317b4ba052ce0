/*
 * Shows a list of servers in one of three modes chosen by serverType. In tv mode, binding row 0
 * opens the player in the hosting DetailsActivity with that server. In server mode, each row gets
 * a seen icon when its id is in the Hawk list movie_watch, is coloured when its host matches
 * DetailsActivity.streamUrl, and is wired to ServerClickListener. In download mode, rows get a
 * ClickHandler instead. The static DetailsActivity.streamUrl is shared state, read and written
 * both here and by ServerClickListener.
 */
package app.adapters;

import app.callbacks.ServerSelectionCallback;
import app.listeners.ClickHandler;
import app.listeners.ViewUtils;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.orhanobut.hawk.Hawk;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class ServerAdapter extends RecyclerView.Adapter {
    /**
     * The seed list stored under movie_watch when that key is absent. It lives as long as the
     * adapter.
     */
    public final ArrayList watchedIds;
    public List items;
    public final Context context;
    public final String serverType;
    /**
     * Rewritten on every server-mode bind. It only carries the result of the id scan to the icon
     * choice below.
     */
    public Boolean watchedFlag;
    public DetailsActivity detailsActivity;

    /**
     * Set from outside. When it is null, binding row 0 leaves DetailsActivity.streamUrl unchanged,
     * and ServerClickListener ignores taps.
     */
    public ServerSelectionCallback selectedServer;

    public ServerAdapter(Context context, ArrayList items, String serverType) {
        // The empty list is replaced at once by the caller's list, which the adapter then reads
        // directly.
        this.items = new ArrayList();
        this.watchedIds = new ArrayList();
        this.items = items;
        this.context = context;
        this.serverType = serverType;
    }

    public static String hostOf(String urlString) {
        try {
            URL url = new URL(urlString);
            String host = url.getHost();
            return host;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder baseHolder, final int position) {
        CommonModels server = (CommonModels) this.items.get(position);
        ServerHolder viewHolder = (ServerHolder) baseHolder;
        TextView nameView = viewHolder.nameView;
        View cardView = viewHolder.cardView;
        ImageView seenIcon = viewHolder.seenIcon;
        nameView.setText(server.getTitle());
        // Because this runs during binding, the player opens every time row 0 is bound again, for
        // example when it scrolls back into view.
        if (position == 0 && this.serverType.equals("tv")) {
            ((DetailsActivity) this.context).openPlayer(this.context, server.getStremURL(), server.getServerType(), server.getId());
            nameView.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
            DetailsActivity.serverType = server.getServerType();
            ServerSelectionCallback selectedServer = this.selectedServer;
            if (selectedServer != null) {
                String streamUrl = server.getStremURL();
                // For kind 2 the current DetailsActivity.streamUrl is kept. Any other kind
                // replaces it with row 0's URL.
                if (selectedServer.kind != 2) {
                    DetailsActivity.streamUrl = streamUrl;
                }
            }
        } else if (this.serverType.equals("tv")) {
            // Other tv rows take the plain colour, which a recycled row 0 would otherwise keep.
            nameView.setTextColor(this.context.getResources().getColor(R.color.white));
        }
        if (this.serverType.equals("server")) {
            List<String> watched = Hawk.get("movie_watch");
            this.watchedFlag = false;
            // When the key is absent, a list holding only "0" is stored, so later binds find a
            // list to scan.
            if (watched != null) {
                for (int i = 0; i < watched.size(); i++) {
                    // The scan does not stop at a match. The flag simply ends true if any entry
                    // equals the id.
                    if (watched.get(i).equals(server.getId())) {
                        this.watchedFlag = true;
                    }
                }
            } else {
                watchedIds.add("0");
                Hawk.put("movie_watch", this.watchedIds);
            }
            if (this.watchedFlag) {
                seenIcon.setVisibility(View.VISIBLE);
            } else {
                seenIcon.setVisibility(View.GONE);
            }
        }
        if (this.serverType.equals("server")) {
            String currentHost = hostOf(DetailsActivity.streamUrl);
            String itemHost = hostOf(((CommonModels) this.items.get(position)).getStremURL());
            // Two empty hosts compare equal, so if both URLs fail to parse, the row is still
            // coloured.
            if (currentHost.equals(itemHost)) {
                nameView.setTextColor(this.context.getResources().getColor(R.color.paypalColorDark));
            } else {
                nameView.setTextColor(this.context.getResources().getColor(R.color.white));
            }
            // Only server and download modes attach a tap listener; tv rows get none here.
            cardView.setOnClickListener(new ServerClickListener(this, position, (ServerHolder) baseHolder));
        } else if (this.serverType.equals("download")) {
            cardView.setOnClickListener(new ClickHandler(7, this, server));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Casts the context, so any context that is not a DetailsActivity throws on the first row
        // created.
        this.detailsActivity = (DetailsActivity) this.context;
        int layoutId;
        // Download mode has its own card layout, while tv and server share the other one.
        if (this.serverType.equals("download")) {
            layoutId = R.layout.card_server_down;
        } else {
            layoutId = R.layout.card_server_two;
        }
        View view = ViewUtils.inflateView(viewGroup, layoutId, viewGroup, false);
        ServerHolder viewHolder = new ServerHolder(view);
        viewHolder.nameView = (TextView) view.findViewById(R.id.name);
        viewHolder.cardView = (CardView) view.findViewById(R.id.card_view_home);
        viewHolder.seenIcon = (ImageView) view.findViewById(R.id.seen);
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
