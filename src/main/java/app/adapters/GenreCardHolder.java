/*
 * Holds one home genre section: a title, a horizontal inner poster list, a more button, a
 * background layout and an image. HomeContentAdapter fills these in mode 3.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GenreCardHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public RecyclerView innerList;
    public Button moreButton;
    public LinearLayout background;
    public ImageView image;

    public GenreCardHolder(View v) {
        super(v);
    }
}
