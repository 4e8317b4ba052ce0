package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for trailer rows. MixedListAdapter.f fills its fields in mode 1.
 */
public final class CastCrewHolder extends RecyclerView.ViewHolder {
    public ImageView castImage;
    public RelativeLayout castCrewLayout;
    public TextView crewName,releaseDate;

    public CastCrewHolder(View view) {
        super(view);
    }
}
