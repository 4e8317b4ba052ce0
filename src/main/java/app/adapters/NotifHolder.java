package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Card views for SlideAdapter. The fields stay null until its onCreateViewHolder assigns them.
 */
public final class NotifHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView descriptionView;
    public TextView replyView;
    public View parentLayout;
    public ImageView imageView;
    public LinearLayout backLayout;

    public NotifHolder(View v) {
        super(v);
    }
}
