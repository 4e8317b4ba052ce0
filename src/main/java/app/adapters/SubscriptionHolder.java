package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import films.serfil.appx.R;

/**
 * Holder for a subscription row of HomeContentAdapter. Views and both click listeners are set once
 * here, so binding only sets text.
 */
public final class SubscriptionHolder extends RecyclerView.ViewHolder {
    public final TextView serialNoText,planText,purchaseDateText,fromText,toText;
    public final HomeContentAdapter owner;

    public SubscriptionHolder(HomeContentAdapter owner, View view) {
        super(view);
        this.owner = owner;

        serialNoText = view.findViewById(R.id.serial_no_tv);
        planText = view.findViewById(R.id.plan_tv);
        purchaseDateText = view.findViewById(R.id.purchase_date_tv);
        fromText = view.findViewById(R.id.from_tv);
        toText = view.findViewById(R.id.to_tv);
        // The action button is not kept as a field. Only its listener refers back to this holder.
        Button actionButton = view.findViewById(R.id.action_bt);

        view.setOnClickListener(new SubscriptionRowClick(this, 0));
        actionButton.setOnClickListener(new SubscriptionRowClick(this, 1));
    }
}
