/*
 * Plain holder for one episode card: five image views, four text views, a download button and the
 * row layout, with no logic of its own.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for episode cards. Every field stays null until EpisodeAdapter.onCreateViewHolder sets it.
 */
public final class EpisodeHolder extends RecyclerView.ViewHolder {
    public ImageView previewImage,coverImage,thumbnail,playButton,seenIcon;
    public TextView episodeName,subLabel,playStatus,qrText;
    public Button downloadButton;
    public RelativeLayout itemLayout;

    public EpisodeHolder(View view) {
        super(view);
    }
}
