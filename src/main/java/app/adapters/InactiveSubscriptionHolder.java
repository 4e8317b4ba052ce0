/*
 * Holds the serial number, plan, purchase date and from and to date texts of an inactive
 * subscription row, filled by HomeContentAdapter's fallback mode.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class InactiveSubscriptionHolder extends RecyclerView.ViewHolder {
    public TextView serialNoText;
    public TextView planText;
    public TextView purchaseDateText;
    public TextView fromText;
    public TextView toText;

    public InactiveSubscriptionHolder(View v) {
        super(v);
    }
}
