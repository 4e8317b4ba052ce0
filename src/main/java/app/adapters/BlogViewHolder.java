/*
 * Holds the thumbnail, title text, description text and more button of one blog row;
 * BlogVideoAdapter fills these fields after inflating item_blog.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class BlogViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView nameText;
    public TextView descText;
    public Button moreButton;
    public View itemView;

    public BlogViewHolder(View v) {
        super(v);
    }
}
