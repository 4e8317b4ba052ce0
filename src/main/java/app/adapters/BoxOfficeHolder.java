/*
 * Holds the views of one box-office row so binding can reach them without lookups. The constructor
 * only passes the row view up to RecyclerView.ViewHolder, and every view reference stays null
 * until the adapter assigns it.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields start null and are filled after construction by the inflating adapter.
 */
public final class BoxOfficeHolder extends RecyclerView.ViewHolder {
    public ImageView leftPosterImage;
    public ImageView rightPosterImage;
    public TextView rankText;
    public TextView salesText;
    public TextView titleText;
    public TextView secondRankText;
    public RelativeLayout rootLayout;
    public RelativeLayout rightLayout;
    public RelativeLayout leftLayout;

    public BoxOfficeHolder(View v) {
        super(v);
    }
}
