package films.serfil.appx.network.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * razorpay_enable is unboxed when stored, so it must be present. Several of these values are
 * stored by the app under other names (INTRO_VIDEO, LOGIN_CHECK, IS_APP_FREE, SUB_LINK, LOGIN_OPEN).
 */
public class PaymentConfig {

    @SerializedName("razorpay_enable")
    private Boolean razorpayEnable;
    @SerializedName("razorpay_key_id")
    private String razorpayKeyId;
    @SerializedName("offline_payment_enable")
    private boolean offlinePaymentEnable;
    @SerializedName("paypal_client_id")
    private String paypalClientId;
    @SerializedName("currency_symbol")
    private String currencySymbol;
    @SerializedName("razorpay_exchange_rate")
    private String razorpayExchangeRate;
    @SerializedName("razorpay_key_secret")
    private String razorpayKeySecret;
    @SerializedName("offline_payment_title")
    private String offlinePaymentTitle;
    @SerializedName("offline_payment_instruction")
    private String offlinePaymentInstruction;

    public Boolean getRazorpayEnable() {
        return razorpayEnable;
    }

    public String getRazorpayKeyId() {
        return razorpayKeyId;
    }

    public boolean isOfflinePaymentEnable() {
        return offlinePaymentEnable;
    }

    public String getPaypalClientId() {
        return paypalClientId;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getRazorpayExchangeRate() {
        return razorpayExchangeRate;
    }

    public String getRazorpayKeySecret() {
        return razorpayKeySecret;
    }

    public String getOfflinePaymentTitle() {
        return offlinePaymentTitle;
    }

    public String getOfflinePaymentInstruction() {
        return offlinePaymentInstruction;
    }
}
