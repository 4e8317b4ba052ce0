/*
 * Holds one video row's player view, title and button texts, buffering progress bar, watch-now
 * layout, close icon and background image. BlogVideoAdapter looks these up in the video layout and
 * rewires them on each bind.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public VideoView videoView;
    public TextView titleView;
    public TextView playText;
    public ProgressBar progressBar;
    public RelativeLayout watchNowLayout;
    public ImageView closeIcon;
    public ImageView backgroundView;

    public VideoViewHolder(View v) {
        super(v);
    }
}
