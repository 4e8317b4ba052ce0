package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views for one comment card in CommentGridAdapter's comment mode. Creation sets every field before
 * the holder is returned.
 */
public final class CommentHolder extends RecyclerView.ViewHolder {

    public LinearLayout backLayout;
    public ImageView subscriberView;
    public TextView commentView;
    public ImageView avatarView;
    public ImageView likedView;
    public TextView dateView;
    public TextView replyView;
    public Button showButton;
    public ImageView verifiedView;
    public TextView nameView;
    public RelativeLayout spoilLayout;


    public CommentHolder(View v) {
        super(v);
    }


}
