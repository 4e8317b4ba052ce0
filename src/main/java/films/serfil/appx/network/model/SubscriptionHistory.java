/*
 * Gson model of a user's subscription history, split into a current and a past list that share one
 * row shape, each null when absent.
 */
package films.serfil.appx.network.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SubscriptionHistory {
    @SerializedName("active_subscription")
    private List<ActiveSubscription> activeSubscription;
    @SerializedName("inactive_subscription")
    private List<InactiveSubscription> inactiveSubscription;

    public List<ActiveSubscription> getActiveSubscription() {
        return activeSubscription;
    }

    public List<InactiveSubscription> getInactiveSubscription() {
        return inactiveSubscription;
    }
}
