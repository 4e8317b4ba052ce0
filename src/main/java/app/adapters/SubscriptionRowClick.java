/*
 * Routes taps on a subscription row and on its button through one listener type; the mode, fixed
 * at construction, chooses the branch. Each branch reads the owner from the shared
 * SubscriptionHolder.
 */
package app.adapters;

import android.view.View;

/**
 * Handler for a subscription row (mode 0) and its action button (mode 1).
 */
public final class SubscriptionRowClick implements View.OnClickListener {
    public final int mode;
    public final SubscriptionHolder holder;

    public SubscriptionRowClick(SubscriptionHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Both modes only call holder.owner.getClass(), which throws NullPointerException when
        // owner is null.
        switch (mode) {
            case 0: {
                holder.owner.getClass();
                break;
            }
            default: {
                holder.owner.getClass();
                break;
            }
        }
    }
}
