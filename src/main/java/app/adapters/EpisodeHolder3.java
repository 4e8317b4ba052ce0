package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.recycler.BaseHolder;

/**
 * The constructor leaves these fields null. Whoever creates the holder must assign them before
 * binding.
 */
public final class EpisodeHolder3 extends BaseHolder {
    public RelativeLayout layout;
    public ImageView imageView;
    public ImageView seenIcon;
    public TextView nameView;

    public EpisodeHolder3(View v) {
        super(v);
    }
}
