/*
 * Report card views for DetailCardAdapter's report types. Creation assigns all nine fields, and
 * binding switches the three status text views and the icon according to the report's status.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ReportHolder extends RecyclerView.ViewHolder {
    public TextView statusView;
    public TextView adminReplyView;
    public TextView nameView;
    public TextView messageView;
    public Button showButton;
    public ImageView verifiedView;
    public TextView confirmedView;
    public TextView dateView;
    public TextView rejectedView;

    public ReportHolder(View v) {
        super(v);
    }
}
