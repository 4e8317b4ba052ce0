/*
 * Keeps the avatar, name and container views of one cast-and-crew row. The constructor only hands
 * the row view to RecyclerView.ViewHolder, so all three references start null.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views for one cast-and-crew row. DetailCardAdapter fills them right after construction.
 */
public final class CastCrewItemHolder extends RecyclerView.ViewHolder{
    public ImageView avatarView;
    public TextView nameView;
    public RelativeLayout layout;

    public CastCrewItemHolder(View v) {
        super(v);
    }

}
