package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder. Every view field stays null until the code that creates the holder assigns it.
 */
public final class CardViewHolder extends f1.x0_2 {


        public TextView titleText;
        public TextView detailText;
        public TextView subtitleText;
        public ImageView iconImage;
        public ImageView posterImage;
        public ImageView badgeImage;


        public CardViewHolder(View view) {
            super(view);
        }
}
