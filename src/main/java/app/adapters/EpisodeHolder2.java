package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields start null and are filled after construction by the inflating adapter.
 */
public final class EpisodeHolder2 extends RecyclerView.ViewHolder {
    public ImageView coverImage;
    public ImageView downloadIcon;
    public TextView titleText;
    public TextView dateText;
    public TextView sizeText;
    public TextView statusText;
    public RelativeLayout rootLayout;
    public RelativeLayout rightLayout;
    public RelativeLayout leftLayout;

    public EpisodeHolder2(View v) {
        super(v);
    }
}
