/*
 * Gson model of one subscription row in the history: plan title, payment timestamp, start date and
 * expiry date. All are kept as the Strings the server sends, with no parsing here.
 */
package films.serfil.appx.network.model;

import com.google.gson.annotations.SerializedName;

public class ActiveSubscription {
    @SerializedName("plan_title")
    private String planTitle;
    @SerializedName("payment_timestamp")
    private String paymentTimestamp;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("expire_date")
    private String expireDate;

    public String getPlanTitle() {
        return planTitle;
    }

    public String getPaymentTimestamp() {
        return paymentTimestamp;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
