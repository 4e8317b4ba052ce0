/*
 * Plain holder for one active-device row: three text views and four layouts, with no setup of its
 * own, so every field is null until its creator assigns it.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for active-device rows. MixedListAdapter.onCreateViewHolder fills the fields in mode 0.
 */
public final class ActiveDeviceHolder extends RecyclerView.ViewHolder {
    public TextView deviceType,lastLoginDate,deviceModel;
    public RelativeLayout logoutLayout,logoutProgress,activeBackground,activeIndicator;

    public ActiveDeviceHolder(View view) {
        super(view);
    }
}
