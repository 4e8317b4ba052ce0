/*
 * Holder for one continue-watching row, pairing its poster and name with a separate remove icon.
 * Its constructor does nothing beyond handing the row view to RecyclerView.ViewHolder.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves these fields null. Whoever creates the holder must assign them before
 * binding.
 */
public final class ContinueWatchingHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layout;
    public ImageView imageView;
    public ImageView removeIcon;
    public TextView nameView;

    public ContinueWatchingHolder(View v) {
        super(v);
    }
}
