/*
 * Views of one reply card. DetailCardAdapter fills every field when it builds the holder for type
 * 2, and binding then uses them without null checks.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ReplyHolder extends RecyclerView.ViewHolder {
    public ImageView avatarView;
    public TextView commentView;
    public View parentView;
    public ImageView verifiedView;
    public TextView dateView;
    public TextView nameView;

    public ReplyHolder(View v) {
        super(v);

    }

}
