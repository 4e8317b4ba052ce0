package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.recycler.BaseHolder;

/**
 * The constructor leaves these fields null. Whoever creates the holder must set them.
 */
public final class SeasonHolder extends BaseHolder {
    public RelativeLayout layout;
    public ImageView imageView;
    public TextView titleView;

    public SeasonHolder(View v) {
        super(v);
    }
}
