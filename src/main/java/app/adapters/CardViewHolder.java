/*
 * Holds the name, size and downloading labels and the download, image and delete icons of one
 * card; the constructor only passes the view up, so every field stays null until assigned
 * elsewhere.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {


        public TextView nameText;
        public TextView sizeText;
        public TextView downloadingText;
        public ImageView downloadIcon;
        public ImageView imageView;
        public ImageView deleteIcon;


        public CardViewHolder(View view) {
            super(view);
        }
}
